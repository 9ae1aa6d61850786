/*
 * Checks the artist details screen reached from the home page's top-artist list: its profile
 * texts, the artist's services, and a review left by a client, which is listed under that client's
 * nickname. Runs on the shop fixture of ShopsTestCase.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.obrefen.makeup.net.R;

import org.junit.Test;

import makeupserver.AccountsArea;

public class ClientTeacherDetailsActivityTest extends ShopsTestCase {

    @Test
    public void aTopArtistShowsProfileServicesAndReviews() throws Exception {
        int me = loginClient("13900000002", "123456").getId();
        area(AccountsArea.class).client(me).nick_name = "小雨";
        // The review is on the second service yet appears on the artist's page, so the page's
        // review list is not limited to the first service.
        review(brows.get(1), me, 4, "线条很自然");
        ClientMainTabActivity home = home();
        RecyclerView artists = (RecyclerView) home.findViewById(R.id.main_top_teacher);
        waitFor(() -> artists.getAdapter().getItemCount() == 1);
        ClientTeacherDetailsActivity artist = tap(home, item(artists, 0), ClientTeacherDetailsActivity.class);
        waitFor(() -> "王老师".equals(text(artist, R.id.tv_name)));
        assertEquals("美丽小店纹绣专家", text(artist, R.id.tv_jiashi));
        // The count shown here agrees with the five services the list below holds.
        assertEquals("5", text(artist, R.id.tv_wenxiu));
        RecyclerView services = (RecyclerView) artist.findViewById(R.id.recycler_hot);
        assertEquals(5, services.getAdapter().getItemCount());
        ListView reviews = (ListView) artist.findViewById(R.id.mListView);
        assertEquals(1, rows(reviews));
        View review = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("小雨", text(review, R.id.tv_name));
        assertEquals("线条很自然", text(review, R.id.tv_jiashao));
        assertEquals("" + brows.get(0).id, started(artist, item(services, 0)).getStringExtra("service_id"));
    }
}
