package com.obrefen.base.wigdet;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list form MBaseActivity.stopLoad(XListView) takes: an MXListView whose load-more round ends
 * with more pages still possible.
 */
public class XListView extends MXListView {

    public interface IXListViewListener extends MXListView.IXListViewListener {
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopLoadMore() {
        stopLoadMore(false, true);
    }
}
