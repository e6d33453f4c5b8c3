/*
 * Application subclass that configures shared services at process start and then watches activity
 * lifecycles. onCreate sets the static context, resets several stored keys, and sets up logging
 * and crash capture, Glide image loading, the global OkGo HTTP client, toasts, push and WeChat, in
 * that order. It then registers itself for lifecycle callbacks. A count of started activities
 * tells when the app goes to the background. The next activity start after that runs one remote
 * update check.
 */
package com.evtevia.shopassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.easy.module.image.GlideImageLoaderStrategy;
import com.easy.module.image.ImageLoader;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.push.base.PusherFactory;
import com.evtevia.shopassistant.utils.BadgeUtils;
import com.evtevia.shopassistant.utils.MyStringUtils;
import com.evtevia.shopassistant.utils.PromptManager;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class InitApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate and null before it; initLogAndCrash reads it, so it must be assigned first.
     */
    public static Context appContext;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so a value above zero
     * means some activity is started.
     */
    private int activityCount = 0;
    /**
     * Static and shared; created lazily by getPusher.
     */
    public static Pusher pusher;
    //为false时表示应用曾退到后台，下次回到前台时检查升级
    private boolean needsUpdateCheck = true;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Reset on each launch so that an earlier session's value cannot make checkAppUpdate
        // return early.
        SpManager.putBoolean("update_hint", false);
        initLogAndCrash();
        initGlide();
        initNetwork();
        initToasty();//toasty 实现 错误的提示等
        initPush();
        initWechat();
        // These stored keys are cleared on every process start, so their values never carry over
        // from a previous run.
        SpManager.putString("goodsKey", "");
        SpManager.putString("goods_cate_ids", "");
        SpManager.putBoolean("inChat", false);
        // Registered last, so lifecycle callbacks only arrive once all the services above are set
        // up.
        registerActivityLifecycleCallbacks(this);
    }

    // okgo
    private void initNetwork() {
        // One client is built here and handed to OkGo, so every request sent through OkGo uses
        // these interceptors, timeouts and cookie jar.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC); //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO); //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);  //添加OkGo默认debug日志

        //超时时间设置
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        // Connecting gets 15 seconds, while reading and writing each get 60 seconds.
        builder.connectTimeout(15, TimeUnit.SECONDS);   //全局的连接超时时间

        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new ShopAssistantCookieStore(this)));

        // The network is tried first, and the cache is read only if a GET fails. Cache time
        // -1 means cached entries never expire. A failed request is retried up to 3 times.
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3);
    }

    // toasty 初始化
    private void initToasty() {
        // Sets the color of info toasts from a resource; the other toast types keep Toasty's
        // defaults.
        Toasty.Config.getInstance().setInfoColor(ContextCompat.getColor(this, R.color.toasty_info)).apply();
    }

    // log和crash 信息收集等
    @SuppressLint("MissingPermission")
    private void initLogAndCrash() {
        // Must run before the LogUtils and CrashUtils calls below, which belong to the same
        // utility library.
        Utils.init(this);
        LogUtils.getConfig()
                .setGlobalTag("assistant_app")
                .setLogHeadSwitch(true)
                .setBorderSwitch(true);
        // Crash reports go to a "crash" folder under the external cache dir, and each one is also
        // passed to logCrash.
        CrashUtils.init(new File(appContext.getExternalCacheDir(), "crash"),
                crashInfo -> logCrash(crashInfo.toString(), crashInfo.getThrowable()));
        SpManager.init();
    }

    /**
     * Writes the crash text to the error log with an "escrash:" prefix, under the global tag set
     * above.
     */
    private static void logCrash(String message, Throwable throwable) {
        LogUtils.e("escrash:" + message);
    }

    // glide图片加载
    private void initGlide() {
        // Gives Glide its own view tag id, so views can still use their plain setTag for other
        // data.
        ViewTarget.setTagId(R.id.glide_tag);
        //初始化 ImageLoader 字段
        ImageLoader.getInstance().setLoaderStrategy(new GlideImageLoaderStrategy(this));
    }

    /** 自定义的推送*/
    private void initPush() {
        // Initialization runs on every launch, but connecting only happens when a login token is
        // stored.
        getPusher().init(this);
        // 延迟30秒连接push
        if (!MyStringUtils.isEmpty(SpManager.getLoginToken())) {
            // onCreate runs on the main thread, so this Handler posts connectPush back to it after
            // 30000 ms.
            new Handler().postDelayed(this::connectPush, 30000);
        }
    }

    private void connectPush() {
        getPusher().connect(this, null);
    }

    /** 返回自定义接口*/
    public static Pusher getPusher() {
        // Created on the first call; every later call returns the same instance.
        if (pusher == null) {
            pusher = PusherFactory.create();
        }
        return pusher;
    }

    /** 微信相关 当要调用微信时需要用的*/
    private void initWechat() {
        // The third argument asks the SDK to check the app signature; the same app id must be
        // passed to registerApp.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Trace: A starts (1), B starts (2), A stops (1), B stops (0) sets the flag false, and the
        // next start runs the check once and sets the flag back. A new activity starts before the
        // old one stops, so switching screens never drops the count to zero.
        activityCount++;
        if (!needsUpdateCheck) {
            needsUpdateCheck = true;
            checkAppUpdate(activity);
        }
        // The badge is refreshed on every activity start, not only after a return from the
        // background.
        BadgeUtils.refreshBadge(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // The flag is cleared only when no started activity is left, which marks the app as
        // backgrounded.
        if (!hasStartedActivities()) {
            needsUpdateCheck = false;
        }
    }

    /**
     * 检查activity列表是否有可见activity
     */
    private boolean hasStartedActivities() {
        return activityCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * 检查app升级
     */
    private void checkAppUpdate(Activity activity) {
        // A stored true value skips the network call entirely.
        if (SpManager.getBoolean("update_hint")) {
            return;
        }
        ShopServiceApi.checkAppUpdate().subscribe(new SimpleNetObserver<RemoteVersionData>() {
            @Override
            public void onSuccess(RemoteVersionData data) {
                int versionCode = data.getVersion();
                // Only a remote version above 7 shows the dialog: 8 shows it, while 7 or lower
                // does nothing.
                if (versionCode > 7) {
                    PromptManager.showUpdateDialog(activity, data.getFile(), false);
                }
            }
        });
    }
}
