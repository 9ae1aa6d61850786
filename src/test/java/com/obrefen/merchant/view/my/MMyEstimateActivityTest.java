/*
 * Opens the review screen from the "my" tab and taps each of its three review-kind rows, checking
 * the title of each details screen it starts and the toast shown there. It then opens the messages
 * screen from the same home and checks its title. Every title is read from the shared top-bar
 * title view.
 */
package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.obrefen.merchant.R;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

public class MMyEstimateActivityTest extends ServerTestCase {

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.top_bar_title)).getText().toString();
    }

    @Test
    public void reviewsOpenByKindAndMessagesShow() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = MyTab.home();
        MMyEstimateActivity reviews = MyTab.open(home, R.id.estimate, MMyEstimateActivity.class);
        assertEquals("评价管理", title(reviews));
        // Rows and titles are parallel arrays: row i must open a details screen titled titles[i].
        int[] rows = {R.id.ll_9d9temai, R.id.ll_banyongjiu, R.id.ll_xiangxia};
        String[] titles = {"9.9评价", "半永久评价", "线下体验评价"};
        for (int i = 0; i < rows.length; i++) {
            reviews.findViewById(rows[i]).performClick();
            MMyEstimateDetailsActivity kind = Robolectric.buildActivity(MMyEstimateDetailsActivity.class,
                    shadowOf(reviews).getNextStartedActivity()).setup().get();
            assertEquals(titles[i], title(kind));
            // showedToast looks at every toast shown since the test began, not only the latest
            // one.
            assertTrue(ShadowToast.showedToast("测试中..."));
        }

        // The same home instance is reused, so the messages row is tapped on the "my" tab already
        // shown.
        MyMessageActivity messages = MyTab.open(home, R.id.mmy_message, MyMessageActivity.class);
        assertEquals("我的消息", title(messages));
    }
}
