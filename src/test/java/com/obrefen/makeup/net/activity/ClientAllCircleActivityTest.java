/*
 * Follows a client from the beauty tips page to all circles, then into the third circle's posts,
 * then to a post's share page. The first test adds one new post and eleven older ones. It checks
 * newest-first order and a ten-row first page that loads more when scrolled to the end. It also
 * checks that the share page fetched from the test server contains the post. The second test makes
 * the post-list request fail on refresh and checks that the rows already shown stay.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import makeupserver.ArticleArea;

public class ClientAllCircleActivityTest extends ServerTestCase {


    @Test
    public void allCirclesOneCirclesPostsAndAPostsSharePage() throws Exception {
        loginClient("13900000003", "123456");
        // The new post's id is kept for checking the share URL.
        int id = area(ArticleArea.class).add(0, 3, "纹眉的颜色怎么选").id;
        for (int i = 1; i <= 11; i++) {
            // Older create times place these eleven below the new post and the post already in the
            // circle.
            area(ArticleArea.class).add(0, 3, "旧帖" + i).createtime = "2026-11-" + (10 + i) + " 08:00";
        }

        ClientBeautyMagicActivity tips = Robolectric.buildActivity(ClientBeautyMagicActivity.class).setup().get();
        tips.findViewById(R.id.header_all_hot).performClick();
        ClientAllCircleActivity all = Robolectric.buildActivity(ClientAllCircleActivity.class,
                shadowOf(tips).getNextStartedActivity()).setup().get();
        RecyclerView circles = (RecyclerView) all.findViewById(R.id.all_circle);
        // isLayoutRequested false means the RecyclerView has laid out, so a holder exists for
        // position 2.
        waitFor(() -> circles.getAdapter().getItemCount() == 3 && !circles.isLayoutRequested());
        View tattoo = circles.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("纹绣", text(tattoo, R.id.circle_name));

        tattoo.findViewById(R.id.circle_icon).performClick();
        ClientHitbeautymagicActivity circle = Robolectric.buildActivity(ClientHitbeautymagicActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        ListView rows = ((MXListView) circle.findViewById(R.id.lists)).getListView();
        // With thirteen posts in the circle, the first page shows ten.
        waitFor(() -> rows(rows) >= 10);
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("纹眉的颜色怎么选", text(newest, R.id.beauty_content));
        assertEquals("纹绣", text(newest, R.id.beauty_type));
        assertEquals("纹眉后七天的护理", text(rows.getAdapter().getView(1, null, rows), R.id.beauty_content));
        // a full page of ten offers the next one
        rows.setSelection(rows.getAdapter().getCount() - 1);
        // Scrolling to the last row fetches the next page: 10 shown plus the remaining 3 gives 13.
        waitFor(() -> rows(rows) == 13);
        // Row 12 is the last row and holds "旧帖1", the oldest added post, because rows run newest
        // first.
        assertEquals("旧帖1", text(rows.getAdapter().getView(12, null, rows), R.id.beauty_content));

        rows.performItemClick(null, 0, 0);
        Intent share = shadowOf(circle).getNextStartedActivity();
        ClientWebViewActivity page = Robolectric.buildActivity(ClientWebViewActivity.class, share).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://share.example/mystatic/fenxiang.html?msg_id=" + id, url);
        // The URL's path from "mystatic/" on is requested from the test server, which serves the
        // share page.
        try (InputStream in = new URL(server.url() + url.substring(url.indexOf("mystatic/"))).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("纹眉的颜色怎么选"));
        }
    }

    @Test
    public void aFailedRefreshKeepsTheCirclesPosts() throws Exception {
        area(ArticleArea.class).add(0, 3, "纹眉的颜色怎么选");
        ClientBeautyMagicActivity tips = Robolectric.buildActivity(ClientBeautyMagicActivity.class).setup().get();
        tips.findViewById(R.id.header_all_hot).performClick();
        ClientAllCircleActivity all = Robolectric.buildActivity(ClientAllCircleActivity.class,
                shadowOf(tips).getNextStartedActivity()).setup().get();
        RecyclerView circles = (RecyclerView) all.findViewById(R.id.all_circle);
        waitFor(() -> circles.getAdapter().getItemCount() == 3 && !circles.isLayoutRequested());
        circles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.circle_icon).performClick();
        ClientHitbeautymagicActivity circle = Robolectric.buildActivity(ClientHitbeautymagicActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        MXListView list = (MXListView) circle.findViewById(R.id.lists);
        waitFor(() -> rows(list.getListView()) == 2);

        // Only this endpoint fails, so the refresh gets an error while the circle screen stays
        // open.
        httpError("appMessage/messageList");
        list.onRefresh();
        settle();
        // Waiting for the refresh spinner to stop ensures the failed refresh has fully ended
        // before the rows are counted.
        waitFor(() -> !list.getSwipeRefreshLayout().isRefreshing());
        // The two rows are the post already in the circle and the one added by this test.
        assertEquals(2, rows(list.getListView()));
        assertEquals("纹眉的颜色怎么选", text(list.getListView().getAdapter().getView(0, null, list.getListView()), R.id.beauty_content));
    }
}
