package com.melroza.circledemo.utils;

public class DatasUtil {
    /**
     * Banner pictures shown when the server has none.
     */
    public static final String[] PHOTOS = {
            "http://image.app.example/banner/1.jpg",
            "http://image.app.example/banner/2.jpg",
            "http://image.app.example/banner/3.jpg"
    };
}
