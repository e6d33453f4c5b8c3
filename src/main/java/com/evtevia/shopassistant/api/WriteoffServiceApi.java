/*
 * Wraps the shop's writeoff endpoints as static methods for regular orders, bookings, time-goods
 * and coupons, each returning an RxJava Observable of a typed response bean. Every method builds a
 * string parameter map when it needs one and passes the HTTP method, endpoint, bean class and map
 * to RxUtils.request, returning that Observable unchanged. Most kinds follow the same pattern: a
 * GET that looks up a code's details, a POST that confirms it, a paged record list, and a
 * statistics call with no parameters. No state is kept between calls.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.writeoff.OrderConfirmBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingErrorBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponRecordBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields and every member is static, so methods need no setup and do not depend on each
 * other; the only link between them is that lookups and submits reuse the same parameter keys.
 */
public class WriteoffServiceApi {
    // Fetch paged writeoff records.
    public static Observable<WriteoffRecordListBean> fetchWriteoffRecords(String page, String search) {
        Map<String, String> params = new HashMap<>();
        // Page is sent as the string given, so with the fixed size of 15 a caller that has shown
        // 30 rows asks for page "3" to get up to 15 more.
        params.put("page", page);
        // HashMap accepts null values, so a null search is put into the map unchanged and passed
        // on to the request helper.
        params.put("search", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/manage/order/verify/verify-log", WriteoffRecordListBean.class, params);
    }

    // Fetch writeoff statistics.
    public static Observable<WriteoffRecordCountBean> fetchWriteoffRecordCount() {
        // No parameter map is passed, so this uses the request overload that takes only method,
        // endpoint and bean class.
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/manage/order/verify/verify-count", WriteoffRecordCountBean.class);
    }

    // Load order details for a finish code.
    public static Observable<OrderConfirmBean> fetchOrderConfirm(String verifyCode) {
        Map<String, String> params = new HashMap<>();
        // The key is finish_code; submitWriteoff sends the same key to the same endpoint by POST,
        // so this GET lookup and that confirm differ only in HTTP method and the added order id.
        params.put("finish_code", verifyCode);
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/manage/order/verify/finish", OrderConfirmBean.class, params);
    }

    // Submit regular order writeoff confirmation.
    public static Observable<BaseResponse> submitWriteoff(String verifyCode, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", verifyCode);
        // The order id is not derived here; the caller must supply it, for example from the
        // OrderConfirmBean that fetchOrderConfirm returned for the same code.
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://t.mallhost.example/shop/manage/order/verify/finish", BaseResponse.class, params);
    }

    // Submit booking writeoff from mobile.
    public static Observable<WriteoffBookingErrorBean> submitBookingWriteoffMobile(String code, String orderId) {
        // Unlike submitBookingWriteoff, this variant sends no password, and its response is parsed
        // into WriteoffBookingErrorBean rather than a plain BaseResponse.
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", code);
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://t.mallhost.example/shop/apps/booking/manage/index/finish-mobile", WriteoffBookingErrorBean.class, params);
    }

    // Submit batch writeoff for booking records.
    public static Observable<BaseResponse> batchBookingWriteoff(String orderId, String password) {
        Map<String, String> params = new HashMap<>();
        // orderId is sent as one string; this class neither joins nor splits it, so a batch of
        // several orders must already be encoded by the caller in the form the endpoint expects.
        params.put("order_id", orderId);
        params.put("password", password);
        return RxUtils.request(HttpMethod.POST, "https://t.mallhost.example/shop/apps/booking/manage/index/listbatch", BaseResponse.class, params);
    }

    /**
     * Confirms a booking writeoff with the same code and order id keys as the mobile variant plus
     * a password, posted to a different endpoint and parsed as BaseResponse.
     */
    public static Observable<BaseResponse> submitBookingWriteoff(String code, String orderId, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("finish_code", code);
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://t.mallhost.example/shop/apps/booking/manage/index/finish", BaseResponse.class, params);
    }

    // Fetch booking record statistics.
    public static Observable<WriteoffBookingRecordCountBean> fetchBookingRecordCount() {
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/apps/booking/manage/index/liststatistic", WriteoffBookingRecordCountBean.class);
    }

    public static Observable<WriteoffBookingRecordListBean> fetchBookingRecords(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Same fixed page size of 15 as the other record lists, but the search text goes under the
        // key keyword instead of search.
        params.put("keyword", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/apps/booking/manage/index/listbookingmobile", WriteoffBookingRecordListBean.class, params);
    }

    // Get time-goods writeoff info
    public static Observable<WriteoffTimeGoodsBean> fetchTimeGoodsWriteoffInfo(String code, String other) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // The other argument is sent under the key other next to code; this class gives it no
        // meaning of its own.
        params.put("other", other);
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/apps/timegoods/manage/check/writeoff-info", WriteoffTimeGoodsBean.class, params);
    }

    // Submit time-goods writeoff.
    public static Observable<BaseResponse> submitTimeGoodsWriteoff(Map<String, String> values) {
        // The caller's map goes to the request as is, with no keys added or checked here, so every
        // field the endpoint needs must already be in values.
        return RxUtils.request(HttpMethod.POST, "https://t.mallhost.example/shop/apps/timegoods/manage/check/wxapp-writeoff", BaseResponse.class, values);
    }

    // Pull time-goods writeoff records.
    public static Observable<WriteoffTimeGoodsRecordListBean> fetchTimeGoodsRecords(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("search", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/apps/timegoods/manage/check/list", WriteoffTimeGoodsRecordListBean.class, params);
    }

    // Fetch time-goods writeoff statistics.
    public static Observable<WriteoffTimeGoodsRecordCountBean> fetchTimeGoodsRecordCount() {
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/apps/timegoods/manage/check/statistics", WriteoffTimeGoodsRecordCountBean.class);
    }

    // Get coupon writeoff info.
    public static Observable<WriteoffCouponBean> fetchCouponWriteoffInfo(String code) {
        Map<String, String> params = new HashMap<>();
        // The lookup sends only the code, while submitCouponWriteoff takes a caller-built map
        // instead of fixed arguments.
        params.put("code", code);
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/manage/member/coupon/get-verify-info", WriteoffCouponBean.class, params);
    }

    // Submit coupon writeoff.
    public static Observable<BaseResponse> submitCouponWriteoff(Map<String, String> values) {
        return RxUtils.request(HttpMethod.POST, "https://t.mallhost.example/shop/manage/member/coupon/confirm-verify", BaseResponse.class, values);
    }

    public static Observable<WriteoffCouponRecordBean> fetchCouponRecords(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The page size is 20 here rather than the 15 used by the other record lists, and there is
        // no search key, so one page of coupon logs holds up to 20 entries.
        params.put("pagesize", "20");
        return RxUtils.request(HttpMethod.GET, "https://t.mallhost.example/shop/manage/member/coupon/get-verify-logs", WriteoffCouponRecordBean.class, params);
    }
}
