/*
 * Looks up the icon and title views of a type-grid cell by their ids and stores them in the
 * holder; unbind sets both fields back to null.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientTopTeacherTypeAdapter$BeautyHotHolder$$ViewBinder<T extends ClientTopTeacherTypeAdapter.BeautyHotHolder> implements ButterKnife.ViewBinder<T> {
    public ClientTopTeacherTypeAdapter$BeautyHotHolder$$ViewBinder() {
    }

    /**
     * The icon comes from the view with id img and the title from id title. Each lookup is
     * required, so a missing id fails the bind.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.img, "field \'mCircleIcon\'");
        target.mCircleIcon = (ImageView)finder.castView(view, R.id.img, "field \'mCircleIcon\'");
        view = (View)finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = (TextView)finder.castView(view, R.id.title, "field \'title\'");
    }

    public void unbind(T target) {
        target.mCircleIcon = null;
        target.title = null;
    }
}
