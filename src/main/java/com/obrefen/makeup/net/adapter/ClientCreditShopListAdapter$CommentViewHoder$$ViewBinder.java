/*
 * Fills the four views of a credit-shop product row by finding each id in the inflated layout,
 * casting it to its field type and assigning it; unbind sets them back to null.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientCreditShopListAdapter$CommentViewHoder$$ViewBinder<T extends ClientCreditShopListAdapter.CommentViewHoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the layout lacks the id, so the
        // creditshop_item layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.credit, "field 'credit'");
        target.credit = finder.castView(view, R.id.credit, "field 'credit'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.title = null;
        target.credit = null;
        target.price = null;
    }
}
