package com.galralix.qianka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.UserEntity;
import com.galralix.qianka.http.HttpConfig;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.service.MainService;
import com.galralix.qianka.util.SpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app under Robolectric against a fresh server stand-in on 127.0.0.1 for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        HttpConfig.BASE_URL = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        // ButterKnife re-enables clicks by a post to the main looper; a test that ended before it ran leaves them off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        // The user cache is a process-wide singleton: log out as the app does, so tests don't share a user.
        UserRequest.getInstance().exitLogon();
        server.stop();
    }

    /** Runs the main looper until cond holds, for at most 10 s. */
    protected void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** With the server unreachable the screen's first page fails; the pull stays on, and a pull then shows shown. */
    protected <T extends Activity & SwipeRefreshLayout.OnRefreshListener> void retriedByAPull(Class<T> type, String shown) {
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        T screen = Robolectric.buildActivity(type).setup().get();
        SwipeRefreshLayout swip = screen.findViewById(R.id.swip);
        idleUntil(swip::isEnabled);
        HttpConfig.BASE_URL = server.baseUrl();
        screen.onRefresh();
        idleUntil(() -> text(screen.getWindow().getDecorView()).contains(shown));
    }

    /** Registers the phone through the app's own MainService, logs in and keeps the user as LoginActivity does. */
    protected UserEntity loginAs(String phone, String password) {
        MainService api = HttpHeper.get(context).toolService();
        api.getCode(phone).blockingFirst();
        api.register(phone, password, server.lastSmsCode(phone), null).blockingFirst();
        String token = api.Login(phone, password).blockingFirst().getData();
        SpUtils.put(context, "token", token);
        SpUtils.put(context, "isLogin", true);
        UserEntity user = HttpHeper.get(context).toolService().getUserInfo().blockingFirst().getData();
        UserRequest.getInstance().setUser(user);
        return user;
    }

    /** Clicks and idles: ButterKnife's click debouncer is re-armed only by a post to the main looper. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views under v, one a line. */
    protected static String text(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    /** The first shown view under v whose text is exactly s, or null. */
    protected static View find(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (RecyclerView item) under v that shows the text s. */
    protected static View row(View v, String s) {
        View found = find(v, s);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
