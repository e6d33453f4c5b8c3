/*
 * Checks the shop, dashboard, statistics, notice and permission calls of ShopServiceApi against
 * the requests the local backend records. It also checks that the update check parses a JSON body
 * the backend is told to send. Most paths sit under the MANAGE or STATISTIC prefixes on
 * api.shop.example.
 */
package com.evtevia.shopassistant.api.shop;

import static com.evtevia.shopassistant.api.shop.ShopServiceApi.*;
import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTest;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;

import java.util.Map;

import org.junit.Test;

public class ShopServiceApiTest extends AppTest {
    private static final String MANAGE = "api.shop.example/shop/manage/";
    private static final String STATISTIC = "api.shop.example/shop/apps/store/store/store-statistic/";

    @Test
    public void updateCheck() throws Exception {
        // answer makes the backend return this body for the path instead of its default echo, so
        // version and file can be read back.
        backend.answer("/shop/apps/manageapp/manage/update/check", "{\"error\":0,\"version\":8,\"file\":\"https://backend.example/app.apk\"}");
        RemoteVersionData update = await(checkAppUpdate());
        assertEquals("GET api.shop.example/shop/apps/manageapp/manage/update/check ", backend.last().toString());
        assertEquals(8, update.getVersion());
        assertEquals("https://backend.example/app.apk", update.getFile());
    }

    @Test
    public void shopsAndStores() throws Exception {
        Map<String, String> params = map("page", "1");
        check(getShopList(params), "GET api.shop.example/api/site/account/shops/list page=1&source=assistant");
        // getShopList adds source=assistant to the caller's own map, and the request carries it
        // too.
        assertEquals("assistant", params.get("source"));
        check(getShopInfo(map("id", "3")), "GET api.shop.example/api/site/account/shops/index/shop-info id=3");
        check(switchShop("3"), "GET api.shop.example/api/site/account/shops/switch enter_flag=1&id=3");
        check(switchStore("4"), "GET api.shop.example/api/site/account/shops/switch-store id=4");
    }

    @Test
    public void dashboard() throws Exception {
        check(getStoreDashboard(), "GET " + MANAGE + "dashboard ");
        check(hasCustomer(), "GET " + MANAGE + "dashboard/has-customer ");
        check(getDealInfo("today"), "GET " + MANAGE + "dashboard/deal-info type=today");
        check(getStoreOrders(), "GET " + MANAGE + "order/index ");
    }

    @Test
    public void statistics() throws Exception {
        check(getStaticIndex("1"), "GET " + MANAGE + "statistics/index is_yesterday=1");
        check(getGoodsPayNumber("2024-01-01"), "GET " + MANAGE + "statistics/goods/number date=2024-01-01");
        check(getGoodsChart("a", "b"), "GET " + MANAGE + "statistics/goods/chart end=b&start=a");
        check(getTradeDatas("a", "b"), "GET " + MANAGE + "statistics/trade end=b&start=a");
        // The two times go as the indexed keys time[0] and time[1], and the call adds
        // screen_type=day.
        check(getStoreDailyData("a", "b", "c"), "GET " + STATISTIC + "get-daily-data screen_condition=c&screen_type=day&time[0]=a&time[1]=b");
        check(getAllPayPrice(), "GET " + MANAGE + "statistics/trade/get-all-pay-price ");
        // With 0 as the last argument, the call returns the body text itself, here the backend's
        // default echo. Its message names the path without the host and lists type=pay from the
        // first argument.
        assertEquals("{\"error\":0,\"message\":\"GET /shop/manage/statistics/member/get-top-member end=b&start=a&type=pay\"}",
                await(getTopRank("pay", "a", "b", 0)));
        check(getStoreStatisticsDetail("month"), "GET " + STATISTIC + "detail type=month");
        // The two times are sent as one JSON object under time; the backend decodes the query, so
        // braces and quotes appear as they are.
        check(getAllScreens("a", "b"), "GET api.shop.example/shop/apps/store/manage/store-statistic/get-all-screen"
                + " time={\"start_time\":\"a\",\"end_time\":\"b\"}");
        check(getWriteOffRank(map("type", "1")), "GET " + STATISTIC + "verify-rank type=1");
    }

    @Test
    public void topRankAndStoreDetailLeaveOutMissingValues() throws Exception {
        // With 1 as the last argument, the rank moves to goods/get-top-good, and both the empty
        // start and the null end are left out, so only type remains.
        await(getTopRank("pay", "", null, 1));
        assertEquals("GET " + MANAGE + "statistics/goods/get-top-good type=pay", backend.last().toString());
        // A null type drops the key, while an empty one is still sent as type=.
        check(getStoreStatisticsDetail(null), "GET " + STATISTIC + "detail ");
        check(getStoreStatisticsDetail(""), "GET " + STATISTIC + "detail type=");
    }

    @Test
    public void noticesSettingsAndPermissions() throws Exception {
        // The notice list fixes pagesize at 15.
        check(getNoticeList("2"), "GET " + MANAGE + "site/notice/list page=2&pagesize=15");
        check(getSettings(), "GET api.shop.example/api/site/settings/get ");
        check(getPower(), "GET " + MANAGE + "perm/get ");
        check(hasAppPerm(), "GET api.shop.example/shop/apps/manage/perm/has ");
    }
}
