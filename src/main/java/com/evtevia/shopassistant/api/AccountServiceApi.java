/*
 * Account endpoints, from login and WeChat binding to password reset, profile edits and push-token
 * registration. Each method fills a string map with the server's field names and passes the HTTP
 * method, URL, bean class and map to RxUtils. It returns the resulting Observable for the caller
 * to subscribe. The three login methods wipe stored login and user data before they build their
 * request.
 */
package com.evtevia.shopassistant.api;

import android.os.Build;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.account.AccountInfoBean;
import com.evtevia.shopassistant.bean.account.AgreementBean;
import com.evtevia.shopassistant.bean.account.ForgetInfoBean;
import com.evtevia.shopassistant.bean.account.LoginBean;
import com.evtevia.shopassistant.bean.account.LoginInitBean;
import com.evtevia.shopassistant.bean.account.SessionBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：帐号相关接口
 */

public class AccountServiceApi {

    /**
     * GET without parameters; the reply is parsed into LoginInitBean.
     */
    public static Observable<LoginInitBean> getLoginInit() {
        return RxUtils.request(HttpMethod.GET, "https://backend.example/shop/apps/manageapp/manage/account/init",
                LoginInitBean.class);
    }

    /**
     * GET without parameters; the reply is parsed into SessionBean.
     */
    public static Observable<SessionBean> getSessionId() {
        return RxUtils.request(HttpMethod.GET, "https://backend.example/shop/api/site/account/login/get-sessionid",
                SessionBean.class);
    }

