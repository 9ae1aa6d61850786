/*
 * Round avatar view: a CircleImageView with only the XML constructor, so it is created from layout
 * files.
 */
package com.melroza.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Round avatar image.
 */
public class CircularImage extends CircleImageView {

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
