/*
 * Robolectric tests that drive the beauty-tips feed against a test server whose article store each
 * test seeds first. openTips starts the home screen, taps the tips entry, and builds the tips
 * activity from the intent the home screen fired. title and footer read shown text from the list.
 * The tests cover paging newest-first and then sorting by likes, the liked state a details screen
 * reads back, and search that sends a guest to log in before liking and commenting. The last test
 * holds a hot-sort load with a latch while the sort is switched back, and checks which list wins.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.fragment.ClientDiscoverFragmentTest;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;

import makeupserver.AccountsArea;
import makeupserver.ArticleArea;

public class ClientBeautyMagicActivityTest extends ServerTestCase {

    /** The beauty tips feed as a guest opens it from the home page. */
    private ClientBeautyMagicActivity openTips() {
        // Robolectric never starts an activity on its own, so the intent the home screen fires is
        // captured by its shadow and used to build the next activity by hand.
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_magic).performClick();
        return Robolectric.buildActivity(ClientBeautyMagicActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String title(ListView list, int row) {
        // Adding the header count skips header views, so row 0 is the first data row and not the
        // list's header.
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list), R.id.beauty_content);
    }

    private static String footer(ListView list) {
        return text(list, R.id.cube_views_load_more_default_footer_text_view);
    }

    @Test
    public void newestPagedOnceEachThenHotFirst() {
        // Ten extra articles, each created a day later as i grows, so article 10 is the newest and
        // heads the newest-first list. With the two articles the store already holds, the feed has
        // 12 in all.
        for (int i = 1; i <= 10; i++) {
            area(ArticleArea.class).add(0, 2, "新品口红" + i).createtime = "2027-01-" + (10 + i) + " 08:00";
        }
        // One like from user 99 makes article 1 the most liked, so it leads the hot sort with a
        // zan count of "1".
        area(ArticleArea.class).article(1).likes.add(99);
        ClientBeautyMagicActivity tips = openTips();
        ListView list = ((MXListView) tips.findViewById(R.id.beauty_list)).getListView();
        waitFor(() -> rows(list) == 10);
        // The row count is checked again after settling, so any second page load that appended
        // duplicates would show up as more than 10 rows.
        settle();
        assertEquals(10, rows(list));
        assertEquals("新品口红10", title(list, 0));

        // Selecting the last adapter position, footer included, reaches the end of the list and
        // asks for the next page. Page 2 adds the 2 older seeded articles, which gives 12 rows.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> rows(list) == 12);
        assertEquals("纹眉后七天的护理", title(list, 11));
        // A further scroll finds nothing left, so the footer turns to "没有更多了" and the count stays
        // at 12.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> "没有更多了".equals(footer(list)));
        assertEquals(12, rows(list));

        list.setSelection(0);
        // Switching to hot reloads from the first page, so the list drops back to 10 rows and the
        // liked article leads it.
        tips.findViewById(R.id.header_by_hot).performClick();
        waitFor(() -> rows(list) == 10);
        settle();
        assertEquals(10, rows(list));
        assertEquals("纹眉后七天的护理", title(list, 0));
        assertEquals("1", text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.zan_count));
    }

    @Test
    public void aTipTheClientLikedOpensLiked() throws Exception {
        // Article 2 is liked under the id of the client who is logged in, so its details screen
        // must open already showing "已赞".
        area(ArticleArea.class).article(2).likes.add(loginClient("13900000002", "123456").getId());
        ClientBeautyMagicActivity tips = openTips();
        ListView list = ((MXListView) tips.findViewById(R.id.beauty_list)).getListView();
        waitFor(() -> rows(list) == 2);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        ClientBeautyMagicDetailsActivity tip = Robolectric.buildActivity(ClientBeautyMagicDetailsActivity.class,
                shadowOf(tips).getNextStartedActivity()).setup().get();
        assertEquals("已赞", text(tip.getWindow().getDecorView(), R.id.zantext));
    }

    @Test
    public void aTipFoundBySearchIsLikedAndCommentedAfterLoggingIn() {
        ClientBeautyMagicActivity tips = openTips();
        ((ViewGroup) tips.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        ClientBeautySeachActivity search = Robolectric.buildActivity(ClientBeautySeachActivity.class,
                shadowOf(tips).getNextStartedActivity()).setup().get();
        EditText word = (EditText) search.findViewById(R.id.client_location_edit);
        ListView found = (ListView) search.findViewById(R.id.hot_seach_list);
        waitFor(() -> rows(found) == 2); // with no keyword yet, every tip
        word.setText("保湿");
        // Sending the IME search action from the field runs the keyword search. Only one tip
        // contains "保湿".
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(found) == 1);
        assertEquals("冬季保湿三步", text(found.getAdapter().getView(0, null, found), R.id.beauty_content));
        shadowOf(found).performItemClick(0);
        ClientBeautyMagicDetailsActivity tip = Robolectric.buildActivity(ClientBeautyMagicDetailsActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();

        // A guest's like opens the login screen, and the needBack extra asks it to return instead
        // of going on.
        tip.findViewById(R.id.zan_btn).performClick();
        Intent login = shadowOf(tip).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("needBack", false));
        // The account is created only after the guest's tap, so that tap saw no logged-in client.
        AccountsArea.Client client = area(AccountsArea.class).addClient("13900000002", "123456");
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The dialog shown as the login screen opens is confirmed before the form is filled.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) loginScreen.findViewById(R.id.username)).setText("13900000002");
        ((EditText) loginScreen.findViewById(R.id.password)).setText("123456");
        loginScreen.findViewById(R.id.m_login).performClick();
        waitFor(loginScreen::isFinishing);
        // With needBack set, a successful login finishes without starting another screen, which
        // leaves the tip's details on top.
        assertEquals(null, shadowOf(loginScreen).getNextStartedActivity());

        settle();
        // The same button tapped again after login now sends the like, which the server stores
        // under the new client's id.
        tip.findViewById(R.id.zan_btn).performClick();
        waitFor(() -> "已赞".equals(text(tip.getWindow().getDecorView(), R.id.zantext)));
        ArticleArea.Article article = area(ArticleArea.class).article(2);
        assertTrue(article.likes.contains(client.id));

        // The comment button opens the input panel. Sending hides it again once the comment is
        // stored.
        tip.findViewById(R.id.comment_btn).performClick();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) tip.findViewById(R.id.circleEt)).setText("很实用");
        settle();
        tip.findViewById(R.id.sendIv).performClick();
        waitFor(() -> tip.findViewById(R.id.editTextBodyLl).getVisibility() == View.GONE);
        assertEquals("很实用", article.comments.get(0).content);
    }

    @Test
    public void aSortChosenWhileAnotherLoadsListsThatSortOnlyAndTheHeaderOpensNoTip() throws Exception {
        area(ArticleArea.class).article(1).likes.add(99);
        ClientBeautyMagicActivity tips = openTips();
        ListView list = ((MXListView) tips.findViewById(R.id.beauty_list)).getListView();
        waitFor(() -> rows(list) == 2);
        String newest = title(list, 0);

        // The latch keeps every held request pending until countDown is called.
        CountDownLatch release = new CountDownLatch(1);
        // Holds appMessage/list.do calls that carry a type parameter, so a load of that kind stays
        // unanswered while the sort is switched back to newest.
        hold("appMessage/list.do", req -> req.has("type"), release);
        tips.findViewById(R.id.header_by_hot).performClick();
        ClientDiscoverFragmentTest.tap(list, 1); // while the hot tips load
        tips.findViewById(R.id.header_by_new).performClick();
        // Releasing the held response lets it arrive late. The list must still show the newest
        // sort that was chosen last, with its 2 rows and the same first title.
        release.countDown();
        settle();
        waitFor(() -> rows(list) > 0);
        assertEquals(2, rows(list));
        assertEquals(newest, title(list, 0));

        // a tap on the header's own space
        shadowOf(list).performItemClick(0);
        // No activity may start from a tap on the header position.
        assertEquals(null, shadowOf(tips).getNextStartedActivity());
    }
}
