/*
 * Checks that each account call of AccountServiceApi reaches the expected method, host and path
 * with the expected parameters, as the local HTTPS backend records them. Each expected string has
 * the shape of a recorded request: method, then host and path, then the parameters sorted by key
 * and joined by &. The login test also checks the tokens and account flag that SpManager stores.
 */
package com.evtevia.shopassistant.api;

import static com.evtevia.shopassistant.api.AccountServiceApi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.evtevia.shopassistant.AppTest;
import com.evtevia.shopassistant.bean.account.LoginBean;
import com.evtevia.shopassistant.utils.SpManager;

import io.reactivex.Observable;

import org.junit.Test;

public class AccountServiceApiTest extends AppTest {

    @Test
    public void loginInitAndSessionId() throws Exception {
        // The trailing space is the separator before an empty parameter list, so a call that sends
        // nothing still ends in a space.
        check(getLoginInit(), "GET backend.example/shop/apps/manageapp/manage/account/init ");
        check(getSessionId(), "GET backend.example/shop/api/site/account/login/get-sessionid ");
    }

    @Test
    public void loginClearsStoredDataAtCallTime() throws Exception {
        SpManager.putString("login_token", "old");
        SpManager.putString("user_token", "old");
        SpManager.putBoolean("store_account", true);
        // The Observable is only created here and is sent later in check. The assertions below
        // therefore show that loginWithPassword clears the stored tokens and the store-account
        // flag when it is called, not when the request runs.
        Observable<LoginBean> login = loginWithPassword("amy", "pw");
        assertEquals("", SpManager.getLoginToken() + SpManager.getUserToken());
        assertFalse(SpManager.isStoreAccount());
        // Password login goes under /api/site, while both WeChat logins go under
        // /shop/apps/manageapp.
        check(login, "POST backend.example/api/site/account/login/post account=amy&password=pw");
        check(loginWithWechatCode("c1"), "POST backend.example/shop/apps/manageapp/manage/account/wechat-login code=c1");
        check(loginWithUnionId("u1"), "POST backend.example/shop/apps/manageapp/manage/account/wechat-login-unionid unionid=u1");
    }

    @Test
    public void wechatBindAndQrcodeScan() throws Exception {
        check(bindWechat("c1", "7"), "POST backend.example/shop/apps/manageapp/manage/account/wechat-bind code=c1&uid=7");
        check(scanQrcodeLogin("m1", "7"), "POST backend.example/shop/apps/manageapp/manage/account/qrcode-scan code=m1&uid=7");
    }

    @Test
    public void forgottenPassword() throws Exception {
        check(getForgetInfo(), "GET backend.example/api/site/account/forget ");
        // Passing false is expected to send type=email, with action=forget added by the call;
        // sorting puts captcha_code before session_id.
        check(sendVerifyCode("amy", false, "s1", "cap"), "POST backend.example/api/site/account/verify-code/send"
                + " account=amy&action=forget&captcha_code=cap&session_id=s1&type=email");
        // A null value goes as its key with an empty value.
        check(verifyForgetCode("amy", "mobile", "v1", null, "an", "s1"), "POST backend.example/api/site/account/forget/verify-code"
                + " account=amy&answer=an&question=&session_id=s1&type=mobile&verify_code=v1");
        check(submitForgetPassword("s1", "mobile", "amy", "cap", "v1", "q", "an", "pw"), "POST backend.example/api/site/account/forget/post"
                + " account=amy&answer=an&captcha_code=cap&password=pw&question=q&session_id=s1&type=mobile&verify_code=v1");
    }

    @Test
    public void ownAccount() throws Exception {
        check(getAccountInfo(), "GET backend.example/shop/manage/setting/operator/get-login-user ");
        check(editManager("7", "Amy", "138"), "POST backend.example/shop/manage/setting/operator/edit-manager contact=138&member_id=7&name=Amy");
        check(changePassword("o", "n"), "POST backend.example/api/site/account/change-password new_password=n&original_password=o");
        check(logout(), "POST backend.example/api/site/account/logout ");
    }

    @Test
    public void pushTokenAndAgreement() throws Exception {
        // The expected string uses Build.BRAND itself, so it matches whatever brand the test
        // runtime reports.
        check(setAppToken("tk"), "POST backend.example/shop/apps/manageapp/manage/token/set app_device=" + Build.BRAND + "&app_token=tk");
        check(getAgreement(), "GET backend.example/shop/apps/manageapp/manage/agreement/get ");
    }
}
