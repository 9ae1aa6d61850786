/*
 * Wires the three widgets of a top-teacher row holder to their views. bind looks each one up by id
 * in the source and casts it into the holder field. unbind clears the same three fields so the
 * holder no longer references the views.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientTopTeacherAdapter$TopTeacherHolder$$ViewBinder<T extends ClientTopTeacherAdapter.TopTeacherHolder> implements ButterKnife.ViewBinder<T> {
    public ClientTopTeacherAdapter$TopTeacherHolder$$ViewBinder() {
    }

    /**
     * Each id is required, so a layout lacking teacher_icon, teacher_name or serve_count fails
     * here. The quoted field name only labels that failure message.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.teacher_icon, "field \'mTeacherIcon\'");
        target.mTeacherIcon = (ImageView)finder.castView(view, R.id.teacher_icon, "field \'mTeacherIcon\'");
        view = (View)finder.findRequiredView(source, R.id.teacher_name, "field \'mTeacherName\'");
        target.mTeacherName = (TextView)finder.castView(view, R.id.teacher_name, "field \'mTeacherName\'");
        view = (View)finder.findRequiredView(source, R.id.serve_count, "field \'mServeCount\'");
        target.mServeCount = (TextView)finder.castView(view, R.id.serve_count, "field \'mServeCount\'");
    }

    public void unbind(T target) {
        target.mTeacherIcon = null;
        target.mTeacherName = null;
        target.mServeCount = null;
    }
}
