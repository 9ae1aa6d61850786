/*
 * Tests the screen of a client's own discover posts, opened from the discover tab's top-right
 * button. Posts are created on the test server through ClientDiscoverFragmentTest helpers, and a
 * comment is sent with DiscoverManager.discoverComment before the screen opens. The my_subject tab
 * lists the client's own posts, and my_reply lists the posts the client commented on. The second
 * test checks that a late or failed load for one tab never fills the other tab. Adapter counts are
 * asserted as posts plus one, and the extra item is expected in every state, even with no posts.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melroza.circledemo.bean.DiscoverItem;
import com.obrefen.base.model.PicData;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.fragment.ClientDiscoverFragmentTest;
import com.obrefen.makeup.net.net.DiscoverManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import makeupserver.AccountsArea;
import makeupserver.DiscoverArea;

public class ClientMySubjectActivityTest extends ServerTestCase {

    /**
     * Builds the row view fresh with no recycled view, so the bound text can be read whether or
     * not the list has laid the row out.
     */
    private static String content(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.contentTv)).getText().toString();
    }

    @Test
    public void myTopicsWithTheirPhotosAndThePostsIRepliedTo() throws Exception {
        // Two clients exist: me, who is logged in, and author, whose posts should show only under
        // replies.
        int me = loginClient("13900000003", "123456").getId();
        AccountsArea.Client author = area(AccountsArea.class).addClient("13900000002", "123456");
        int serviceId = ClientDiscoverFragmentTest.shopService(server, "美丽小店", "30.28", "120.15").id;
        // A 300 by 200 JPEG in the cache directory is attached to the first post only.
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "brow.jpg"), 300, 200);
        int first = ClientDiscoverFragmentTest.post(server, me, serviceId, "我的第1篇", photo);
        ClientDiscoverFragmentTest.post(server, me, serviceId, "我的第2篇", null);
        int hers = ClientDiscoverFragmentTest.post(server, author.id, serviceId, "她的一篇", null);
        ClientDiscoverFragmentTest.post(server, author.id, serviceId, "她的另一篇", null);
        // backid is me and soid is her first post, so "她的一篇" is the one post the replies tab must
        // list; her second post must not appear.
        HashMap<String, String> comment = new HashMap<>();
        comment.put("backid", "" + me);
        comment.put("content", "好看");
        comment.put("serviceid", "" + serviceId);
        comment.put("userid", "" + author.id);
        comment.put("soid", "" + hers);
        DiscoverManager.discoverComment(RuntimeEnvironment.getApplication(), comment).execute();

        ClientMainTabActivity home = ClientDiscoverFragmentTest.discoverTab();
        // The click records the intent for the screen, and that intent is used to build it.
        home.mDiscoverFragment.getView().findViewById(R.id.top_bar_right).performClick();
        ClientMySubjectActivity mine = Robolectric.buildActivity(ClientMySubjectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = ((MXListView) mine.findViewById(R.id.mSubjectListView)).getListView();
        // Two posts of mine plus the extra item; her posts are left out.
        waitFor(() -> rows.getAdapter().getCount() == 2 + 1);
        // The newer post comes first.
        assertEquals("我的第2篇", content(rows, 0));
        assertEquals("我的第1篇", content(rows, 1));

        // a topic's photo opens in the viewer by its served path
        ViewGroup photos = (ViewGroup) rows.getAdapter().getView(1, null, rows).findViewById(R.id.multiImagView);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
        Intent viewer = shadowOf(mine).getNextStartedActivity();
        // The viewer gets a PicData list. Its first URL must equal the path the server's discover
        // area stored for the post.
        PicData shown = viewer.<PicData>getParcelableArrayListExtra(PicShowActivity.PARAMS_DATA).get(0);
        assertEquals(area(DiscoverArea.class).post(first).path, shown.getUrl());

        mine.findViewById(R.id.my_reply).performClick();
        // The wait checks both the count and the first row, so the replies list is known to have
        // replaced the topics list.
        waitFor(() -> rows.getAdapter().getCount() == 1 + 1 && "她的一篇".equals(content(rows, 0)));
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(ClientDiscoverDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details screen receives the tapped post as a parcelable ListBean whose id is her
        // post.
        assertEquals(hers, ((DiscoverItem.ListBean) open.getParcelableExtra("data")).getId());
    }

    @Test
    public void aTabShowsItsOwnPostsEvenWhenTheOtherWasLoadingOrItFails() throws Exception {
        int me = loginClient("13900000003", "123456").getId();
        AccountsArea.Client author = area(AccountsArea.class).addClient("13900000002", "123456");
        int serviceId = ClientDiscoverFragmentTest.shopService(server, "美丽小店", "30.28", "120.15").id;
        ClientDiscoverFragmentTest.post(server, me, serviceId, "我的一篇", null);
        int hers = ClientDiscoverFragmentTest.post(server, author.id, serviceId, "她的一篇", null);
        HashMap<String, String> comment = new HashMap<>();
        comment.put("backid", "" + me);
        comment.put("content", "好看");
        comment.put("serviceid", "" + serviceId);
        comment.put("userid", "" + author.id);
        comment.put("soid", "" + hers);
        DiscoverManager.discoverComment(RuntimeEnvironment.getApplication(), comment).execute();
        ClientMainTabActivity home = ClientDiscoverFragmentTest.discoverTab();

        // my topics still on their way when the replies tab is chosen
        CountDownLatch release = new CountDownLatch(1);
        // The predicate accepts every request, and the release latch is counted down only after
        // the replies tab has been chosen.
        hold("appFind/search.do", req -> true, release);
        home.mDiscoverFragment.getView().findViewById(R.id.top_bar_right).performClick();
        ClientMySubjectActivity mine = Robolectric.buildActivity(ClientMySubjectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = ((MXListView) mine.findViewById(R.id.mSubjectListView)).getListView();
        // Choosing replies before the topics answer arrives lets the test check that the late
        // topics answer does not overwrite the replies.
        mine.findViewById(R.id.my_reply).performClick();
        release.countDown();
        settle();
        waitFor(() -> rows.getAdapter().getCount() > 1);
        // Exactly one reply row plus the extra item, and my own post is not mixed in.
        assertEquals(1 + 1, rows.getAdapter().getCount());
        assertEquals("她的一篇", content(rows, 0));

        // my topics, tapped while they load, fail to load: the replies go
        answer("appFind/search.do", req -> "not a list");
        mine.findViewById(R.id.my_subject).performClick();
        ClientDiscoverFragmentTest.tap(rows, 0);
        settle();
        // After the failed load, the list holds no posts, only the extra item.
        assertEquals(0 + 1, rows.getAdapter().getCount());
    }
}
