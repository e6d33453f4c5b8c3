/*
 * Robolectric tests of what starting InitApp sets up and of the app-wide behaviour that follows:
 * stored defaults, the push token, Toasty, Glide, the crash handler, the delayed push connection,
 * the update check on return from background, the launcher badge, the captcha URL, error delivery
 * and cookie persistence. The assertions read the requests recorded by the Backend that AppTest
 * starts before each test and the answers it was told to give.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.ImageView;

import com.easy.module.image.ImageLoader;
import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.MemberServiceApi;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.utils.SpManager;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: InitApp as Robolectric creates it, and jobs 1-7. */
public class InitAppTest extends AppTest {
    private final InitApp app = (InitApp) RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpTheApp() throws Exception {
        SharedPreferences stored = app.getSharedPreferences("shop_assistant", 0);
        // Defaults opposite to the expected values make each check prove that the start wrote the
        // key itself: true for the flags, null for goods_cate_ids.
        assertFalse(stored.getBoolean("update_hint", true));
        assertEquals("", stored.getString("goods_cate_ids", null));
        assertFalse(stored.getBoolean("inChat", true));
        assertFalse(SpManager.getString("push_token").isEmpty());
        Field infoColor = Toasty.class.getDeclaredField("infoColor");
        infoColor.setAccessible(true);
        assertEquals(app.getColor(R.color.toasty_info), infoColor.get(null));

        ImageView image = new ImageView(app);
        ImageLoader.getInstance().loadImage(image, "https://backend.example/logo.png");
        // A tag at R.id.glide_tag shows that ImageLoader was given a strategy that goes through
        // Glide, with Glide's tag id set to that resource.
        assertNotNull(image.getTag(R.id.glide_tag));

        // Calling the default handler directly runs the start's crash handler without throwing on
        // the test thread; it must leave exactly one file in the crash directory and log the
        // message.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, new File(app.getExternalCacheDir(), "crash").list().length);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("escrash:") && log.msg.contains("boom")));
    }

    @Test
    public void pushConnectsThirtySecondsAfterStartWhenLoggedIn() throws Exception {
        // For the first 31 s no login token is stored, so nothing may be sent.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertNull(backend.last());
        SpManager.putString("login_token", "token");
        // onCreate runs a second time after a token is stored, and Glide's tag id, settable only
        // once, must be reset first.
        resetGlide();
        app.onCreate();
        // Idling 29 s and then 1 s pins the send to the 30 s mark: nothing before it, the request
        // right at it.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertNull(backend.last());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> backend.last() != null);
        assertEquals("POST backend.example/shop/apps/manageapp/manage/token/set app_device=" + Build.BRAND
                + "&app_token=" + SpManager.getString("push_token"), backend.last().toString());
    }

    @Test
    public void returnFromBackgroundChecksForUpdateOnce() throws Exception {
        String check = "/shop/apps/manageapp/manage/update/check";
        backend.answer(check, "{\"error\":0,\"version\":8,\"file\":\"https://backend.example/app.apk\"}");
        // setup runs the activity through resume; a first start must not trigger the check.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertNull(backend.last());
        // Pause, stop and restart count as a return from the background, which sends the check.
        controller.pause().stop().restart();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The check goes to another host than the other APIs and carries no parameters, hence the
        // trailing space.
        assertEquals("GET api.shop.example" + check + " ", backend.last().toString());
        // Cancelable means showUpdateDialog was called with force false, so a negative button
        // exists too.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://backend.example/app.apk", view.getDataString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SpManager.getBoolean("update_hint"));

        // With update_hint set, a restart sends no further check, so the request count stays at 1.
        controller.stop().restart();
        assertEquals(1, backend.requests().size());

        SpManager.putBoolean("update_hint", false);
        // With the hint cleared and version 7 in the answer, a check goes out but the latest
        // dialog is still the first one.
        backend.answer(check, "{\"error\":0,\"version\":7,\"file\":\"https://backend.example/app.apk\"}");
        controller.stop().restart();
        waitFor(() -> backend.requests().size() == 2);
        // The sleep and idle give a late answer time to be handled on the main thread before the
        // dialog is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // The user leaves the activity before the answer comes: no dialog for the gone activity.
        backend.answer(check, "{\"error\":0,\"version\":8,\"file\":\"https://backend.example/app.apk\"}");
        // The guard in showUpdateDialog for finishing or destroyed activities is what keeps the
        // latest dialog unchanged here.
        controller.stop().restart();
        controller.get().finish();
        controller.pause().stop().destroy();
        waitFor(() -> backend.requests().size() == 3);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void badgeIsRefreshedOnEveryActivityStart() {
        // Stored as text, which BadgeUtils parses into the integer extra.
        SpManager.putString("unread_count", "5");
        Robolectric.buildActivity(Activity.class).setup();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is taken, since setup may send others before it.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(5, badge.getIntExtra("badge_count", 0));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
    }

    @Test
    public void captchaUrlCarriesTheStoredSessionIdAndTheTime() {
        SpManager.putString("session_id", "sid42");
        long before = System.currentTimeMillis();
        String url = Config.getCaptchaUrl();
        String prefix = "https://backend.example/utility/captcha/get?type=forget&client-type=assistant"
                + "&width=130&height=50&session-id=sid42&time=";
        assertTrue(url, url.startsWith(prefix));
        // The time must fall between readings taken before and after the call, so it is the
        // current time in milliseconds.
        long time = Long.parseLong(url.substring(prefix.length()));
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void errorsReachTheObserversErrorPath() throws Exception {
        AtomicBoolean succeeded = new AtomicBoolean();
        SimpleNetObserver<BaseResponse> observer = new SimpleNetObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                succeeded.set(true);
            }
        };
        // A non-zero error must end in onError, whose toast shows the server's message.
        backend.answer("/shop/manage/member/get", "{\"error\":40001,\"message\":\"member not found\"}");
        MemberServiceApi.getMember("7").subscribe(observer);
        waitFor(() -> "member not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // With 100 drops the call fails even after any retries, and its toast replaces the first
        // message.
        backend.drop("/shop/manage/member/get-trade", 100);
        MemberServiceApi.getMemberTrade("7").subscribe(observer);
        waitFor(() -> !"member not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(succeeded.get());
    }

    @Test
    public void sessionCookieIsKeptAndFailedRequestsAreRetriedThenCached() throws Exception {
        String path = "/shop/manage/member/level/simple-list";
        // The first answer sets the session cookie, so only the second request carries it.
        await(MemberServiceApi.listMemberLevels());
        assertNull(backend.last().cookies);
        await(MemberServiceApi.listMemberLevels());
        String session = backend.last().cookies;
        assertTrue(session, session.startsWith("SESSIONID="));
        HttpUrl url = HttpUrl.get("https://backend.example" + path);
        assertEquals(session, new ShopAssistantCookieStore(app).loadCookie(url).get(0).toString().split(";")[0]);

        // Three dropped attempts plus a successful fourth make four requests, six with the two
        // above, so a failed request is retried.
        backend.drop(path, 3);
        assertEquals("GET " + path + " ", await(MemberServiceApi.listMemberLevels()).getMessage());
        assertEquals(6, backend.requests().size());

        // With every attempt dropped, the call still yields the earlier message rather than fresh,
        // so it is served from a cache.
        backend.answer(path, "{\"error\":0,\"message\":\"fresh\"}");
        backend.drop(path, 100);
        assertEquals("GET " + path + " ", await(MemberServiceApi.listMemberLevels()).getMessage());
    }
}
