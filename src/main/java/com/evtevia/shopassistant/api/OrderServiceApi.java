/*
 * Order endpoints for listing, detail, price changes, shipping, payment or completion, pickup, and
 * remarks. listOrders turns a mutable OrderSearchCondition into query parameters and writes its
 * defaults back into that object. Several operations read and submit on the same URL: GET loads
 * the form data, POST sends the change. Submit methods that take a map pass the caller's map
 * unchanged.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.order.OrderChangePriceListBean;
import com.evtevia.shopassistant.bean.order.OrderDetailBean;
import com.evtevia.shopassistant.bean.order.OrderListBean;
import com.evtevia.shopassistant.bean.order.OrderRemarksListBean;
import com.evtevia.shopassistant.bean.order.OrderSendInfoBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderServiceApi {

    /**
     * 订单列表设置搜索条件
     */
    public static class OrderSearchCondition {
        /**
         * page             页码
         * keywords         关键词
         * keywords_type    关键词类型,默认 order_no
         * member_id        会员id
         * facepay_code_id  当面付二维码id
         */
        public String page, keywords, keywordsType, memberId, facepayCodeId;
        /**
         * Both fields are optional; listOrders defaults pageSize and sends goodsTitle as given.
         */
        public String pageSize, goodsTitle;
    }

    /**
     * 订单列表
     *
     * @param listType       列表类型
     * @param searchCondition 搜索选择
     * @return Observable<OrderListBean>
     */
    public static Observable<OrderListBean> listOrders(String listType, OrderSearchCondition searchCondition) {
        Map<String, String> paramsMap = new HashMap<>();
        // keywords and goodsTitle get no default, so a null value is put into the map as null.
        paramsMap.put("keywords", searchCondition.keywords);
        paramsMap.put("goods_title", searchCondition.goodsTitle);
        //默认值
        if (searchCondition.page == null) {
            // page is defaulted only when null; an empty string is still sent as "".
            searchCondition.page = "1";
        }
        paramsMap.put("page", searchCondition.page);
        // Defaults are written back into searchCondition, so the caller's object keeps them. For
        // example, pageSize "" becomes "15".
        if (searchCondition.pageSize == null || searchCondition.pageSize.length() <= 0) {
            searchCondition.pageSize = "15";
        }
        paramsMap.put("pagesize", searchCondition.pageSize);
        if (searchCondition.keywordsType == null || searchCondition.keywordsType.length() <= 0) {
            searchCondition.keywordsType = "order_no";
        }
        paramsMap.put("keywords_type", searchCondition.keywordsType);
        // A missing member id or face-pay code id becomes "", so both keys are always sent.
        if (searchCondition.memberId == null || searchCondition.memberId.length() <= 0) {
            searchCondition.memberId = "";
        }
        paramsMap.put("member_id", searchCondition.memberId);
        if (searchCondition.facepayCodeId == null || searchCondition.facepayCodeId.length() <= 0) {
            searchCondition.facepayCodeId = "";
        }
        paramsMap.put("facepay_code_id", searchCondition.facepayCodeId);
        // listType becomes the last path segment, e.g. "x" gives ".../order/list/x".
        String url = "https://backend.example/shop/manage/order/list/" + listType;
        return RxUtils.requestWithParams(HttpMethod.GET, url, OrderListBean.class, paramsMap);
    }

    /**
     * 订单详情
     *
     * @param orderId 订单id
     * @return Observable<OrderDetailBean>
     */
    public static Observable<OrderDetailBean> getOrderDetail(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        // Sends the order id under "id"; the reply is parsed into OrderDetailBean.
        paramsMap.put("id", orderId);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/order/detail/one",
                OrderDetailBean.class, paramsMap);
    }

    /**
     * 改价列表
     *
     * @param orderId 订单id
     * @return Observable<OrderChangePriceListBean>
     */
    public static Observable<OrderChangePriceListBean> getChangePriceList(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        // GET loads the price-change data; changeOrderPrice POSTs to the same URL.
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/order/op/change-price",
                OrderChangePriceListBean.class, paramsMap);
    }

    /**
     * 改价动作提交
     *
     * @param changePriceParams 改价参数
     * @return Observable<BaseResponse>
     */
    public static Observable<BaseResponse> changeOrderPrice(Map<String, String> changePriceParams) {
        // The caller's map must already hold the server's field names for the price change.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/manage/order/op/change-price",
                BaseResponse.class, changePriceParams);
    }

    /**
     * 发货信息
     *
     * @return Observable<OrderSendInfoBean>
     */
    public static Observable<OrderSendInfoBean> getSendInfo(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        // GET loads shipping info; sendOrder POSTs to the same URL with the caller's map.
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/order/op/send",
                OrderSendInfoBean.class, paramsMap);
    }

    /**
     * 发货提交接口
     *
     * @param sendParams 发货提交参数
     * @return Observable<BaseResponse>
     */
    public static Observable<BaseResponse> sendOrder(Map<String, String> sendParams) {
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/manage/order/op/send",
                BaseResponse.class, sendParams);
    }

    /**
     * 完成/收货
     *
     * @param orderId       订单ID
     * @param managePassword 操作密码
     * @param makePay       是否为收款
     * @return Observable<BaseResponse>
     */
    public static Observable<BaseResponse> payOrFinish(String orderId, String managePassword, boolean makePay) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        // The manage password is sent with the order id for both pay and finish.
        paramsMap.put("password", managePassword);
        // makePay true posts to the pay endpoint and false to finish, with identical parameters.
        String url = makePay ? "https://backend.example/shop/manage/order/op/pay"
                : "https://backend.example/shop/manage/order/op/finish";
        return RxUtils.requestWithParams(HttpMethod.POST, url, BaseResponse.class, paramsMap);
    }

    /**
     * 取货提交接口
     *
     * @param orderId       订单ID
     * @param managePassword 操作密码
     * @param pickupCode 提货码
     * @return Observable<BaseResponse>
     */
    public static Observable<BaseResponse> fetchOrder(String orderId, String managePassword, String pickupCode) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        paramsMap.put("password", managePassword);
        // The pickup code is sent under the key "mobile".
        paramsMap.put("mobile", pickupCode);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/manage/order/op/fetch",
                BaseResponse.class, paramsMap);
    }

    /**
     * 订单备注列表
     *
     * @param orderId 订单id
     * @return Observable<OrderRemarksListBean>
     */
    public static Observable<OrderRemarksListBean> listOrderRemarks(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        // GET lists remarks; addOrderRemark POSTs to the same URL with the remark text.
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/manage/order/op/remark",
                OrderRemarksListBean.class, paramsMap);
    }

    /**
     * 添加订单备注
     *
     * @param orderId               订单id
     * @param remark 备注内容
     * @return Observable<BaseResponse>
     */
    public static Observable<BaseResponse> addOrderRemark(String orderId, String remark) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        // The remark text is sent as given with the order id.
        paramsMap.put("remark", remark);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/manage/order/op/remark",
                BaseResponse.class, paramsMap);
    }

}
