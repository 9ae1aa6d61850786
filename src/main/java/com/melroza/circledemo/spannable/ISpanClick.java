package com.melroza.circledemo.spannable;

/**
 * A click on a span of text, at a position.
 */
public interface ISpanClick {
    void onClick(int position);
}
