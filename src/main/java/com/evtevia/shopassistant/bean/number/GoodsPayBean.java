/*
 * An empty BaseResponse subclass: a parsed answer keeps just error and message.
 */
package com.evtevia.shopassistant.bean.number;

import com.easy.module.net.BaseResponse;

public class GoodsPayBean extends BaseResponse {
}
