/*
 * Adds no fields to BaseResponse, so parsing keeps only error and message.
 */
package com.evtevia.shopassistant.bean.order;

import com.easy.module.net.BaseResponse;

public class OrderSendInfoBean extends BaseResponse {
}
