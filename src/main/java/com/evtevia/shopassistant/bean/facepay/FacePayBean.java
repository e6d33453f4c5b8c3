/*
 * An empty BaseResponse subclass: a parsed answer keeps just error and message.
 */
package com.evtevia.shopassistant.bean.facepay;

import com.easy.module.net.BaseResponse;

public class FacePayBean extends BaseResponse {
}
