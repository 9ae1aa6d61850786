/*
 * Tests writing and listing merchant posts on the post list and editor screens against the test
 * server. The first test publishes a post with a category, a title, a picture and two text blocks,
 * then checks the list row and the stored article. The second seeds a post, likes it and comments
 * on it through client-side calls, then checks the hot list and the rendered article page. The
 * third forces HTTP errors on the list, category and publish calls and checks that the progress
 * dialog closes and the editor stays open.
 */
package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrefen.base.model.MUser;
import com.obrefen.merchant.R;
import com.obrefen.makeup.net.model.BeautyMagicModel;
import com.obrefen.makeup.net.net.BeautyfulManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import makeupserver.AccountsArea;
import makeupserver.ArticleArea;

public class ImgListActivityTest extends ServerTestCase {

    /**
     * Builds a fresh row view from the adapter, with no view to recycle, and reads its built-in
     * text1 label.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void aPostIsPublishedInACategoryAndListed() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        ImgListActivity posts = MyTab.open(R.id.mimage_text, ImgListActivity.class);
        // The empty-list toast marks the end of the first load before the add button is tapped.
        waitFor(() -> "暂无数据".equals(latestToast()));
        ((LinearLayout) posts.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        Intent add = shadowOf(posts).getNextStartedActivity();

        MImagetextActivity editor = Robolectric.buildActivity(MImagetextActivity.class, add).setup().get();
        Spinner types = (Spinner) editor.findViewById(R.id.type_list);
        // Categories load asynchronously, so the selection waits for all three; position 2 is the
        // one later stored as cateid 3.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        types.setSelection(2);
        settle();
        ((EditText) editor.findViewById(R.id.m_title)).setText("纹眉后的护理");
        pickFromAlbum(editor, (ImageView) editor.findViewById(R.id.text_image), 800, 600);
        ((EditText) editor.findViewById(R.id.m_content)).setText("先冷敷");
        editor.findViewById(R.id._continue).performClick();
        // The continue button appends a block to this layout; the last child is that new block,
        // and it gets text but no picture.
        LinearLayout blocks = (LinearLayout) editor.findViewById(R.id.mimagetext_lin);
        ((EditText) blocks.getChildAt(blocks.getChildCount() - 1).findViewById(R.id.m_content)).setText("无图的字");
        ((LinearLayout) editor.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        // Publishing closes the editor once the server accepts the post.
        waitFor(editor::isFinishing);
        assertEquals("图文推送成功", latestToast());

        // Returning the add intent with result code 10013 makes the list reload, and the new post
        // then appears as its single row.
        shadowOf(posts).receiveResult(add, 10013, null);
        ListView list = (ListView) posts.findViewById(R.id.my_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("纹眉后的护理", row(list, 0));
        ArticleArea.Article post = area(ArticleArea.class).articles.get(2);
        assertEquals(3, post.cateid);
        // The first text block is stored at index 1 together with its picture, and text index 2 is
        // asserted empty.
        assertEquals("先冷敷", post.txt[1]);
        assertNotNull(post.img[1]);
        assertNull(post.txt[2]);
    }

    @Test
    public void aCustomersLikeAndCommentShowOnThePost() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        // The post is seeded directly on the server in category 3, which the hot list shows by its
        // category name.
        int id = area(ArticleArea.class).add(bus.getId(), 3, "纹眉后的护理").id;
        AccountsArea.Client client = area(AccountsArea.class).addClient("13900000002", "123456");
        client.nick_name = "小美";

        // "01" is the success code the like call returns.
        assertEquals("01", BeautyfulManager.beautyZan(RuntimeEnvironment.getApplication(), "" + id, "" + client.id).execute().body().get("result"));
        // The comment text travels percent-encoded in the form body, as the form content type
        // requires.
        assertTrue(post("appMessage/messageComment", "userid=" + client.id + "&content=%E5%AD%A6%E5%88%B0%E4%BA%86&inforid=" + id).contains("\"01\""));

        // The hot list, type "1", page "1", is requested as the client, so the first entry reports
        // that client's like state and the like count.
        HashMap<String, String> hot = new HashMap<>();
        hot.put("userid", "" + client.id);
        hot.put("type", "1");
        hot.put("currentPage", "1");
        BeautyMagicModel.ListBean first = BeautyfulManager.getBeautyList(RuntimeEnvironment.getApplication(), hot).execute().body().getList().get(0);
        assertEquals("纹眉后的护理", first.getTitle());
        assertEquals("纹绣", first.getName());
        assertEquals("已赞", first.getLove());
        assertEquals("1", first.getCount());
        // The article page shows each comment with the commenter's nickname in bold, followed by
        // the text.
        String page = post("mystatic/information.html?msg_id=" + id, "");
        assertTrue(page, page.contains("<b>小美</b> 学到了"));
    }

    /** A form POST as OkHttpUtils and the WebView send them; the answer's text. */
    private String post(String path, String form) throws Exception {
        // Opens a fresh connection per call; setDoOutput switches it to POST before the body is
        // written.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void failedAnswersEndTheIndicatorAndKeepTheEditorOpen() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        // The error is set before the screen opens, so its very first list load fails.
        httpError("appMessage/list.do");
        ImgListActivity posts = MyTab.open(R.id.mimage_text, ImgListActivity.class);
        waitFor(() -> ShadowToast.showedToast("网络异常")); // the new home's lists may toast after it
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The category call fails here, so the editor can still be opened but gets no categories.
        httpError("appMessage/messageType.do");
        ((LinearLayout) posts.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        MImagetextActivity editor = Robolectric.buildActivity(MImagetextActivity.class, shadowOf(posts).getNextStartedActivity()).setup().get();
        waitFor(() -> "获取资讯分类失败".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Only the title is filled; the publish call then fails, and the editor must not finish.
        httpError("appMessage/goMassage");
        ((EditText) editor.findViewById(R.id.m_title)).setText("纹眉后的护理");
        ((LinearLayout) editor.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        waitFor(() -> "推送失败".equals(latestToast()));
        assertFalse(editor.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
