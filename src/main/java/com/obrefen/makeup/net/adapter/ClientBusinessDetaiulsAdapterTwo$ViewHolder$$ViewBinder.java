/*
 * Copies the ten view references a ViewHolder needs out of an inflated row and clears them again.
 * ButterKnife.bind in the holder's constructor reaches bind here, and bind must finish before
 * getView touches any field; unbind is the reverse step.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientBusinessDetaiulsAdapterTwo$ViewHolder$$ViewBinder<T extends ClientBusinessDetaiulsAdapterTwo.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair looks up a view by id with findRequiredView, which throws, naming the quoted
        // field, if the id is absent from the inflated layout. castView then converts the view to
        // the field's declared type, ImageView or TextView.
        View view;
        view = finder.findRequiredView(source, R.id.iv_main, "field 'iv_main'");
        target.iv_main = finder.castView(view, R.id.iv_main, "field 'iv_main'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_name_dianpu, "field 'tv_name_dianpu'");
        target.tv_name_dianpu = finder.castView(view, R.id.tv_name_dianpu, "field 'tv_name_dianpu'");
        view = finder.findRequiredView(source, R.id.tv_type1, "field 'tv_type1'");
        target.tv_type1 = finder.castView(view, R.id.tv_type1, "field 'tv_type1'");
        view = finder.findRequiredView(source, R.id.tv_type2, "field 'tv_type2'");
        target.tv_type2 = finder.castView(view, R.id.tv_type2, "field 'tv_type2'");
        view = finder.findRequiredView(source, R.id.tv_type3, "field 'tv_type3'");
        target.tv_type3 = finder.castView(view, R.id.tv_type3, "field 'tv_type3'");
        view = finder.findRequiredView(source, R.id.tv_miaosu, "field 'tv_miaosu'");
        target.tv_miaosu = finder.castView(view, R.id.tv_miaosu, "field 'tv_miaosu'");
        // The field gengduo is read from id tv_gengduo, so the description string names the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.tv_gengduo, "field 'gengduo'");
        target.gengduo = finder.castView(view, R.id.tv_gengduo, "field 'gengduo'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
        target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
        view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
        target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the holder drop its references to the row's views; any field
        // read after this is null.
        target.iv_main = null;
        target.tv_name = null;
        target.tv_name_dianpu = null;
        target.tv_type1 = null;
        target.tv_type2 = null;
        target.tv_type3 = null;
        target.tv_miaosu = null;
        target.gengduo = null;
        target.iv_vip = null;
        target.tv_vip = null;
    }
}