    /**
     * The clearing runs when this method is called, not on subscription, so stored data is gone
     * even if the request later fails or is never subscribed.
     */
    public static Observable<LoginBean> loginWithPassword(String account, String password) {
        SpManager.clearLoginData();
        SpManager.clearUserData();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("account", account);
        paramsMap.put("password", password);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/api/site/account/login/post",
                LoginBean.class, paramsMap);
    }

    /**
     * 根据微信code登录
     *
     * @param code 用户的 code
     * @return Observable<LoginBean>
     */
    public static Observable<LoginBean> loginWithWechatCode(String code) {
        // Same wipe as the password login, done before the code is sent.
        SpManager.clearLoginData();
        SpManager.clearUserData();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://backend.example/shop/apps/manageapp/manage/account/wechat-login", LoginBean.class, map);
    }

    /**
     * 由unionID获取到session
     *
     * @param unionID 用户的 unionid
     * @return Observable<LoginBean>
     */
    public static Observable<LoginBean> loginWithUnionId(String unionID) {
        // The id is sent under the lowercase key "unionid".
        SpManager.clearLoginData();
        SpManager.clearUserData();
        Map<String, String> map = new HashMap<>();
        map.put("unionid", unionID);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://backend.example/shop/apps/manageapp/manage/account/wechat-login-unionid", LoginBean.class, map);
    }

    /**
     * The member id goes under "uid" and the WeChat code under "code".
     */
    public static Observable<BaseResponse> bindWechat(String code, String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("uid", memberId);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://backend.example/shop/apps/manageapp/manage/account/wechat-bind", BaseResponse.class, map);
    }

    /**
     * The scanned value is sent under "code" and the member id under "uid", matching the bind
     * call's keys.
     */
    public static Observable<BaseResponse> scanQrcodeLogin(String magic, String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("code", magic);
        map.put("uid", memberId);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://backend.example/shop/apps/manageapp/manage/account/qrcode-scan", BaseResponse.class, map);
    }

    /**
     * GET without parameters; the reply is parsed into ForgetInfoBean.
     */
    public static Observable<ForgetInfoBean> getForgetInfo() {
        return RxUtils.request(HttpMethod.GET, "https://backend.example/api/site/account/forget", ForgetInfoBean.class);
    }

    /**
     * The action is fixed to "forget"; isMobile true sends type "mobile" and false sends "email".
     */
    public static Observable<BaseResponse> sendVerifyCode(String account, boolean isMobile, String sessionId, String captcha) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("account", account);
        paramsMap.put("session_id", sessionId);
        paramsMap.put("action", "forget");
        paramsMap.put("captcha_code", captcha);
        paramsMap.put("type", isMobile ? "mobile" : "email");
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/api/site/account/verify-code/send",
                BaseResponse.class, paramsMap);
    }

    /**
     * 忘记密码
     *
     * @param account    用户名
     * @param type       验证方式
     * @param verifyCode 验证码
     * @param question   问题
     * @param answer     答案
     * @param sessionId
     * @return Observable<BaseResponse>
     */
    public static Observable<BaseResponse> verifyForgetCode(String account, String type, String verifyCode, String question, String answer, String sessionId) {
        // Each argument goes under its own snake_case key, and the values are put into the map
        // exactly as passed.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("account", account);
        paramsMap.put("type", type);
        paramsMap.put("verify_code", verifyCode);
        paramsMap.put("question", question);
        paramsMap.put("answer", answer);
        paramsMap.put("session_id", sessionId);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/api/site/account/forget/verify-code",
                BaseResponse.class, paramsMap);
    }

    /** 帐号管理-获取管理员信息*/
    public static Observable<AccountInfoBean> getAccountInfo() {
        // GET of the logged-in operator's details, parsed into AccountInfoBean.
        return RxUtils.request(HttpMethod.GET, "https://backend.example/shop/manage/setting/operator/get-login-user",
                AccountInfoBean.class);
    }

    /**
     * 编辑管理员信息
     *
     * @param uid
     * @param name
     * @param mobile
     * @return
     */
    public static Observable<BaseResponse> editManager(String uid, String name, String mobile) {
        // uid is sent as "member_id" and mobile as "contact".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", uid);
        paramsMap.put("name", name);
        paramsMap.put("contact", mobile);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/manage/setting/operator/edit-manager",
                BaseResponse.class, paramsMap);
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @return
     */
    public static Observable<BaseResponse> changePassword(String oldPwd, String newPwd) {
        // The old password goes under "original_password" and the new one under "new_password".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("original_password", oldPwd);
        paramsMap.put("new_password", newPwd);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/api/site/account/change-password",
                BaseResponse.class, paramsMap);
    }

    /**
     * POST without parameters.
     */
    public static Observable<BaseResponse> logout() {
        return RxUtils.request(HttpMethod.POST, "https://backend.example/api/site/account/logout", BaseResponse.class);
    }

    /** 动作：完成忘记密码操作*/
    public static Observable<BaseResponse> submitForgetPassword(String sessionId,String keywordsType,String account, String captcha,
                                    String verifyCode, String keyword, String keywordValue, String password) {
        // keywordsType is sent as "type", keyword as "question" and keywordValue as "answer",
        // beside the session, captcha, verify code and new password.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("session_id", sessionId);
        paramsMap.put("type", keywordsType);
        paramsMap.put("account", account);
        paramsMap.put("captcha_code", captcha);
        paramsMap.put("verify_code", verifyCode);
        paramsMap.put("question", keyword);
        paramsMap.put("answer", keywordValue);
        paramsMap.put("password", password);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/api/site/account/forget/post",
                BaseResponse.class, paramsMap);
    }

    public static Observable<BaseResponse> setAppToken(String token) {
        Map<String, String> paramsMap = new HashMap<>();
        // Build.BRAND is the device's brand string as reported by Android; it is sent together
        // with the token.
        paramsMap.put("app_device", Build.BRAND);
        paramsMap.put("app_token", token);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://backend.example/shop/apps/manageapp/manage/token/set",
                BaseResponse.class, paramsMap);
    }

    /**
     * GET without parameters; the reply is parsed into AgreementBean.
     */
    public static Observable<AgreementBean> getAgreement() {
        return RxUtils.request(HttpMethod.GET, "https://backend.example/shop/apps/manageapp/manage/agreement/get",
                AgreementBean.class);
    }
}
