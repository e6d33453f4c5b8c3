/*
 * Member endpoints: listing and detail, agent status and commission, balance or credit top-ups,
 * coupons and levels. Each method maps its arguments to server field names and hands them to
 * RxUtils with a fixed URL and result bean. The page size is fixed: 15 for members and member
 * coupons, 50 for coupons that can be added.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.member.CouponCanAddListBean;
import com.evtevia.shopassistant.bean.member.MemberCouponListBean;
import com.evtevia.shopassistant.bean.member.MemberDealBean;
import com.evtevia.shopassistant.bean.member.MemberInfoBean;
import com.evtevia.shopassistant.bean.member.MemberLevelSimpleListBean;
import com.evtevia.shopassistant.bean.member.MemberListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：会员相关接口
*/

public class MemberServiceApi {

    /**
     * 会员列表
     *
     * @param page        页码
     * @param keywords    搜索
     * @return Observable<MemberListBean>
     */
    public static Observable<MemberListBean> listMembers(String page, String keywords) {
        // The page and keywords strings are sent as given, with no default applied here.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("keywords", keywords);
        paramsMap.put("pagesize", "15");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/member/list",
                MemberListBean.class, paramsMap);
    }

    /**
     * 会员详情
     *
     * @param memberId 会员id
     * @return Observable<MemberInfoBean>
     */
    public static Observable<MemberInfoBean> getMember(String memberId) {
        Map<String, String> paramsMap = new HashMap<>();
        // This endpoint takes the member under "id", while the other member calls use "member_id".
        paramsMap.put("id", memberId);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/member/get",
                MemberInfoBean.class, paramsMap);
    }

    /**
     * 会员详情-交易信息
     *
     * @param memberId 会员id
     * @return Observable<MemberDealBean>
     */
    public static Observable<MemberDealBean> getMemberTrade(String memberId) {
        Map<String, String> paramsMap = new HashMap<>();
        // Sends the member id under "member_id"; the reply is parsed into MemberDealBean.
        paramsMap.put("member_id", memberId);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/member/get-trade",
                MemberDealBean.class, paramsMap);
    }

    /**
     * 更改代理状态
     *
     * @param memberId 会员id
     * @param pass     变更状态(true为1,false为-1)
     * @return
     */
    public static Observable<BaseResponse> changeAgentStatus(String memberId, boolean pass) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        // true sends status "1" and false sends "-1".
        paramsMap.put("status", pass ? "1" : "-1");
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://backend.example/shop/apps/commission/manage/agent/change-status", BaseResponse.class, paramsMap);
    }

    /**
     * 取消分销商资格
     *
     * @param memberId 会员id
     * @return
     */
    public static Observable<BaseResponse> deleteAgent(String memberId) {
        // POST with only the member id.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://backend.example/shop/apps/commission/manage/agent/delete", BaseResponse.class, paramsMap);
    }

    /**
     * 手动打款
     *
     * @param memberId 会员id
     * @return
     */
    public static Observable<BaseResponse> manualCommission(String memberId) {
        // POST with only the member id.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://backend.example/shop/apps/commission/manage/agent/manual-commission", BaseResponse.class,
                paramsMap);
    }

    //动作:充值余额,积分
    public static Observable<BaseResponse> rechargeMember(String memberId, String balanceOrCredit,
                                                          String remark, boolean isBalance) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        // The amount goes under "sum" for both kinds of top-up.
        paramsMap.put("sum", balanceOrCredit);
        paramsMap.put("remark", remark);
        // isBalance picks the endpoint: true tops up balance, false tops up credit, with identical
        // parameters.
        String url = isBalance ? "https://backend.example/shop/manage/member/recharge/balance"
                : "https://backend.example/shop/manage/member/recharge/credit";
        return RxUtils.requestWithParams(HttpMethod.POST, url, BaseResponse.class, paramsMap);
    }

    public static Observable<MemberCouponListBean> listMemberCoupons(String memberId, String page) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        paramsMap.put("page", page);
        paramsMap.put("pagesize", "15");
        // The status is always sent as "0"; only the member and page vary.
        paramsMap.put("status", "0");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/member/coupon/record",
                MemberCouponListBean.class, paramsMap);
    }

    public static Observable<CouponCanAddListBean> listCouponsToAdd(String memberId, String page, String keywords) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        paramsMap.put("page", page);
        paramsMap.put("keywords", keywords);
        // Fifty per page here, against fifteen in the other member lists.
        paramsMap.put("pagesize", "50");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/member/coupon/list",
                CouponCanAddListBean.class, paramsMap);
    }

    public static Observable<BaseResponse> sendCoupon(Map<String, String> paramsMap) {
        // The caller's map is sent as is, so it must already use the server's field names.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/manage/member/coupon/send",
                BaseResponse.class, paramsMap);
    }

    public static Observable<MemberLevelSimpleListBean> listMemberLevels() {
        // GET without parameters, parsed into MemberLevelSimpleListBean.
        return RxUtils.request(HttpMethod.GET, "https://backend.example/shop/manage/member/level/simple-list",
                MemberLevelSimpleListBean.class);
    }

    public static Observable<BaseResponse> changeMemberLevel(String memberId, String levelId) {
        // POST with the member under "member_id" and the target level under "level_id".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        paramsMap.put("level_id", levelId);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/manage/member/change-level",
                BaseResponse.class, paramsMap);
    }
}
