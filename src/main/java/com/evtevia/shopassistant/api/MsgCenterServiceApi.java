/*
 * Message-center endpoints for a paged list, a single message's detail, and clearing the messages.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterDetailBean;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：消息中心相关接口
 */

public class MsgCenterServiceApi {
    /**
     * @param page 页码
     */
    public static Observable<MsgCenterListBean> listMessages(String page) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        // Thirty messages per page; only the page number comes from the caller.
        paramsMap.put("pagesize", "30");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://backend.example/shop/apps/manageapp/manage/message/list",
                MsgCenterListBean.class, paramsMap);
    }

    public static Observable<MsgCenterDetailBean> getMessageDetail(int id) {
        Map<String, String> paramsMap = new HashMap<>();
        // The int id is turned into its decimal string, e.g. 42 becomes "42".
        paramsMap.put("id", String.valueOf(id));
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://backend.example/shop/apps/manageapp/manage/message/detail", MsgCenterDetailBean.class, paramsMap);

    }

    public static Observable<BaseResponse> clearMessages() {
        // Clearing is sent as a GET without parameters.
        return RxUtils.request(HttpMethod.GET, "https://backend.example/shop/apps/manageapp/manage/message/clear",
                BaseResponse.class);
    }
}
