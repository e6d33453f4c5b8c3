/*
 * Declares nothing beyond BaseResponse, so a parsed answer holds only error and message.
 */
package com.evtevia.shopassistant.bean.shop;

import com.easy.module.net.BaseResponse;

public class StoreDashboardBean extends BaseResponse {
}
