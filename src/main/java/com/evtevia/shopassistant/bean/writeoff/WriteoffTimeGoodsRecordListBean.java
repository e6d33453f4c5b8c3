/*
 * An empty BaseResponse subclass: a parsed answer keeps just error and message.
 */
package com.evtevia.shopassistant.bean.writeoff;

import com.easy.module.net.BaseResponse;

public class WriteoffTimeGoodsRecordListBean extends BaseResponse {
}
