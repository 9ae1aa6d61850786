/*
 * Binds the single image view with id iv_main into a detail-image holder and clears that field
 * again on unbind. The lookup is required, so a layout without that id fails to bind.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class DetailsImageAdapter$DetailsHolder$$ViewBinder<T extends DetailsImageAdapter.DetailsHolder> implements ButterKnife.ViewBinder<T> {
    public DetailsImageAdapter$DetailsHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.iv_main, "field \'iv_main\'");
        target.iv_main = (ImageView)finder.castView(view, R.id.iv_main, "field \'iv_main\'");
    }

    public void unbind(T target) {
        target.iv_main = null;
    }
}
