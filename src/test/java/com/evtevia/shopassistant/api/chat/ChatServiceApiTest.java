/*
 * Checks the conversation, message, member, settings and order notice calls of ChatServiceApi
 * against the requests the local backend records. The calls use two prefixes: customer/customer
 * for sessions and messages, and customer/manage for member access, settings and order notices.
 */
package com.evtevia.shopassistant.api.chat;

import static com.evtevia.shopassistant.api.chat.ChatServiceApi.*;

import com.evtevia.shopassistant.AppTest;

import org.junit.Test;

public class ChatServiceApiTest extends AppTest {
    private static final String CUSTOMER = "t.mallhost.example/shop/apps/customer/customer/";
    private static final String MANAGE = "t.mallhost.example/shop/apps/customer/manage/";

    @Test
    public void conversations() throws Exception {
        check(fetchConversationInit(), "GET " + CUSTOMER + "init ");
        check(fetchSessions("k"), "GET " + CUSTOMER + "get-sessions keywords=k");
        check(fetchHistorySessions("k"), "GET " + CUSTOMER + "get-history-sessions keywords=k");
        // The arguments go in as priority, from and channel, and show up sorted as channel, from,
        // priority.
        check(fetchQueueSessions("1", "web", "wx"), "GET " + CUSTOMER + "get-queue-sessions channel=wx&from=web&priority=1");
        // Search is the only session call sent as a POST.
        check(searchSessions("k"), "POST " + CUSTOMER + "search-sessions keywords=k");
        check(fetchSessionDetail("s1"), "GET " + CUSTOMER + "get-one-session id=s1");
    }

    @Test
    public void messages() throws Exception {
        // The first argument is the last message id, and the call adds is_history=0.
        check(fetchMessages("10", "s1"), "GET " + CUSTOMER + "get-messages is_history=0&last_id=10&session_id=s1");
        check(sendWechatMessage("m1", "hi"), "POST " + CUSTOMER + "send-wechat-message message_id=m1&text=hi");
    }

    @Test
    public void memberInChat() throws Exception {
        check(fetchChatAccessInfo("7", "s1"), "GET " + MANAGE + "session/member/get-access member_id=7&session_id=s1");
        check(fetchMemberInfo("7"), "GET " + MANAGE + "session/member/get-info member_id=7");
        // Member status sits under the customer prefix, although the other member lookups sit
        // under manage.
        check(fetchMemberStatus("7"), "GET " + CUSTOMER + "get-member-status member_id=7");
    }

    @Test
    public void serviceSettings() throws Exception {
        check(fetchCustomerSettings(), "GET " + CUSTOMER + "get-settings ");
        check(setAssignSettings(map("mode", "1")), "POST " + MANAGE + "settings/assign/set mode=1");
        check(setSystemSettings(map("welcome", "hi")), "POST " + MANAGE + "settings/system/set welcome=hi");
        check(fetchOnlineChannels(), "GET " + CUSTOMER + "get-online-channels ");
        // Passing true is expected to become only_online=1, and the first argument is sent as
        // shop_id.
        check(fetchCustomerList("3", true), "GET " + MANAGE + "customer/list only_online=1&shop_id=3");
    }

    @Test
    public void orderNotices() throws Exception {
        check(fetchOrderNotices("10"), "GET " + MANAGE + "order/list last_order_id=10");
        // Clearing order notices is a GET with no parameters.
        check(clearOrderNotices(), "GET " + MANAGE + "order/clear ");
    }
}
