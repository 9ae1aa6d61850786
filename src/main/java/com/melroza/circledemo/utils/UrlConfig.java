/*
 * Holds a shared, mutable server address string that is empty until assigned.
 */
package com.melroza.circledemo.utils;

public class UrlConfig {
    public static String IP = "";
}
