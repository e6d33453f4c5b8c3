/*
 * Checks the goods calls of GoodsServiceApi against the requests the local backend records,
 * including the calls that pick their path from account flags stored by SpManager. GOODS, STORE
 * and MERCH are the three path prefixes those choices land on.
 */
package com.evtevia.shopassistant.api.goods;

import static com.evtevia.shopassistant.api.goods.GoodsServiceApi.*;

import com.evtevia.shopassistant.AppTest;
import com.evtevia.shopassistant.utils.SpManager;

import org.junit.Test;

public class GoodsServiceApiTest extends AppTest {
    private static final String GOODS = "api.shop.example/shop/manage/goods/";
    private static final String STORE = "api.shop.example/shop/apps/store/store/goods/";
    private static final String MERCH = "api.shop.example/shop/apps/merch/manage/goods/";

    @Test
    public void goodsListByAccountType() throws Exception {
        check(getGoodsList(map("page", "1")), "GET " + GOODS + "list page=1");
        // With the store-account flag set, the same call moves from the manage prefix to the store
        // prefix and keeps the same parameters.
        SpManager.putBoolean("store_account", true);
        check(getGoodsList(map("page", "1")), "GET " + STORE + "list page=1");
    }

    @Test
    public void addOrEditGoodsByTheGoodsIdKey() throws Exception {
        check(getGoodsTemplate(), "GET " + GOODS + "add ");
        check(getGoodsForEdit("5"), "GET " + GOODS + "edit goods_id=5");
        check(saveGoods(map("title", "tea")), "POST " + GOODS + "add title=tea");
        // A goods_id key makes the call edit rather than add, even when its value is empty.
        check(saveGoods(map("goods_id", "", "title", "tea")), "POST " + GOODS + "edit goods_id=&title=tea");
    }

    @Test
    public void storeGoods() throws Exception {
        check(getStoreGoodsEdit("5"), "GET " + STORE + "edit goods_id=5");
        check(getStoreGoodsOptions("5"), "GET " + STORE + "get-goods-option goods_id=5");
        check(editStoreGoods(map("goods_id", "5")), "POST " + STORE + "edit-goods goods_id=5");
        // Passing true is expected to become field=status and value=1, and the third argument is
        // sent as has_option.
        check(batchEditGoodsOption("1,2", true, "0"), "POST " + STORE + "batch-edit-option field=status&has_option=0&ids=1,2&value=1");
    }

    @Test
    public void saleStatusDeleteRecyclePromote() throws Exception {
        // Passing false is expected to become status=0; the ids go through as one comma-separated
        // string.
        check(changeGoodsSaleStatus("1,2", false), "POST " + GOODS + "change-on-sale-and-stock goods_ids=1,2&status=0");
        check(deleteGoods("1"), "POST " + GOODS + "change-delete goods_ids=1");
        check(recycleGoods("1"), "POST " + GOODS + "change-recycle goods_ids=1");
        check(realDeleteGoods("1"), "POST " + GOODS + "change-real-delete goods_ids=1");
        check(generalizeGoods("1"), "GET " + GOODS + "generalize id=1");
    }

    @Test
    public void auditByAccountType() throws Exception {
        check(getAuditGoodsList(map("page", "1")), "GET " + MERCH + "audit-list page=1");
        // Without the merch-account flag the audit list goes to audit-list; with it, the list goes
        // to merch-goods-list.
        SpManager.putBoolean("merch_account", true);
        check(getAuditGoodsList(map("page", "1")), "GET " + MERCH + "merch-goods-list page=1");
        check(refuseGoods("5", "blurry"), "POST " + MERCH + "refuse goods_id=5&refuse_reason=blurry");
        check(agreeGoods("5", "2"), "POST " + MERCH + "agree goods_id=5&group_id=2");
    }

    @Test
    public void groupsAndParameters() throws Exception {
        // The call adds pager=0 without any argument from the caller.
        check(getGoodsGroupList(), "GET " + GOODS + "group/list pager=0");
        check(getGoodsParams("k"), "GET " + GOODS + "params/edit id=k");
    }
}
