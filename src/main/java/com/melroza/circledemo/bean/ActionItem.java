package com.melroza.circledemo.bean;

/**
 * One action of a post's popup menu.
 */
public class ActionItem {

    public CharSequence mTitle;
}
