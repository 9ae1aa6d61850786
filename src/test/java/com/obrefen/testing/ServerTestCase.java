package com.obrefen.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MUser;
import com.obrefen.base.model.User;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.makeup.net.activity.ClientMainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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
    public void startServer() throws Exception {
        server = MakeupServer.start(0);
        System.setProperty("makeup.server", server.url());
        prefs().edit().clear().commit();
        MApplication.clientUser = null;
        MApplication.mUser = null;
        com.obrefen.makeup.net.util.Constans.CITY = null;
        // a click's debounce is lifted by a main-looper task that a previous test may have left unrun
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void stopServer() throws Exception {
        // calls still in flight would hold the HTTP clients' per-host slots in the next test
        for (okhttp3.Dispatcher d : dispatchers()) {
            d.cancelAll();
        }
        for (int i = 0; i < 200 && !networkIdle(); i++) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        answerPaid(false);
        System.clearProperty("makeup.server");
        System.clearProperty("makeup.location");
        server.stop();
    }

    /** From now on the server answers this path (e.g. "appLand/dl") with HTTP 404 and no route, as a failing backend would. */
    protected void httpError(String path) throws Exception {
        synchronized (server) {
            routes().remove(path);
        }
    }

    /** From now on the server answers this path with what the handler returns (e.g. a body without "result"). */
    protected void answer(String path, makeupserver.Handler handler) throws Exception {
        synchronized (server) {
            routes().put(path, handler);
        }
    }

    /** Until release is counted down, the server holds its answers on this path to the calls that match. */
    protected void hold(String path, java.util.function.Predicate<makeupserver.Req> which, java.util.concurrent.CountDownLatch release) throws Exception {
        makeupserver.Handler original;
        synchronized (server) {
            original = routes().get(path);
        }
        answer(path, req -> {
            if (which.test(req)) release.await(10, java.util.concurrent.TimeUnit.SECONDS);
            return original.handle(req);
        });
    }

    @SuppressWarnings("unchecked")
    private java.util.Map<String, makeupserver.Handler> routes() throws Exception {
        java.lang.reflect.Field routes = MakeupServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return (java.util.Map<String, makeupserver.Handler>) routes.get(server);
    }

    /** Makes the payment provider stand-in answer paid (true) or unpaid; tests only. */
    protected static void answerPaid(boolean paid) throws Exception {
        java.lang.reflect.Field field = payprovider.PayProvider.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MakeupNet", 0);
    }

    protected <A extends Area> A area(Class<A> type) {
        return server.area(type);
    }

    /** The app's HTTP clients: OkHttpUtils' and BaseManager's (once it has made one). */
    private static java.util.List<okhttp3.Dispatcher> dispatchers() {
        java.util.List<okhttp3.Dispatcher> dispatchers = new java.util.ArrayList<>();
        dispatchers.add(com.lzy.okhttputils.OkHttpUtils.getOkHttpClient().dispatcher());
        try {
            java.lang.reflect.Field retrofit = com.obrefen.base.http.BaseManager.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            if (retrofit.get(null) != null) {
                dispatchers.add(((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(null)).callFactory()).dispatcher());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return dispatchers;
    }

    /** No call of the app is running or waiting: every answer has been handed to the main looper. */
    private static boolean networkIdle() {
        for (okhttp3.Dispatcher d : dispatchers()) {
            if (d.runningCallsCount() + d.queuedCallsCount() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the main looper until no call is in flight and the condition holds, so that the screen
     * shows the answers to every call made so far.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 3000; i++) {
            boolean quiet = networkIdle();
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && condition.getAsBoolean()) {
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

    /** The data rows a list shows (header and footer views not counted); -1 before it has an adapter. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i of a RecyclerView, made and bound by its adapter. */
    protected static View item(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The text of the TextView with this id inside a view (null while the view isn't there). */
    protected static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Opens the home page (tab 0 of ClientMainTabActivity, as the app opens it after a login or for
     * a guest), taps one of its entries and returns the screen that entry starts.
     */
    /** Waits for the app to start this screen, passing over other screens started meanwhile. */
    protected static Intent nextStarted(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static <A extends Activity> A openFromHome(int entry, Class<A> screen) {
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(entry).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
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

    /** A JPEG picture of the given size, as the gallery or the camera would hand one over. */
    protected static File jpeg(File file, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.PINK, width, height, Color.BLUE));
        g.fillRect(0, 0, width, height);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Picks a photo for a form's slot as a user does: taps the slot, chooses "相册" in the dialog,
     * hands back a new width x height picture from the gallery and waits until the slot shows it.
     */
    protected static void pickFromAlbum(Activity activity, ImageView slot, int width, int height) throws IOException {
        slot.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = jpeg(new File(activity.getCacheDir(), "album" + System.nanoTime() + ".jpg"), width, height);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertShown(slot);
    }

    /** The slot shows a live picture that was set on the main thread (the screen was laid out again). */
    protected static void assertShown(ImageView slot) {
        waitFor(() -> slot.getDrawable() instanceof BitmapDrawable);
        settle();
        assertFalse(((BitmapDrawable) slot.getDrawable()).getBitmap().isRecycled());
        assertFalse(slot.isLayoutRequested());
    }
}
