/*
 * Shows the logged-in client's messages in a swipe-menu list with pull-to-refresh. getData fetches
 * the list for MApplication.clientUser and fills ClientMessageAdapter; it runs on creation, on
 * each pull and after a successful delete. Swiping a row reveals one delete item, whose handler
 * sends a delete request and on success reloads through getData. Each request starts the refresh
 * indicator and stops it on every callback path. A listener set through setmesage is told the
 * message count after each successful load.
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientMessageAdapter;
import com.obrefen.makeup.net.model.DeleteMsgModel;
import com.obrefen.makeup.net.model.MessageModel;
import com.obrefen.makeup.net.net.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientMessageActivity extends MBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @Bind(R.id.mlist)
    SwipeMenuListView mlist;


    ClientMessageAdapter messageAdapter;


    /**
     * Opens the screen with no extras; the screen reads the user only from
     * MApplication.clientUser, which must already be set.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ClientMessageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_message);
        ButterKnife.bind(this);
        setTopBarTitle("消息");
        showBack();
        setTextColor(ContextCompat.getColor(context, R.color.client_main_topbar));
        messageAdapter = new ClientMessageAdapter(context);
        swipe_container.setOnRefreshListener(this);
        // Runs for each row's menu. Every row gets the same single delete item, so the index
        // passed to the click handler is 0.
        SwipeMenuCreator creater = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        ClientMessageActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFD,
                        0x53, 0x73)));
                // set item width
                openItem.setWidth(dip2px(ClientMessageActivity.this, 90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(dip2px(ClientMessageActivity.this, 10));
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        mlist.setMenuCreator(creater);
        mlist.setAdapter(messageAdapter);
        mlist.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                UiUtils.StartSwipeRefresh(swipe_container);
                // The request carries only the user id; the position and index of the tapped row
                // are not sent.
                UserManager.deleteMessage(context, MApplication.clientUser.getId() + "").enqueue(new Callback<DeleteMsgModel>() {
                    @Override
                    public void onResponse(Call<DeleteMsgModel> call, Response<DeleteMsgModel> response) {
                        // A result of "01" marks success, and a null body counts as failure.
                        // The server has cleared the messages, so the list is loaded again.
                        if (response.body() != null && "01".equals(response.body().getResult())) {
                            getData();
                        } else {
                            UiUtils.shortToast(context, "网络异常");
                        }
                        UiUtils.StopSwipeRefresh(swipe_container);
                    }

                    @Override
                    public void onFailure(Call<DeleteMsgModel> call, Throwable t) {
                        UiUtils.shortToast(context, "请检查网络连接");
                        UiUtils.StopSwipeRefresh(swipe_container);
                    }
                });

                // Returning false lets the list close the swipe menu after the tap.
                return false;
            }
        });
        getData();
    }

    /**
     * Converts dp to pixels and rounds to the nearest int by adding 0.5 before truncating. At
     * density 2.0, 90 dp gives 180.5 and returns 180; at density 1.5, 10 dp gives 15.5 and returns
     * 15.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void getData() {
        UiUtils.StartSwipeRefresh(swipe_container);
        // Needs MApplication.clientUser to be non-null, since its id is read before the request is
        // sent.
        UserManager.userMessage(context, MApplication.clientUser.getId() + "").enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    messageAdapter.setDatas(response.body().getList());
                    messageAdapter.notifyDataSetChanged();
                    // The callback, when one was set through setmesage, receives the loaded
                    // message count.
                    if (messageOnclickItem != null)
                        messageOnclickItem.onclickItem(response.body().getList().size());
                } else {
                    // On an error status or any other result the old rows stay, and only a toast
                    // appears.
                    UiUtils.shortToast(context, "网络异常");
                }
                UiUtils.StopSwipeRefresh(swipe_container);

            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {
                // onFailure covers transport errors such as no connection; server error statuses
                // arrive in onResponse with a null body.
                t.printStackTrace();
                UiUtils.shortToast(context, "网络请求异常");
                UiUtils.StopSwipeRefresh(swipe_container);
            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }


    public interface MessageOnclickItem {
        void onclickItem(int count);
    }

    /**
     * Null until setmesage is called; getData checks it before calling.
     */
    private MessageOnclickItem messageOnclickItem;

    public void setmesage(MessageOnclickItem messageOnclickItem) {
        this.messageOnclickItem = messageOnclickItem;
    }
}
