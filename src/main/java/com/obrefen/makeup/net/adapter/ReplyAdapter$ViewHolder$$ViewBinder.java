/*
 * Stores the reply row's only text view, id dimension, in the holder on bind and sets it to null
 * on unbind. The view is required, so a layout without it fails to bind.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ReplyAdapter$ViewHolder$$ViewBinder<T extends ReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public ReplyAdapter$ViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.dimension, "field \'dimension\'");
        target.dimension = (TextView)finder.castView(view, R.id.dimension, "field \'dimension\'");
    }

    public void unbind(T target) {
        target.dimension = null;
    }
}
