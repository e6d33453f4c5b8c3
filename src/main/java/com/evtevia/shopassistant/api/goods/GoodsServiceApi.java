/*
 * Builds RxJava Observables for goods-related server calls by passing a method, a fixed URL, a
 * response bean class and, where needed, a parameter map to RxUtils. Several methods pick the URL
 * at call time: the goods list and audit list branch on account-type flags read from SpManager,
 * and saveGoods branches on whether the map already carries goods_id. The add and edit paths are
 * shared, with GET used to load template data and POST used to save. The class keeps no state of
 * its own.
 */
package com.evtevia.shopassistant.api.goods;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.goods.GoodsAuditListBean;
import com.evtevia.shopassistant.bean.goods.GoodsGroupListBean;
import com.evtevia.shopassistant.bean.goods.GoodsListBean;
import com.evtevia.shopassistant.bean.goods.GoodsParamsItemListBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreOptionListBean;
import com.evtevia.shopassistant.bean.goods.GoodsTemplateBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The only input besides method arguments is the account type read from SpManager in the two
 * branching list calls.
 */
public class GoodsServiceApi {

    /**
     * 商品列表
     */
    public static Observable<GoodsListBean> getGoodsList(Map<String, String> params) {
        // When SpManager.isStoreAccount() returns true, the caller's params go to the store-scoped
        // list path; otherwise the same unchanged map goes to the manage-level path. Both results
        // parse into GoodsListBean.
        if (SpManager.isStoreAccount()){
            return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/goods/list", GoodsListBean.class, params);
        }
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/list", GoodsListBean.class, params);
    }

    /**
     * 添加商品->模板数据
     */
    public static Observable<GoodsTemplateBean> getGoodsTemplate() {
        // The add path serves both this argument-free GET for template data and the POST that
        // saveGoods sends when no goods_id is present.
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/add", GoodsTemplateBean.class);
    }

    /**
     * 编辑商品->模板数据
     */
    public static Observable<GoodsTemplateBean> getGoodsForEdit(String goods_id) {
        // The edit path fetched here with GET is the one saveGoods posts to when goods_id is
        // present, and the result uses the same GoodsTemplateBean type as getGoodsTemplate.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/edit", GoodsTemplateBean.class, params);
    }

    /**
     * 保存商品
     */
    public static Observable<BaseResponse> saveGoods(Map<String, String> params) {
        // Only the presence of the goods_id key decides the path, so a map holding goods_id posts
        // to edit even if its value is empty or null. For example, {title=x} goes to add and
        // {goods_id=5, title=x} goes to edit. A null params map throws NullPointerException here.
        if (params.containsKey("goods_id")) {
            return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/edit", BaseResponse.class, params);
        } else {
            return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/add", BaseResponse.class, params);
        }
    }

    /**
     * 门店商品->编辑信息
     */
    public static Observable<GoodsStoreBean> getStoreGoodsEdit(String goods_id) {
        // This is the store-scoped counterpart of getGoodsForEdit: it sends only goods_id and
        // parses into GoodsStoreBean, the same type editStoreGoods returns.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/goods/edit", GoodsStoreBean.class, params);
    }

    /**
     * 获取商品规格
     */
    public static Observable<GoodsStoreOptionListBean> getStoreGoodsOptions(String goods_id) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/goods/get-goods-option", GoodsStoreOptionListBean.class, params);
    }

    /**
     * 商品编辑
     */
    public static Observable<GoodsStoreBean> editStoreGoods(Map<String, String> params) {
        // The caller's map is posted unchanged. Unlike saveGoods there is no add/edit branch, and
        // the response is parsed as GoodsStoreBean rather than BaseResponse.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/apps/store/store/goods/edit-goods", GoodsStoreBean.class, params);
    }

    /**
     * 删除商品
     */
    public static Observable<BaseResponse> deleteGoods(String goods_ids) {
        // goods_ids is passed through as one string, so any batch of ids arrives already combined
        // by the caller. The other goods_ids methods below take the string the same way.
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goods_ids);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/change-delete", BaseResponse.class, params);
    }

    /**
     * 商品上下架
     */
    public static Observable<BaseResponse> changeGoodsSaleStatus(String goods_ids, boolean status) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goods_ids);
        // The boolean becomes a string flag: true sends status=1 and false sends status=0.
        params.put("status", status ? "1" : "0");
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/change-on-sale-and-stock", BaseResponse.class, params);
    }

    /**
     * 批量商品上下架
     */
    public static Observable<BaseResponse> batchEditGoodsOption(String ids, boolean status, String has_option) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        // field is fixed to status and value carries the boolean as 1 or 0, so this call can only
        // change the status field. ids and has_option are forwarded untouched, and a null
        // has_option is stored in the map as null.
        params.put("field", "status");
        params.put("value", status ? "1" : "0");
        params.put("has_option", has_option);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/apps/store/store/goods/batch-edit-option", BaseResponse.class, params);
    }

    /**
     * 商品放入回收站
     */
    public static Observable<BaseResponse> recycleGoods(String goods_ids) {
        // deleteGoods, recycleGoods and realDeleteGoods build the same single goods_ids map and
        // differ only in the change-* path they post to.
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goods_ids);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/change-recycle", BaseResponse.class, params);
    }

    /**
     * 彻底删除商品
     */
    public static Observable<BaseResponse> realDeleteGoods(String goods_ids) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goods_ids);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/change-real-delete", BaseResponse.class, params);
    }

    /**
     * 商品推广
     */
    public static Observable<BaseResponse> generalizeGoods(String id) {
        // Unlike the other single-goods calls, this one uses GET and the key id rather than
        // goods_id.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/generalize", BaseResponse.class, params);
    }

    /**
     * 待审商品列表
     */
    public static Observable<GoodsAuditListBean> getAuditGoodsList(Map<String, String> params) {
        // When SpManager.isMerchAccount() returns true, the merch-goods-list path is used;
        // otherwise the audit-list path is used. Both forward the caller's params unchanged and
        // parse into GoodsAuditListBean.
        if (SpManager.isMerchAccount()){
            return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/merch/manage/goods/merch-goods-list", GoodsAuditListBean.class, params);
        }else{
            return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/apps/merch/manage/goods/audit-list", GoodsAuditListBean.class, params);
        }
    }

    /**
     * 拒绝商品
     */
    public static Observable<BaseResponse> refuseGoods(String goods_id, String refuse_reason) {
        // refuseGoods and agreeGoods each post goods_id plus one decision-specific value:
        // refuse_reason here and group_id in agreeGoods.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("refuse_reason", refuse_reason);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/apps/merch/manage/goods/refuse", BaseResponse.class, params);
    }

    /**
     * 通过商品
     */
    public static Observable<BaseResponse> agreeGoods(String goods_id, String group_id) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("group_id", group_id);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://api.shop.example/shop/apps/merch/manage/goods/agree", BaseResponse.class, params);
    }

    /**
     * 商品分组列表
     */
    public static Observable<GoodsGroupListBean> getGoodsGroupList() {
        Map<String, String> params = new HashMap<>();
        // The call takes no arguments, and pager is sent as the fixed string 0 on every request.
        params.put("pager", "0");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/group/list", GoodsGroupListBean.class, params);
    }

    /**
     * 商品参数详情
     */
    public static Observable<GoodsParamsItemListBean> getGoodsParams(String id) {
        Map<String, String> params = new HashMap<>();
        // The id key is sent by GET to the params edit path, and the result is parsed as
        // GoodsParamsItemListBean.
        params.put("id", id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/params/edit", GoodsParamsItemListBean.class, params);
    }
}
