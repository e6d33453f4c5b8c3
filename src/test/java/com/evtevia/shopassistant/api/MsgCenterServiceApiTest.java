/*
 * Checks that the message list, detail and clear calls of MsgCenterServiceApi reach the expected
 * paths; the list pages 30 at a time, and the detail sends its int argument as id=42.
 */
package com.evtevia.shopassistant.api;

import static com.evtevia.shopassistant.api.MsgCenterServiceApi.*;

import com.evtevia.shopassistant.AppTest;

import org.junit.Test;

public class MsgCenterServiceApiTest extends AppTest {

    @Test
    public void messages() throws Exception {
        check(listMessages("1"), "GET backend.example/shop/apps/manageapp/manage/message/list page=1&pagesize=30");
        check(getMessageDetail(42), "GET backend.example/shop/apps/manageapp/manage/message/detail id=42");
        check(clearMessages(), "GET backend.example/shop/apps/manageapp/manage/message/clear ");
    }
}
