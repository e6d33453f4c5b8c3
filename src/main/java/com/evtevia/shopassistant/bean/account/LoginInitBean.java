/*
 * Adds no fields to BaseResponse, so parsing keeps only error and message.
 */
package com.evtevia.shopassistant.bean.account;

import com.easy.module.net.BaseResponse;

public class LoginInitBean extends BaseResponse {
}
