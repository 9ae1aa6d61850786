/*
 * Wires the sale main screen's layout views into the matching fields of ClientSaleMainActivityTwo
 * and routes four clickable views to its onclick method. bind runs once with a finder and a source
 * to search, first filling thirteen view fields and then attaching the click listeners. unbind
 * later clears those same thirteen fields so the activity stops holding view references. Each
 * field and click id here must match a view in the layout, or binding stops at that view.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientSaleMainActivityTwo$$ViewBinder<T extends ClientSaleMainActivityTwo> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each looked-up view until it is cast into its field or given a
        // listener.
        View view;
        // findRequiredView fails, naming the quoted field, if the id is missing from the source.
        // castView then converts the view to the field's declared type, so a layout or type
        // mismatch surfaces here rather than later as a null or cast error.
        view = finder.findRequiredView(source, R.id.iv_dianpu, "field 'dianpu'");
        target.dianpu = finder.castView(view, R.id.iv_dianpu, "field 'dianpu'");
        view = finder.findRequiredView(source, R.id.iv_xiangmu, "field 'xiangmu'");
        target.xiangmu = finder.castView(view, R.id.iv_xiangmu, "field 'xiangmu'");
        view = finder.findRequiredView(source, R.id.iv_mei, "field 'iv_mei'");
        target.iv_mei = finder.castView(view, R.id.iv_mei, "field 'iv_mei'");
        view = finder.findRequiredView(source, R.id.iv_yang, "field 'iv_yang'");
        target.iv_yang = finder.castView(view, R.id.iv_yang, "field 'iv_yang'");
        view = finder.findRequiredView(source, R.id.iv_cun, "field 'iv_cun'");
        target.iv_cun = finder.castView(view, R.id.iv_cun, "field 'iv_cun'");
        view = finder.findRequiredView(source, R.id.recycler_mei, "field 'mei'");
        target.mei = finder.castView(view, R.id.recycler_mei, "field 'mei'");
        view = finder.findRequiredView(source, R.id.recycler_yang, "field 'yang'");
        target.yang = finder.castView(view, R.id.recycler_yang, "field 'yang'");
        view = finder.findRequiredView(source, R.id.recycler_cun, "field 'cun'");
        target.cun = finder.castView(view, R.id.recycler_cun, "field 'cun'");
        view = finder.findRequiredView(source, R.id.recycler_hot, "field 'hot'");
        target.hot = finder.castView(view, R.id.recycler_hot, "field 'hot'");
        view = finder.findRequiredView(source, R.id.recycler_dianpu, "field 'recycler_dianpu'");
        target.recycler_dianpu = finder.castView(view, R.id.recycler_dianpu, "field 'recycler_dianpu'");
        view = finder.findRequiredView(source, R.id.swipy, "field 'swipyRefresh'");
        target.swipyRefresh = finder.castView(view, R.id.swipy, "field 'swipyRefresh'");
        view = finder.findRequiredView(source, R.id.ll_one, "field 'll_one'");
        target.ll_one = finder.castView(view, R.id.ll_one, "field 'll_one'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        // All four click ids share the activity's single onclick, which tells them apart by view
        // id. The debouncing listener drops rapid repeat clicks before doClick forwards the view.
        view = finder.findRequiredView(source, R.id.rl_xiangmu, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_dianpu, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_grabble, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Only the thirteen field references are nulled here. The click listeners stay attached to
     * their views, which still point back to the target.
     */
    @Override
    public void unbind(T target) {
        target.dianpu = null;
        target.xiangmu = null;
        target.iv_mei = null;
        target.iv_yang = null;
        target.iv_cun = null;
        target.mei = null;
        target.yang = null;
        target.cun = null;
        target.hot = null;
        target.recycler_dianpu = null;
        target.swipyRefresh = null;
        target.ll_one = null;
        target.scrollview = null;
    }
}
