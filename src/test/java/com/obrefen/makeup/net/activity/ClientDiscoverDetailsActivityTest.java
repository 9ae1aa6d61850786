/*
 * Robolectric tests of the discover post details screen against a test server. Each test seeds
 * clients, a shop service and a post. The first test also stores a comment and a reply through the
 * app's own DiscoverManager calls, then opens the post from the discover feed. It drives the
 * comment box to comment on the post, reply to a comment and reply to a reply, and checks both the
 * shown rows and what the server stored. The second test likes a post and checks that a second
 * like only shows a toast.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.fragment.ClientDiscoverFragmentTest;
import com.obrefen.makeup.net.net.DiscoverManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import makeupserver.AccountsArea;
import makeupserver.DiscoverArea;

public class ClientDiscoverDetailsActivityTest extends ServerTestCase {


    /**
     * Fills the comment box and taps send. The caller must already have opened the box through a
     * comment or reply tap.
     */
    private static void send(ClientDiscoverDetailsActivity details, String content) {
        ((EditText) details.findViewById(R.id.circleEt)).setText(content);
        // a tap apart from the one that opened the input box
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.sendIv).performClick();
    }

    /** The shown row of a comment, once the list is laid out again. */
    private static View comment(RecyclerView comments, int position) {
        // A RecyclerView binds rows only during layout, so this waits until no layout is pending
        // and the holder exists before returning its item view.
        waitFor(() -> !comments.isLayoutRequested() && comments.findViewHolderForAdapterPosition(position) != null);
        return comments.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Arguments alternate key and value. For example, params("a", "1", "b", "2") gives {a=1, b=2},
     * and an odd count throws at pairs[i + 1].
     */
    private static HashMap<String, String> params(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void commentsAndRepliesToACommentAndToAReply() throws Exception {
        int me = loginClient("13900000003", "123456").getId();
        // The logged-in client is named 小丽, the name expected on the comments and replies this
        // test sends.
        area(AccountsArea.class).clientByPhone("13900000003").nick_name = "小丽";
        AccountsArea.Client author = area(AccountsArea.class).addClient("13900000002", "123456");
        author.nick_name = "小美";
        AccountsArea.Client other = area(AccountsArea.class).addClient("13900000004", "123456");
        other.nick_name = "小红";
        int serviceId = ClientDiscoverFragmentTest.shopService(server, "美丽小店", "30.28", "120.15").id;
        int postId = ClientDiscoverFragmentTest.post(server, author.id, serviceId, "第1篇", null);
        // the author's comment and another client's reply to it, through the app's calls
        DiscoverManager.discoverComment(RuntimeEnvironment.getApplication(), params("backid", "" + author.id,
                "content", "欢迎来店", "serviceid", "" + serviceId, "userid", "" + author.id, "soid", "" + postId)).execute();
        DiscoverArea.Review post = area(DiscoverArea.class).post(postId);
        // A reply to the author's comment by the other client, with an empty reply_id. It is shown
        // as "小红回复小美：我也想去".
        DiscoverManager.addFccr(RuntimeEnvironment.getApplication(), params("evaluate_id", "" + post.comments.get(0).ev_id,
                "reply_id", "", "content", "我也想去", "user_id", "" + other.id, "reply_type", "1")).execute();

        ClientMainTabActivity home = ClientDiscoverFragmentTest.discoverTab();
        ListView rows = ClientDiscoverFragmentTest.feed(home);
        // One post plus one more adapter row.
        waitFor(() -> rows.getAdapter().getCount() == 1 + 1);
        rows.performItemClick(null, 0, 0);
        ClientDiscoverDetailsActivity details = Robolectric.buildActivity(ClientDiscoverDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView comments = (RecyclerView) details.findViewById(R.id.serve_commentList);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("美丽小店", text(details.getWindow().getDecorView(), R.id.business_name));
        assertEquals("5星", text(details.getWindow().getDecorView(), R.id.serve_lv));
        assertEquals("小美", text(comment(comments, 0), R.id.comment_user_name));
        assertEquals("欢迎来店", text(comment(comments, 0), R.id.comment_content));
        ListView replies = (ListView) comment(comments, 0).findViewById(R.id.reply_list);
        // A reply row reads as replier, "回复", target, then the content.
        assertEquals("小红回复小美：我也想去", text(replies.getAdapter().getView(0, null, replies), R.id.dimension));

        // comment on the post
        details.findViewById(R.id.comment_btn).performClick();
        send(details, "真好看");
        // The new comment is second and labelled "2楼", and the stored name of the logged-in client
        // is shown on it.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("小丽", text(comment(comments, 1), R.id.comment_user_name));
        assertEquals("2楼", text(comment(comments, 1), R.id.comment_lv));

        // reply to the author's comment
        comment(comments, 0).performClick();
        send(details, "谢谢");
        waitFor(() -> post.comments.get(0).replies.size() == 2);
        // and to the other client's reply
        waitFor(() -> ((ListView) comment(comments, 0).findViewById(R.id.reply_list)).getAdapter().getCount() == 2);
        // The reply list is fetched again because the comment row is rebound after the new reply.
        ListView shown = (ListView) comment(comments, 0).findViewById(R.id.reply_list);
        assertEquals("小丽回复小美：谢谢", text(shown.getAdapter().getView(1, null, shown), R.id.dimension));
        // Tapping the other client's reply, at index 0, aims the next send at 小红 instead of the
        // comment's author.
        shown.performItemClick(null, 0, 0);
        send(details, "一起去");
        waitFor(() -> ((ListView) comment(comments, 0).findViewById(R.id.reply_list)).getAdapter().getCount() == 3);
        shown = (ListView) comment(comments, 0).findViewById(R.id.reply_list);
        assertEquals("小丽回复小红：一起去", text(shown.getAdapter().getView(2, null, shown), R.id.dimension));
        // The stored reply keeps the sender as userid and the replied-to client as target.
        assertEquals(me, post.comments.get(0).replies.get(2).userid);
        assertEquals(other.id, post.comments.get(0).replies.get(2).target);
    }

    @Test
    public void aPostIsLikedOnce() throws Exception {
        int me = loginClient("13900000003", "123456").getId();
        AccountsArea.Client author = area(AccountsArea.class).addClient("13900000002", "123456");
        int serviceId = ClientDiscoverFragmentTest.shopService(server, "美丽小店", "30.28", "120.15").id;
        int postId = ClientDiscoverFragmentTest.post(server, author.id, serviceId, "第1篇", null);
        ClientMainTabActivity home = ClientDiscoverFragmentTest.discoverTab();
        ListView rows = ClientDiscoverFragmentTest.feed(home);
        waitFor(() -> rows.getAdapter().getCount() == 1 + 1);
        rows.performItemClick(null, 0, 0);
        ClientDiscoverDetailsActivity details = Robolectric.buildActivity(ClientDiscoverDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        details.findViewById(R.id.zan_btn).performClick();
        waitFor(() -> "已赞".equals(text(details.getWindow().getDecorView(), R.id.zantext)));
        // The post's likes hold only the logged-in client's id.
        assertEquals("[" + me + "]", area(DiscoverArea.class).post(postId).likes.toString());
        // A second tap on like shows the toast "已经赞过了" once the looper settles.
        details.findViewById(R.id.zan_btn).performClick();
        settle();
        assertEquals("已经赞过了", latestToast());
    }
}
