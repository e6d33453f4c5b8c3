/*
 * Exposes static calls for the face-pay device management paths, each handing an HTTP method, a
 * fixed URL, a response bean class and, where needed, a parameter map to RxUtils and returning its
 * Observable. Initialisation is a GET parsed into FacePayBean, and the two device calls are POSTs
 * keyed by one id that parse into BaseResponse. No state is kept between calls.
 */
package com.evtevia.shopassistant.api.facepay;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.facepay.FacePayBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FacePayServiceApi {
    /**
     * 刷脸支付设备管理初始化
     */
    public static Observable<FacePayBean> getFacePayInit() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/facepay/manage/helper/init", FacePayBean.class);
    }

    /**
     * 设备重置
     */
    public static Observable<BaseResponse> resetCode(String id) {
        // resetCode and deleteCode build the same single-entry map with the key id and differ only
        // in the path they post to.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/apps/facepay/manage/code/reset", BaseResponse.class, params);
    }

    /**
     * 删除设备
     */
    public static Observable<BaseResponse> deleteCode(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/apps/facepay/manage/code/delete", BaseResponse.class, params);
    }


}
