/*
 * Click handler for a user name span in a comment line. On click it shows a short toast with the
 * name and the user id through the application-wide context, and it ignores the clicked position.
 */
package com.melroza.circledemo.spannable;

import android.text.SpannableString;
import android.widget.Toast;

import com.obrefen.base.MApplication;

public class NameClickListener implements ISpanClick {
    private SpannableString userName;
    private String userId;

    public NameClickListener(SpannableString userName,String userId) {
        this.userName=userName;
        this.userId=userId;
    }

    @Override
    public void onClick(int position) {
        Toast.makeText(MApplication.getContext(), userName+" &id = "+userId, Toast.LENGTH_SHORT).show();
    }
}
