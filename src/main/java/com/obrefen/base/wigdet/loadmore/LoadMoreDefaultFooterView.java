/*
 * Footer that shows load-more state by switching a progress bar and a text line, both inflated in
 * setupViews. Each LoadMoreUIHandler callback sets which of the two is shown and what the text
 * says. The footer itself is hidden only while more data remains after a finished load.
 */
package com.obrefen.base.wigdet.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrefen.base.R;

public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private TextView mTextView;
    private ProgressBar mProgressBar;

    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and style 0,
     * so setupViews runs exactly once.
     */
    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.cube_views_load_more_default_footer, this);
        mTextView = (TextView) findViewById(R.id.cube_views_load_more_default_footer_text_view);
        mProgressBar = (ProgressBar) findViewById(R.id.cube_default_pro);
    }

    /**
     * Empties the text so only the spinner shows while a page loads.
     */
    @Override
    public void onLoading(LoadMoreContainer frame) {
        setVisibility(View.VISIBLE);
        mTextView.setText("");
        mProgressBar.setVisibility(VISIBLE);
    }

    /**
     * With hasMore true, the footer turns INVISIBLE and still keeps its space. Otherwise a grey
     * message is shown: empty=true, hasMore=false picks the loaded-empty string, and empty=false,
     * hasMore=false picks the no-more string.
     */
    @Override
    public void onLoadFinish(LoadMoreContainer frame, boolean empty, boolean hasMore) {

        mProgressBar.setVisibility(GONE);
        if (!hasMore) {
            setVisibility(View.VISIBLE);
            if (empty) {
                mTextView.setText(R.string.cube_views_load_more_loaded_empty);
                mTextView.setTextColor(Color.GRAY);
            } else {
                mTextView.setText(R.string.cube_views_load_more_loaded_no_more);
                mTextView.setTextColor(Color.GRAY);
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the click-to-load prompt with no spinner.
     */
    @Override
    public void onWaitToLoadMore(LoadMoreContainer frame) {
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.cube_views_load_more_click_to_load_more);
        mTextView.setTextColor(Color.GRAY);
    }

    /**
     * Shows the error text but leaves the footer's own visibility as it was before.
     */
    @Override
    public void onLoadError(LoadMoreContainer frame, int errorCode, String errorMessage) {
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.cube_views_load_more_error);
        mTextView.setTextColor(Color.GRAY);
    }
}
