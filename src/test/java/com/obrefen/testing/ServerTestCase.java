package com.obrefen.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MUser;
import com.obrefen.base.model.User;
import com.obrefen.base.util.GsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import makeupserver.AccountsArea;
import makeupserver.Area;
import makeupserver.MakeupServer;

/**
 * A Robolectric test against the server replacement, started on a free port for each test and
 * reached through the app's own setting makeup.server. No login is stored at the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected MakeupServer server;

    @Before
    public void startServer() {
        server = MakeupServer.start(0);
        System.setProperty("makeup.server", server.url());
        prefs().edit().clear().commit();
        MApplication.clientUser = null;
        MApplication.mUser = null;
    }

    @After
    public void stopServer() {
        System.clearProperty("makeup.server");
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MakeupNet", 0);
    }

    protected <A extends Area> A area(Class<A> type) {
        return server.area(type);
    }

    /** Runs the main looper until the condition holds (network answers arrive meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs the main looper for a while, so that calls in flight are answered. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A client account on the server, logged in and stored as LoginActivity stores it. */
    protected User.MyUserBean loginClient(String phone, String password) throws Exception {
        if (area(AccountsArea.class).clientByPhone(phone) == null) {
            area(AccountsArea.class).addClient(phone, password);
        }
        String data = Http.login(RuntimeEnvironment.getApplication(), phone, password, "0").execute().body().string();
        User u = GsonHelper.fromJson(data, User.class);
        prefs().edit().putString("User", data).putString("state", "0").commit();
        MApplication.clientUser = u.getMyUser();
        return u.getMyUser();
    }

    /** An approved merchant account on the server, logged in and stored as LoginActivity stores it. */
    protected MUser.MyBusBean loginMerchant(String phone, String password, String shopName) throws Exception {
        AccountsArea accounts = area(AccountsArea.class);
        if (accounts.merchantByPhone(phone) == null) {
            AccountsArea.Merchant m = accounts.addMerchant(phone, password);
            m.name = shopName;
            m.state = "01";
        }
        String data = Http.login(RuntimeEnvironment.getApplication(), phone, password, "1").execute().body().string();
        MUser u = GsonHelper.fromJson(data, MUser.class);
        prefs().edit().putString("User", GsonHelper.toJson(u.getMyBus(), false)).putString("state", "1").commit();
        MApplication.mUser = u.getMyBus();
        return u.getMyBus();
    }
}
