/*
 * Checks the write-off calls of WriteoffServiceApi for orders, bookings, time goods and coupons
 * against the requests the local backend records; each of these has its own path on
 * t.mallhost.example.
 */
package com.evtevia.shopassistant.api;

import static com.evtevia.shopassistant.api.WriteoffServiceApi.*;

import com.evtevia.shopassistant.AppTest;

import org.junit.Test;

public class WriteoffServiceApiTest extends AppTest {

    @Test
    public void orderWriteoff() throws Exception {
        // Order write-off records page 15 at a time and send the search text as search.
        check(fetchWriteoffRecords("1", "x"), "GET t.mallhost.example/shop/manage/order/verify/verify-log page=1&pagesize=15&search=x");
        check(fetchWriteoffRecordCount(), "GET t.mallhost.example/shop/manage/order/verify/verify-count ");
        // verify/finish is read by GET to confirm a code, and is posted with the order id to write
        // the order off.
        check(fetchOrderConfirm("c1"), "GET t.mallhost.example/shop/manage/order/verify/finish finish_code=c1");
        check(submitWriteoff("c1", "5"), "POST t.mallhost.example/shop/manage/order/verify/finish finish_code=c1&order_id=5");
    }

    @Test
    public void bookingWriteoff() throws Exception {
        String booking = "t.mallhost.example/shop/apps/booking/manage/index/";
        check(submitBookingWriteoffMobile("c1", "5"), "POST " + booking + "finish-mobile finish_code=c1&order_id=5");
        // The batch call sends the order id and password but no finish code.
        check(batchBookingWriteoff("5", "pw"), "POST " + booking + "listbatch order_id=5&password=pw");
        check(submitBookingWriteoff("c1", "5", "pw"), "POST " + booking + "finish finish_code=c1&order_id=5&password=pw");
        check(fetchBookingRecordCount(), "GET " + booking + "liststatistic ");
        // Booking records send their search text as keyword, not as search or keywords as the
        // other lists do.
        check(fetchBookingRecords("1", "x"), "GET " + booking + "listbookingmobile keyword=x&page=1&pagesize=15");
    }

    @Test
    public void timeGoodsWriteoff() throws Exception {
        String timeGoods = "t.mallhost.example/shop/apps/timegoods/manage/check/";
        // The second argument goes as other.
        check(fetchTimeGoodsWriteoffInfo("c1", "o"), "GET " + timeGoods + "writeoff-info code=c1&other=o");
        check(submitTimeGoodsWriteoff(map("code", "c1")), "POST " + timeGoods + "wxapp-writeoff code=c1");
        check(fetchTimeGoodsRecords("1", "x"), "GET " + timeGoods + "list page=1&pagesize=15&search=x");
        check(fetchTimeGoodsRecordCount(), "GET " + timeGoods + "statistics ");
    }

    @Test
    public void couponWriteoff() throws Exception {
        String coupon = "t.mallhost.example/shop/manage/member/coupon/";
        check(fetchCouponWriteoffInfo("c1"), "GET " + coupon + "get-verify-info code=c1");
        check(submitCouponWriteoff(map("code", "c1")), "POST " + coupon + "confirm-verify code=c1");
        // Coupon records page 20 at a time and take no search text.
        check(fetchCouponRecords("1"), "GET " + coupon + "get-verify-logs page=1&pagesize=20");
    }
}
