package com.obrefen.makeup.net.model;

/**
 * The measured size of one picture in the technician feed; isNull() until setSize is called.
 */
public class SizeModel {

    private String url;
    private int width;
    private int height;

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNull() {
        return width == 0 || height == 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
