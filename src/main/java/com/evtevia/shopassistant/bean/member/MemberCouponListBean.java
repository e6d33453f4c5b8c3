/*
 * Declares nothing beyond BaseResponse, so a parsed answer holds only error and message.
 */
package com.evtevia.shopassistant.bean.member;

import com.easy.module.net.BaseResponse;

public class MemberCouponListBean extends BaseResponse {
}
