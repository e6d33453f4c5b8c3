/*
 * An empty BaseResponse subclass: a parsed answer keeps just error and message.
 */
package com.evtevia.shopassistant.bean.chat.list;

import com.easy.module.net.BaseResponse;

public class ConversationDetailResponse extends BaseResponse {
}
