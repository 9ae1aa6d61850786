/*
 * Robolectric tests of the friend circle feed reached from the My tab, with the test server's
 * circle store holding the posts. The first test uploads a friend's post with two photos as the
 * publish screen does. It then checks the feed row, likes it in the feed, opens the post through
 * its comment count and comments there. Back in the feed it checks the comment count and that a
 * sort tab shows no duplicate, then publishes a new post with an album photo that must lead the
 * feed. The second test stubs the feed, reuses one row's view for another row to check the poster
 * label, and taps during a refresh.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.melroza.circledemo.FriendCircleInfoActivity;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.fragment.ClientDiscoverFragmentTest;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import makeupserver.AccountsArea;
import makeupserver.CircleArea;
import okhttp3.Request;
import okhttp3.Response;

public class ClientFriendCircleActivityTest extends ServerTestCase {

    private static View row(ListView rows, int position) {
        // A null convert view builds a fresh row, so every call reads the adapter's current data.
        return rows.getAdapter().getView(position, null, rows);
    }


    /** The first button the screen added to its title bar. */
    private static View titleButton(Activity activity) {
        return ((LinearLayout) activity.findViewById(R.id.view_layout)).getChildAt(0);
    }

    @Test
    public void feedLikedCommentedOpenedAndANewPostLeadsIt() throws Exception {
        loginClient("13900000003", "123456");
        AccountsArea.Client friend = area(AccountsArea.class).addClient("13900000002", "123456");
        friend.nick_name = "小美";
        friend.id = 13; // an id whose digits are no run of "1234567890"
        // Two 300 by 200 JPEG files in the temp directory serve as the friend's photos.
        File a = jpeg(new File(System.getProperty("java.io.tmpdir"), "brow-a.jpg"), 300, 200);
        File b = jpeg(new File(System.getProperty("java.io.tmpdir"), "brow-b.jpg"), 300, 200);
        // the friend's post, sent as the publish screen sends one
        OkHttpUtils.post("http://s.service.example/appFriendsCircle/addFriendsCircle").params("user_id", "13")
                .params("content", "新眉形").params("myFile1", a).params("myFile2", b)
                .execute(new StringCallback() {
                    // The response is ignored. The test waits on the circle store instead, until
                    // the upload is stored.
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    }
                });
        CircleArea circle = area(CircleArea.class);
        waitFor(() -> circle.posts.size() == 1);

        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        // The My tab must be showing before its circle entry is tapped, and settle lets it finish.
        home.findViewById(R.id.main_tab_my).performClick();
        settle();
        home.findViewById(R.id.circle).performClick();
        // The controller is kept so the feed can later be paused and resumed.
        ActivityController<ClientFriendCircleActivity> feed = Robolectric.buildActivity(ClientFriendCircleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ListView rows = ((MXListView) feed.get().findViewById(R.id.discover_list)).getListView();
        // One post plus one more adapter row.
        waitFor(() -> rows.getAdapter().getCount() == 1 + 1);
        assertEquals("小美", text(row(rows, 0), R.id.nameTv));
        assertEquals("新眉形", text(row(rows, 0), R.id.contentTv));
        // The label view stays hidden for this friend's post.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.circle_type).getVisibility());
        ViewGroup images = (ViewGroup) row(rows, 0).findViewById(R.id.multiImagView);
        // The image grid's first child holds one view for each of the two uploaded photos.
        assertEquals(2, ((ViewGroup) images.getChildAt(0)).getChildCount());

        // like in the feed
        row(rows, 0).findViewById(R.id.m_zan).performClick();
        // After a like in the feed, the like count reads "(1)", the button is disabled and the
        // post stores one favor.
        waitFor(() -> "(1)".equals(text(row(rows, 0), R.id.m_zan)));
        assertFalse(row(rows, 0).findViewById(R.id.m_zan).isEnabled());
        assertEquals(1, circle.posts.get(0).favors.size());

        // the comment count opens the post: photos, liked once, the comments and a new one
        row(rows, 0).findViewById(R.id.m_commt).performClick();
        FriendCircleInfoActivity info = Robolectric.buildActivity(FriendCircleInfoActivity.class,
                shadowOf(feed.get()).getNextStartedActivity()).setup().get();
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.photo_list)).getAdapter().getItemCount());
        // The post opened from the feed already shows as liked, because the feed's like was stored
        // on the server.
        assertEquals("已赞", text(info.getWindow().getDecorView(), R.id.zantext));
        info.findViewById(R.id.comment_btn).performClick();
        ((EditText) info.findViewById(R.id.circleEt)).setText("好看");
        info.findViewById(R.id.sendIv).performClick();
        ListView comments = (ListView) info.findViewById(R.id.xlist);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals("好看", text(comments.getAdapter().getView(0, null, comments), R.id.contentTv));
        // A fresh screen built from the same intent shows the comment, which proves it was stored
        // and not only added on screen.
        FriendCircleInfoActivity again = Robolectric.buildActivity(FriendCircleInfoActivity.class,
                info.getIntent()).setup().get();
        ListView stored = (ListView) again.findViewById(R.id.xlist);
        waitFor(() -> stored.getAdapter().getCount() == 1);

        // back in the feed, and on a sort tab: the post once, with its comment counted
        feed.pause().resume();
        waitFor(() -> "(1)".equals(text(row(rows, 0), R.id.m_commt)));
        feed.get().findViewById(R.id.by_time).performClick();
        settle();
        // After the by_time sort tab, the feed still holds one post and no duplicate.
        assertEquals(1 + 1, rows.getAdapter().getCount());

        // publish a post with text and a photo; it leads the feed
        titleButton(feed.get()).performClick();
        Intent publishing = shadowOf(feed.get()).getNextStartedActivity();
        ClientPublishFcActivity publish = Robolectric.buildActivity(ClientPublishFcActivity.class, publishing).setup().get();
        ((EditText) publish.findViewById(R.id.publish_content)).setText("我的新作品");
        publish.findViewById(R.id.add_photo).performClick();
        // The photo dialog's negative button picks the source. After idling, the pick intent it
        // started is captured.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        File picture = jpeg(new File(publish.getCacheDir(), "album.jpg"), 400, 300);
        // The picked file comes back as a RESULT_OK result carrying its file Uri, as a gallery
        // would return it.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        RecyclerView photos = (RecyclerView) publish.findViewById(R.id.add_photo_list);
        waitFor(() -> photos.getAdapter().getItemCount() == 1 && !photos.isLayoutRequested());
        ImageView thumbnail = (ImageView) photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_img);
        // Publishing waits until Glide has loaded the thumbnail, so the photo row is fully bound
        // first.
        waitFor(() -> thumbnail.getDrawable() instanceof GlideDrawable);
        titleButton(publish).performClick();
        waitFor(publish::isFinishing);
        // The publish screen's result code is handed back to the feed, which then reloads with the
        // new post first.
        shadowOf(feed.get()).receiveResult(publishing, shadowOf(publish).getResultCode(), null);
        waitFor(() -> "我的新作品".equals(text(row(rows, 0), R.id.contentTv)));
        assertEquals(2 + 1, rows.getAdapter().getCount());
        // The new post is stored second, with its one photo.
        assertEquals(1, circle.posts.get(1).photos.size());
    }

    @Test
    public void aRecycledRowShowsItsPostersLabel() throws Exception {
        loginClient("13900000003", "123456");
        answer("appFriendsCircle/getFriendsCircleList", req -> {
            LinkedHashMap<String, Object> feed = new LinkedHashMap<>();
            feed.put("result", "01");
            List<Object> list = new ArrayList<>();
            // Only page 1 returns posts, one from user 13 and one whose publish_user is "官方推荐",
            // and later pages are empty.
            for (String user : "1".equals(req.param("currentPage")) ? new String[]{"13", "官方推荐"} : new String[0]) {
                LinkedHashMap<String, Object> post = new LinkedHashMap<>();
                post.put("circle_no", "FC" + user);
                post.put("username", "小美");
                post.put("content", "新眉形");
                post.put("publish_user", user);
                list.add(post);
            }
            feed.put("list", list);
            return feed;
        });
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_tab_my).performClick();
        settle();
        home.findViewById(R.id.circle).performClick();
        ClientFriendCircleActivity feed = Robolectric.buildActivity(ClientFriendCircleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = ((MXListView) feed.findViewById(R.id.discover_list)).getListView();
        waitFor(() -> rows.getAdapter().getCount() == 2 + 1);
        // Row 0's view is passed as the convert view for position 1, so the recycled view must
        // switch its label on for the labelled post.
        View recycled = rows.getAdapter().getView(1, row(rows, 0), rows);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.circle_type).getVisibility());
        assertEquals("官方推荐", text(recycled, R.id.circle_type));

        // pulled to refresh, and tapped while page 1 comes again
        ((MXListView) feed.findViewById(R.id.discover_list)).onRefresh();
        ClientDiscoverFragmentTest.tap(rows, 0);
        waitFor(() -> rows.getAdapter().getCount() == 2 + 1);
    }
}
