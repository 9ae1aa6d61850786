package com.melroza.circledemo.mvp.modle;

import android.content.Context;

/**
 * Data side of the circle presenter.
 */
public class CircleModel {

    private Context mContext;

    public CircleModel(Context context) {
        mContext = context;
    }
}
