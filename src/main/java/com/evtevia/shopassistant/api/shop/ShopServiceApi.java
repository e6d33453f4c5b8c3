/*
 * Wraps shop, store, dashboard, statistics, settings and permission calls as static methods that
 * hand a method, URL, response bean class and optional parameter map to RxUtils and return its
 * Observable. Most methods build a fresh HashMap, but getShopList writes into the map it receives,
 * while getShopInfo and getWriteOffRank forward theirs untouched. A few choose data at call time:
 * getTopRank picks its URL from rank and drops empty dates, getStoreStatisticsDetail omits a null
 * type, and getAllScreens packs two times into one JSON string.
 */
package com.evtevia.shopassistant.api.shop;

import android.text.TextUtils;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.account.PowerBean;
import com.evtevia.shopassistant.bean.number.GoodChartBean;
import com.evtevia.shopassistant.bean.number.GoodsPayBean;
import com.evtevia.shopassistant.bean.number.StaticIndexBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsScreenBean;
import com.evtevia.shopassistant.bean.shop.AppListBean;
import com.evtevia.shopassistant.bean.shop.NoticeListBean;
import com.evtevia.shopassistant.bean.shop.SettingsBean;
import com.evtevia.shopassistant.bean.shop.ShopDatasBean;
import com.evtevia.shopassistant.bean.shop.ShopListBean;
import com.evtevia.shopassistant.bean.shop.ShopStoreInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreDashboardBean;
import com.evtevia.shopassistant.bean.shop.StoreDatasBean;
import com.evtevia.shopassistant.bean.shop.StoreDealInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreOrdersBean;
import com.evtevia.shopassistant.bean.shop.WriteOffScoreBean;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShopServiceApi {

    /**
     * 检查应用版本更新
     */
    public static Observable<RemoteVersionData> checkAppUpdate() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/manageapp/manage/update/check", RemoteVersionData.class);
    }

    /**
     * 获取店铺列表数据
     */
    public static Observable<ShopListBean> getShopList(Map<String, String> params) {
        // source=assistant is put straight into the caller's map, so that map is changed by the
        // call and any earlier source value is replaced. An unmodifiable map would throw
        // UnsupportedOperationException, and a null map would throw NullPointerException.
        params.put("source", "assistant");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/list", ShopListBean.class, params);
    }

    public static Observable<ShopStoreInfoBean> getShopInfo(Map<String, String> params) {
        // No parameters are added here; whatever the caller supplies is forwarded as is.
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/index/shop-info", ShopStoreInfoBean.class, params);
    }

    /**
     * 切换店铺
     */
    public static Observable<BaseResponse> switchShop(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // enter_flag is always 1 for shop switches, whereas switchStore sends only the id.
        params.put("enter_flag", "1");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/switch", BaseResponse.class, params);
    }

    /**
     * 切换门店
     */
    public static Observable<BaseResponse> switchStore(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/switch-store", BaseResponse.class, params);
    }

    /**
     * 获取仪表盘默认数据
     */
    public static Observable<StoreDashboardBean> getStoreDashboard() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/dashboard", StoreDashboardBean.class);
    }

    /**
     * 是否有顾客
     */
    public static Observable<BaseResponse> hasCustomer() {
        // No dedicated bean is used, so the result is parsed as the generic BaseResponse.
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/dashboard/has-customer", BaseResponse.class);
    }

    /**
     * 获取门店成交详情
     */
    public static Observable<StoreDealInfoBean> getDealInfo(String type) {
        // type is forwarded as given; a null value is still stored, because HashMap accepts null
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/dashboard/deal-info", StoreDealInfoBean.class, params);
    }

    /**
     * 获取店铺助手订单主列表
     */
    public static Observable<StoreOrdersBean> getStoreOrders() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/order/index", StoreOrdersBean.class);
    }

    /**
     * 获取统计默认数据
     *
     * @param is_yesterday [0:今日;1:昨日]
     */
    public static Observable<StaticIndexBean> getStaticIndex(String is_yesterday) {
        Map<String, String> params = new HashMap<>();
        // The string is forwarded without checking, so values other than the documented 0 and 1
        // reach the server unchanged.
        params.put("is_yesterday", is_yesterday);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/index", StaticIndexBean.class, params);
    }

    /**
     * 获取统计商品默认数据
     */
    public static Observable<GoodsPayBean> getGoodsPayNumber(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/goods/number", GoodsPayBean.class, params);
    }

    /**
     * 获取统计商品图表数据
     */
    public static Observable<GoodChartBean> getGoodsChart(String start, String end) {
        // getGoodsChart and getTradeDatas send the same start and end keys and differ only in path
        // and result bean. Both values are put even when null or empty, unlike in getTopRank.
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("end", end);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/goods/chart", GoodChartBean.class, params);
    }

    /**
     * 获取统计图默认数据
     */
    public static Observable<ShopDatasBean> getTradeDatas(String start, String end) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("end", end);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/trade", ShopDatasBean.class, params);
    }

    /**
     * 门店统计记录
     */
    public static Observable<StoreDatasBean> getStoreDailyData(String time_start, String time_end, String screen_condition) {
        Map<String, String> params = new HashMap<>();
        // The range is sent as two indexed keys, time[0] for the start and time[1] for the end.
        // screen_type is fixed to day, so this method never requests any other screen type.
        params.put("time[0]", time_start);
        params.put("time[1]", time_end);
        params.put("screen_type", "day");
        params.put("screen_condition", screen_condition);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/store-statistic/get-daily-data", StoreDatasBean.class, params);
    }

    /**
     * 消息通知列表
     */
    public static Observable<NoticeListBean> getNoticeList(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The page size is fixed at 15 for every request, while the page number comes from the
        // caller as a string.
        params.put("pagesize", "15");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/site/notice/list", NoticeListBean.class, params);
    }

    /**
     * 网站设置
     */
    public static Observable<SettingsBean> getSettings() {
        // Settings are read from the api/site prefix, like the shop list and switch calls, rather
        // than from shop/manage.
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/api/site/settings/get", SettingsBean.class);
    }

    /**
     * 授权权限接口
     */
    public static Observable<PowerBean> getPower() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/perm/get", PowerBean.class);
    }

    /**
     * 总支付金额
     */
    public static Observable<BaseResponse> getAllPayPrice() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/trade/get-all-pay-price", BaseResponse.class);
    }

    /**
     * 统计排行榜
     */
    public static Observable<String> getTopRank(String type, String start, String end, int rank) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // start and end are added only when TextUtils.isEmpty reports them non-empty, so both null
        // and "" leave the key out entirely.
        if (!TextUtils.isEmpty(start)) {
            params.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            params.put("end", end);
        }
        // The member ranking path is the default, and only rank == 1 switches to the goods ranking
        // path. For example, rank 0, 2 or -1 all request the member path.
        String url = "https://api.shop.example/shop/manage/statistics/member/get-top-member";
        if (rank == 1) {
            url = "https://api.shop.example/shop/manage/statistics/goods/get-top-good";
        }
        // String.class is passed as the response type, so no bean mapping happens here and the
        // caller must interpret the content itself.
        return RxUtils.requestWithParams(HttpMethod.GET, url, String.class, params);
    }

    /**
     * 门店数据统计
     */
    public static Observable<StoreStatisticsBean> getStoreStatisticsDetail(String type) {
        Map<String, String> params = new HashMap<>();
        // Only a null type is skipped; an empty string is still sent as type=, unlike the
        // TextUtils checks in getTopRank.
        if (type != null) {
            params.put("type", type);
        }
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/store-statistic/detail", StoreStatisticsBean.class, params);
    }

    /**
     * 门店筛选项
     */
    public static Observable<StoreStatisticsScreenBean> getAllScreens(String start_time, String end_time) {
        // Both times are embedded in one JSON object sent as the single time parameter. For
        // start_time a and end_time b the value is {"start_time":"a","end_time":"b"}. A null
        // argument is formatted as the text null inside the quotes.
        String time = String.format("{\"start_time\":\"%s\",\"end_time\":\"%s\"}", start_time, end_time);
        Map<String, String> params = new HashMap<>();
        params.put("time", time);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/store/manage/store-statistic/get-all-screen", StoreStatisticsScreenBean.class, params);
    }

    /**
     * 是否存在应用的权限
     */
    public static Observable<AppListBean> hasAppPerm() {
        // The call takes no parameters, and the result is parsed as AppListBean.
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/manage/perm/has", AppListBean.class);
    }

    /**
     * 核销积分排行
     */
    public static Observable<WriteOffScoreBean> getWriteOffRank(Map<String, String> params) {
        // The caller's map is forwarded untouched to the verify-rank path, so every filter must
        // already be in it.
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/store-statistic/verify-rank", WriteOffScoreBean.class, params);
    }

}
