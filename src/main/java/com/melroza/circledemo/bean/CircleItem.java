package com.melroza.circledemo.bean;

/**
 * A circle post shown in the feed.
 */
public class CircleItem {
}
