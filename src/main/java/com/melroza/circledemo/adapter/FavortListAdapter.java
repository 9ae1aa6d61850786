package com.melroza.circledemo.adapter;

/**
 * Likes of a post in the feed.
 */
public class FavortListAdapter {
}
