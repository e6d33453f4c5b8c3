/*
 * Checks the member, agent, recharge, coupon and level calls of MemberServiceApi against the
 * requests the local backend records. It also checks that a recharge whose connection is closed
 * fails instead of getting an answer.
 */
package com.evtevia.shopassistant.api;

import static com.evtevia.shopassistant.api.MemberServiceApi.*;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtevia.shopassistant.AppTest;

import java.io.IOException;

import org.junit.Test;

public class MemberServiceApiTest extends AppTest {

    @Test
    public void members() throws Exception {
        // listMembers fixes pagesize at 15; only the page and keywords come from the caller.
        check(listMembers("1", "amy"), "GET backend.example/shop/manage/member/list keywords=amy&page=1&pagesize=15");
        check(getMember("7"), "GET backend.example/shop/manage/member/get id=7");
        check(getMemberTrade("7"), "GET backend.example/shop/manage/member/get-trade member_id=7");
    }

    @Test
    public void agents() throws Exception {
        // Passing false is expected to become status=-1.
        check(changeAgentStatus("7", false), "POST backend.example/shop/apps/commission/manage/agent/change-status member_id=7&status=-1");
        check(deleteAgent("7"), "POST backend.example/shop/apps/commission/manage/agent/delete member_id=7");
        check(manualCommission("7"), "POST backend.example/shop/apps/commission/manage/agent/manual-commission member_id=7");
    }

    @Test
    public void rechargeBalanceOrCredit() throws Exception {
        // The flag picks the account to top up: true goes to recharge/balance and false to
        // recharge/credit, both with the same three fields.
        check(rechargeMember("7", "100", "gift", true), "POST backend.example/shop/manage/member/recharge/balance member_id=7&remark=gift&sum=100");
        check(rechargeMember("7", "5", "gift", false), "POST backend.example/shop/manage/member/recharge/credit member_id=7&remark=gift&sum=5");
        // A recharge that cannot reach the server fails: the last one's answer is no answer to it.
        backend.drop("/shop/manage/member/recharge/balance", 100);
        // The test expects await to rethrow the failure as an AssertionError that carries the
        // IOException as its cause.
        AssertionError failed = assertThrows(AssertionError.class, () -> await(rechargeMember("7", "100", "gift", true)));
        assertTrue(failed.getCause() instanceof IOException);
    }

    @Test
    public void coupons() throws Exception {
        // Member coupon records add status=0 and page 15 at a time, while coupons to add page 50
        // at a time.
        check(listMemberCoupons("7", "2"), "GET backend.example/shop/manage/member/coupon/record member_id=7&page=2&pagesize=15&status=0");
        check(listCouponsToAdd("7", "1", "off"), "GET backend.example/shop/manage/member/coupon/list keywords=off&member_id=7&page=1&pagesize=50");
        check(sendCoupon(map("member_id", "7", "coupon_id", "3")), "POST backend.example/shop/manage/member/coupon/send coupon_id=3&member_id=7");
    }

    @Test
    public void levels() throws Exception {
        check(listMemberLevels(), "GET backend.example/shop/manage/member/level/simple-list ");
        check(changeMemberLevel("7", "2"), "POST backend.example/shop/manage/member/change-level level_id=2&member_id=7");
    }
}
