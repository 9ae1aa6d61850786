package com.melroza.circledemo.spannable;

import android.text.SpannableString;
import android.widget.Toast;

import com.obrefen.base.MApplication;

public class NameClickListener implements ISpanClick {
    private SpannableString userName;
    private String userId;

    /**
     * The first argument is stored as userName and the second as userId, whatever the parameter
     * names say.
     */
    public NameClickListener(SpannableString textPaint,String userName) {
        this.userName=textPaint;
        this.userId=userName;
    }

    @Override
    public void onClick(int position) {
        // Shows both stored values in a short toast, using the application context so it works
        // without an Activity.
        Toast.makeText(MApplication.getContext(), userName+" &id = "+userId, Toast.LENGTH_SHORT).show();
    }
}
