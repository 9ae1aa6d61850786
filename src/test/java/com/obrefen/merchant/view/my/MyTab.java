package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obrefen.merchant.R;
import com.obrefen.merchant.view.fragment.MMainTabActivity;

import org.robolectric.Robolectric;

/** The merchant's "my" tab as a user reaches it: the home the app opens with the stored login. */
public final class MyTab {

    /** The merchant home, its "my" tab shown; the screen is in touch mode, as a finger leaves it. */
    public static MMainTabActivity home() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        home.findViewById(R.id.m_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the row with this id on the "my" tab; the screen it starts, created. */
    public static <A extends Activity> A open(MMainTabActivity home, int row, Class<A> screen) {
        home.findViewById(row).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The home and then the screen behind the row with this id. */
    public static <A extends Activity> A open(int row, Class<A> screen) {
        return open(home(), row, screen);
    }
}
