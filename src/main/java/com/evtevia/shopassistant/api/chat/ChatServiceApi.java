/*
 * Wraps the customer-service chat endpoints as static methods that return RxJava Observables of
 * typed beans: initial chat data, active, history, queued and searched session lists, messages,
 * member access, details and status, settings, order notices and customer lists. Each method
 * builds a string parameter map when needed and passes HTTP method, endpoint, bean class and map
 * to RxUtils.request, returning its Observable unchanged. Session and member ids are taken as
 * plain strings; this class never produces or stores them, so callers must carry them over from
 * earlier responses. Four methods share ConversationList as their response type.
 */
package com.evtevia.shopassistant.api.chat;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.chat.ChatAccessInfo;
import com.evtevia.shopassistant.bean.chat.CustomerListBean;
import com.evtevia.shopassistant.bean.chat.CustomerSetting;
import com.evtevia.shopassistant.bean.chat.MemberInfo;
import com.evtevia.shopassistant.bean.chat.MemberStatusBean;
import com.evtevia.shopassistant.bean.chat.MessageListBean;
import com.evtevia.shopassistant.bean.chat.OnlineChannelBean;
import com.evtevia.shopassistant.bean.chat.OrderNoticeList;
import com.evtevia.shopassistant.bean.chat.list.ConversationDetailResponse;
import com.evtevia.shopassistant.bean.chat.list.ConversationInitResult;
import com.evtevia.shopassistant.bean.chat.list.ConversationList;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields and every method is static, so there is no state to set up or share between
 * calls; any cursor or id must be tracked by the caller.
 */
public class ChatServiceApi {
    // 初始化聊天页数据。
    public static Observable<ConversationInitResult> fetchConversationInit() {
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/init",
                ConversationInitResult.class);
    }

    public static Observable<ConversationList> fetchSessions(String keyword) {
        // 拉取当前会话列表并按关键字筛选。
        Map<String, String> params = new HashMap<>();
        // The keyword goes under the plural key keywords, the same key the history and search
        // calls use; a null keyword is stored as a null map value because HashMap allows it.
        params.put("keywords", keyword);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-sessions",
                ConversationList.class, params);
    }

    // 拉取历史会话列表。
    public static Observable<ConversationList> fetchHistorySessions(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keyword);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-history-sessions",
                ConversationList.class, params);
    }

    public static Observable<MessageListBean> fetchMessages(String lastMessageId, String sessionId) {
        // 拉取会话消息。
        Map<String, String> params = new HashMap<>();
        // lastMessageId is sent as last_id together with the session id; this method keeps no
        // cursor, so the caller must hold the last id it received and pass it on the next call.
        params.put("last_id", lastMessageId);
        params.put("session_id", sessionId);
        // is_history is fixed at "0", so this method offers no way to request history messages.
        params.put("is_history", "0");
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-messages",
                MessageListBean.class, params);
    }

    public static Observable<ChatAccessInfo> fetchChatAccessInfo(String memberId, String sessionId) {
        // 拉取会员在当前会话中的访问信息。
        Map<String, String> params = new HashMap<>();
        // Both ids are sent together, so the returned access info is tied to one member within one
        // session.
        params.put("member_id", memberId);
        params.put("session_id", sessionId);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/manage/session/member/get-access",
                ChatAccessInfo.class, params);
    }

    // 获取用户信息
    public static Observable<MemberInfo> fetchMemberInfo(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/manage/session/member/get-info",
                MemberInfo.class, params);
    }

    // 获取客服设置
    public static Observable<CustomerSetting> fetchCustomerSettings() {
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-settings",
                CustomerSetting.class);
    }

    // 新订单消息
    public static Observable<OrderNoticeList> fetchOrderNotices(String lastOrderId) {
        Map<String, String> params = new HashMap<>();
        // As with last_id for messages, the caller supplies last_order_id on each call; nothing
        // here remembers which notice was fetched last.
        params.put("last_order_id", lastOrderId);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/manage/order/list",
                OrderNoticeList.class, params);
    }

    // 清空新订单消息
    public static Observable<BaseResponse> clearOrderNotices() {
        // Clearing is a GET with no parameters, unlike the settings writes below, which POST a
        // map.
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/manage/order/clear",
                BaseResponse.class);
    }

    // 保存分配设置
    public static Observable<BaseResponse> setAssignSettings(Map<String, String> params) {
        // The caller's map is sent unchanged; no keys are added or validated here, so it must hold
        // every field the endpoint needs.
        return RxUtils.request(HttpMethod.POST,
                "https://t.mallhost.example/shop/apps/customer/manage/settings/assign/set",
                BaseResponse.class, params);
    }

    // 设置系统设置
    public static Observable<BaseResponse> setSystemSettings(Map<String, String> params) {
        // As with setAssignSettings, the map is sent exactly as given.
        return RxUtils.request(HttpMethod.POST,
                "https://t.mallhost.example/shop/apps/customer/manage/settings/system/set",
                BaseResponse.class, params);
    }

    /**
     * Queued sessions are filtered by priority, from and channel, each passed as the string
     * received, so empty or null values reach the request helper unchanged.
     */
    public static Observable<ConversationList> fetchQueueSessions(String priority, String from, String channel) {
        Map<String, String> params = new HashMap<>();
        params.put("priority", priority);
        params.put("from", from);
        params.put("channel", channel);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-queue-sessions",
                ConversationList.class, params);
    }

    // 获取单个会话详情
    public static Observable<ConversationDetailResponse> fetchSessionDetail(String sessionId) {
        Map<String, String> params = new HashMap<>();
        // The session id goes under the key id here, not session_id as in fetchMessages and
        // fetchChatAccessInfo.
        params.put("id", sessionId);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-one-session",
                ConversationDetailResponse.class, params);
    }

    /**
     * 获取在线渠道列表。
     *
     * @return 在线渠道数据体。
     */
    public static Observable<OnlineChannelBean> fetchOnlineChannels() {
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-online-channels",
                OnlineChannelBean.class);
    }

    // 获取客服列表，可只取在线客服
    public static Observable<CustomerListBean> fetchCustomerList(String shopId, boolean onlyOnline) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        // The boolean is encoded as "1" for true and "0" for false, so fetchCustomerList(shopId,
        // true) sends only_online=1.
        params.put("only_online", onlyOnline ? "1" : "0");
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/manage/customer/list",
                CustomerListBean.class, params);
    }

    // 获取会员状态
    public static Observable<MemberStatusBean> fetchMemberStatus(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.GET,
                "https://t.mallhost.example/shop/apps/customer/customer/get-member-status",
                MemberStatusBean.class, params);
    }


    /**
     * Posts the text under message_id and parses the reply into MemberStatusBean, the same type
     * fetchMemberStatus returns, so callers read the result through that bean.
     */
    public static Observable<MemberStatusBean> sendWechatMessage(String messageId, String text) {
        Map<String, String> params = new HashMap<>();
        params.put("message_id", messageId);
        params.put("text", text);
        return RxUtils.request(HttpMethod.POST,
                "https://t.mallhost.example/shop/apps/customer/customer/send-wechat-message",
                MemberStatusBean.class, params);
    }


    /**
     * Uses POST with the same keywords key that fetchSessions sends by GET; both results are
     * parsed into ConversationList.
     */
    public static Observable<ConversationList> searchSessions(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keyword);
        return RxUtils.request(HttpMethod.POST,
                "https://t.mallhost.example/shop/apps/customer/customer/search-sessions",
                ConversationList.class, params);
    }
}
