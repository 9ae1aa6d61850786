package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obrefen.base.wigdet.SwipyRefreshLayout;
import com.obrefen.testing.ServerTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import makeupserver.AccountsArea;
import makeupserver.DiscoverArea;
import makeupserver.ShopArea;

/**
 * Browsing from the home page: the approved shop 美丽小店 (registered at 衡山路) with its
 * technician 王老师, who does the five brow services of kind 7, 自然雾眉 (¥100) .. 粉雾眉 (¥140).
 */
public abstract class ShopsTestCase extends ServerTestCase {

    protected static final String[] BROWS = {"自然雾眉", "野生眉", "线条眉", "飘眉", "粉雾眉"};

    protected AccountsArea.Merchant shop;
    protected ShopArea.Technician teacher;
    protected final List<ShopArea.Service> brows = new ArrayList<>();

    @Before
    public void shop() {
        shop = area(AccountsArea.class).addMerchant("13800000001", "123456");
        shop.name = "美丽小店";
        shop.address = "上海市徐汇区衡山路8号";
        shop.latitude = "31.2050";
        shop.longitude = "121.4450";
        shop.state = "01";
        teacher = area(ShopArea.class).addTechnician(shop.id, "王老师");
        for (int i = 0; i < BROWS.length; i++) brows.add(service(teacher, BROWS[i], "" + (100 + 10 * i)));
    }

    /** A semi-permanent service of this shop done by the technician. */
    protected ShopArea.Service service(ShopArea.Technician by, String name, String money) {
        ShopArea.Service s = area(ShopArea.class).addService(shop.id, "7", name, money);
        s.tech_id = by.id;
        s.deposit = "50";
        s.content = name + "，自然持久";
        return s;
    }

    /** The home page, as the app opens it after the start. */
    protected static ClientMainTabActivity home() {
        return Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
    }

    /** Taps a view and opens the screen it started, which must be of the given type. */
    protected static <A extends Activity> A tap(Activity from, View view, Class<A> type) {
        view.performClick();
        settle();
        return next(from, type);
    }

    /** Taps a view and answers what the screen started. */
    protected static Intent started(Activity from, View view) {
        view.performClick();
        settle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** A client's review of one of the shop's services, as the discover area keeps it. */
    protected void review(ShopArea.Service service, int userid, int star, String content) {
        DiscoverArea.Review r = new DiscoverArea.Review();
        r.id = area(DiscoverArea.class).reviews.size() + 1;
        r.userid = userid;
        r.serviceid = service.id;
        r.star = star;
        r.content = content;
        r.createdate = "2026-12-20 10:00";
        area(DiscoverArea.class).reviews.add(r);
    }

    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Scrolls the list to its end and pulls up there, as a user loads the next page. */
    protected static void pullUp(SwipyRefreshLayout layout, ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, layout.getHeight() - 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
