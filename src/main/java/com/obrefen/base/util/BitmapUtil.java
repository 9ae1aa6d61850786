/*
 * Loads pictures from a path, a bitmap or a content uri, scaling large ones down by a power of two
 * so the longer side ends up at most 1280 pixels, and writes bitmaps to disk as JPEG. Every decode
 * runs in two passes: the first reads only the size, sampleSize picks the factor, and the second
 * decodes the pixels.
 */
package com.obrefen.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures scaled down to at most MAX_SIDE pixels and writes them as JPEG.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the first source given: a file path, a bitmap (returned as it is) or a content uri.
     */
    public static Bitmap compressBitmap(String path, Bitmap bitmap, Context context, Uri uri) throws IOException {
        // A path wins over a bitmap, and both over the uri; when path is set but cannot be decoded
        // the result is null.
        if (path != null) {
            return decodeFile(path);
        }
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes it; the second open starts
        // again from the first byte.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static void saveFile(Bitmap bitmap, String path) throws IOException {
        saveFile(bitmap, path, 80);
    }

    /**
     * Decodes src scaled down and writes it to dst at the given JPEG quality; returns dst.
     */
    public static String compressImage(String src, String dst, int quality) throws IOException {
        Bitmap bitmap = decodeFile(src);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        saveFile(bitmap, dst, quality);
        return dst;
    }

    private static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int size = 1;
        // Integer division, doubling until the longer side fits: 2600 wide gives 2600, 1300, then
        // 650 at size 4, while 2561 gives 1280 already at size 2.
        while (Math.max(options.outWidth, options.outHeight) / size > MAX_SIDE) {
            size *= 2;
        }
        return size;
    }

    private static void saveFile(Bitmap bitmap, String path, int quality) throws IOException {
        File file = new File(path);
        FileHandler.getInstance().createDirectory(file.getParent());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
