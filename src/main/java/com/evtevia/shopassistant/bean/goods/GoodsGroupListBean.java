/*
 * Adds no fields to BaseResponse, so parsing keeps only error and message.
 */
package com.evtevia.shopassistant.bean.goods;

import com.easy.module.net.BaseResponse;

public class GoodsGroupListBean extends BaseResponse {
}
