package com.obrefen.makeup.net.model;

/**
 * A service appointment row.
 */
public class SubscribeOrder {
}
