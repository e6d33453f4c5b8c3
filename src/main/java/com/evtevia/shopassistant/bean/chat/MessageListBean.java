/*
 * Declares nothing beyond BaseResponse, so a parsed answer holds only error and message.
 */
package com.evtevia.shopassistant.bean.chat;

import com.easy.module.net.BaseResponse;

public class MessageListBean extends BaseResponse {
}
