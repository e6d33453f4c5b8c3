/*
 * An empty BaseResponse subclass: a parsed answer keeps just error and message.
 */
package com.evtevia.shopassistant.bean.msgCenter;

import com.easy.module.net.BaseResponse;

public class MsgCenterListBean extends BaseResponse {
}
