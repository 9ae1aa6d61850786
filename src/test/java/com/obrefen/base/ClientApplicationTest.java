/*
 * Robolectric tests of application start-up. Creating the application must create the image, temp
 * and error folders, install the crash handler, and set up the HTTP and Sugar ORM contexts. The
 * other tests write the "MakeupNet" preferences, run onCreate again and check which login it
 * restores. A "state" of "0" restores a client user and "1" restores a merchant. A missing or
 * unparsable "User" leaves both users null.
 */
package com.obrefen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.lzy.okhttputils.OkHttpUtils;
import com.obrefen.base.util.CrashHandler;
import com.obrefen.makeup.net.base.ClientApplication;
import com.orm.SugarContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ClientApplicationTest {

    private ClientApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (ClientApplication) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MakeupNet", 0);
        // The users are static fields, so they are cleared before each test; otherwise a login
        // restored by an earlier test could satisfy a later assertion.
        MApplication.clientUser = null;
        MApplication.mUser = null;
    }

    @Test
    public void startUpPreparesFoldersCrashHandlerHttpAndSugar() {
        // These conditions hold after Robolectric's own onCreate, before any test calls onCreate
        // again.
        assertTrue(new File(MApplication.imgPath).isDirectory());
        assertTrue(new File(MApplication.tempImgPath).isDirectory());
        assertTrue(new File(MApplication.errPath).isDirectory());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(app, OkHttpUtils.getContext());
        assertNotNull(SugarContext.getSugarContext());
        assertEquals(app, MApplication.getContext());
    }

    @Test
    public void savedClientLoginIsRestored() {
        // A client login is stored as the whole response, with result and myUser, unlike the bare
        // user object stored for a merchant. commit writes synchronously, so the values are
        // present when onCreate reads them.
        prefs.edit().putString("state", "0")
                .putString("User", "{\"result\":\"01\",\"myUser\":{\"id\":7,\"nick_name\":\"小美\",\"sex\":\"女\"}}")
                .commit();
        app.onCreate();
        assertEquals(7, MApplication.clientUser.getId());
        assertEquals("小美", MApplication.clientUser.getNick_name());
        assertNull(MApplication.mUser);
    }

    @Test
    public void savedMerchantLoginIsRestored() {
        // With "state" "1", the same "User" key is read as a merchant, and the client user must
        // stay null.
        prefs.edit().putString("state", "1")
                .putString("User", "{\"id\":3,\"name\":\"丽人坊\",\"bus_img_url\":\"upload/a.jpg\"}")
                .commit();
        app.onCreate();
        assertEquals(3, MApplication.mUser.getId());
        assertEquals("丽人坊", MApplication.mUser.getName());
        assertNull(MApplication.clientUser);
    }

    @Test
    public void noSavedLoginLeavesBothUsersEmpty() {
        prefs.edit().clear().commit();
        app.onCreate();
        assertNull(MApplication.clientUser);
        assertNull(MApplication.mUser);
    }

    @Test
    public void unreadableSavedLoginLeavesUsersEmpty() {
        // Text that is not JSON must neither throw out of onCreate nor leave a user set.
        prefs.edit().putString("state", "0").putString("User", "not json").commit();
        app.onCreate();
        assertNull(MApplication.clientUser);
    }
}
