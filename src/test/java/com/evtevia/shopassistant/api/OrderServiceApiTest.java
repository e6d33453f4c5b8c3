/*
 * Checks the order list, detail, price change, shipping, payment, pickup and remark calls of
 * OrderServiceApi against the requests the local backend records.
 */
package com.evtevia.shopassistant.api;

import static com.evtevia.shopassistant.api.OrderServiceApi.*;

import com.evtevia.shopassistant.AppTest;

import org.junit.Test;

public class OrderServiceApiTest extends AppTest {

    @Test
    public void orderListWithItsSearchDefaultsAndDetail() throws Exception {
        // A fresh OrderSearchCondition is expected to send page 1, pagesize 15 and keywords_type
        // order_no. Its other fields go as keys with empty values rather than being left out.
        check(listOrders("all", new OrderSearchCondition()), "GET backend.example/shop/manage/order/list/all"
                + " facepay_code_id=&goods_title=&keywords=&keywords_type=order_no&member_id=&page=1&pagesize=15");
        OrderSearchCondition given = new OrderSearchCondition();
        given.page = "3";
        given.pageSize = "30";
        given.keywordsType = "mobile";
        given.keywords = "138";
        given.memberId = "7";
        given.facepayCodeId = "9";
        given.goodsTitle = "tea";
        // Each field set on the condition replaces its default one for one, and the list type
        // becomes the last part of the path.
        check(listOrders("paid", given), "GET backend.example/shop/manage/order/list/paid"
                + " facepay_code_id=9&goods_title=tea&keywords=138&keywords_type=mobile&member_id=7&page=3&pagesize=30");
        check(getOrderDetail("5"), "GET backend.example/shop/manage/order/detail/one id=5");
    }

    @Test
    public void changePrice() throws Exception {
        check(getChangePriceList("5"), "GET backend.example/shop/manage/order/op/change-price id=5");
        // The op/change-price path serves the read as a GET and the change as a POST; op/send and
        // op/remark work the same way.
        check(changeOrderPrice(map("id", "5", "price", "9.9")), "POST backend.example/shop/manage/order/op/change-price id=5&price=9.9");
    }

    @Test
    public void ship() throws Exception {
        check(getSendInfo("5"), "GET backend.example/shop/manage/order/op/send id=5");
        check(sendOrder(map("id", "5", "express_sn", "SF1")), "POST backend.example/shop/manage/order/op/send express_sn=SF1&id=5");
    }

    @Test
    public void payOrFinishAndPickup() throws Exception {
        // The flag picks the action: true goes to op/pay and false to op/finish, and both send id
        // and password.
        check(payOrFinish("5", "pw", true), "POST backend.example/shop/manage/order/op/pay id=5&password=pw");
        check(payOrFinish("5", "pw", false), "POST backend.example/shop/manage/order/op/finish id=5&password=pw");
        // The third argument goes as mobile.
        check(fetchOrder("5", "pw", "8888"), "POST backend.example/shop/manage/order/op/fetch id=5&mobile=8888&password=pw");
    }

    @Test
    public void remarks() throws Exception {
        check(listOrderRemarks("5"), "GET backend.example/shop/manage/order/op/remark id=5");
        check(addOrderRemark("5", "late"), "POST backend.example/shop/manage/order/op/remark id=5&remark=late");
    }
}
