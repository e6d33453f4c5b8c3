/*
 * Checks that the face-pay init, code reset and code delete calls of FacePayServiceApi reach
 * api.shop.example, with the device id sent as id.
 */
package com.evtevia.shopassistant.api.facepay;

import static com.evtevia.shopassistant.api.facepay.FacePayServiceApi.*;

import com.evtevia.shopassistant.AppTest;

import org.junit.Test;

public class FacePayServiceApiTest extends AppTest {

    @Test
    public void facePayDevices() throws Exception {
        check(getFacePayInit(), "GET api.shop.example/shop/apps/facepay/manage/helper/init ");
        check(resetCode("d1"), "POST api.shop.example/shop/apps/facepay/manage/code/reset id=d1");
        check(deleteCode("d1"), "POST api.shop.example/shop/apps/facepay/manage/code/delete id=d1");
    }
}
