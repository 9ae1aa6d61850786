/*
 * Builds a dark popup with the two action labels side by side in a horizontal row. The popup is
 * sized to its content and is focusable, so it takes input while shown.
 */
package com.melroza.circledemo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melroza.circledemo.bean.ActionItem;
import com.obrefen.base.util.UiUtils;

/**
 * Popup of a post's actions: like ("赞") and comment ("评论").
 */
public class SnsPopupWindow extends PopupWindow {

    public SnsPopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setBackgroundColor(0xFF4C5154);
        int padding = UiUtils.dip2px(context, 10);
        for (String title : new String[]{"赞", "评论"}) {
            TextView item = new TextView(context);
            item.setText(title);
            item.setTextColor(Color.WHITE);
            // Horizontal padding is twice the vertical: at density 2, padding is 20px, giving 40px
            // left and right and 20px above and below.
            item.setPadding(padding * 2, padding, padding * 2, padding);
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable also lets the back key close the popup.
        setFocusable(true);
        // A background lets a tap outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem actionitem, int position);
    }
}
