/*
 * Checks that pictures picked for the merchant's registration form are shrunk to a longest side of
 * at most 1280. An album pick writes a scaled file, and a camera photo written to the EXTRA_OUTPUT
 * file is recompressed in place. The test walks from the merchant home to the form. For the camera
 * path it sets the external storage state to mounted and registers a stub content provider under
 * the media store authority.
 */
package com.obrefen.merchant.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.obrefen.base.MApplication;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class PhotoPickingTest extends ServerTestCase {

    private static int longestSide(File picture) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds decodes only the image header, so width and height are read without
        // allocating a bitmap; the larger of the two is checked against 1280.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), options);
        return Math.max(options.outWidth, options.outHeight);
    }

    @Test
    public void albumAndCameraPicturesAreCompressedAndShown() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        // These three clicks lead from the merchant home to the form; the last one starts
        // MRgister7Activity, and the form is built from that intent.
        home.findViewById(R.id.m_discovered).performClick();
        home.findViewById(R.id.m_js).performClick();
        home.findViewById(R.id.m_top_bar_right).performClick();
        MRgister7Activity form = Robolectric.buildActivity(MRgister7Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // album: a large picture is scaled down into the slot's file
        pickFromAlbum(form, (ImageView) form.findViewById(R.id.MCarded), 3000, 2000);
        assertTrue(longestSide(new File(MApplication.imgPath, "file.jpg")) <= 1280);

        // camera (memory card mounted, the media scanner there): the photo written to
        // EXTRA_OUTPUT is compressed in place
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaScanner under MediaStore.AUTHORITY, so calls the app makes to the media
        // store provider reach this stub.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ImageView living = (ImageView) form.findViewById(R.id.Living);
        living.performClick();
        // Clicking the slot opens a dialog, and its positive button picks the camera. Idling the
        // main looper lets the camera start go through.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file path comes out of the EXTRA_OUTPUT uri and must be file2.jpg in the app's image
        // directory.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(MApplication.imgPath, "file2.jpg"), photo);
        // The photo is written to that path at 3000x2000 as a camera would. Its size is kept to
        // check that it shrank after the result comes back with no data intent.
        long taken = jpeg(photo, 3000, 2000).length();
        shadowOf(form).receiveResult(camera, RESULT_OK, null);
        assertShown(living);
        assertTrue(photo.length() < taken);
        assertTrue(longestSide(photo) <= 1280);
    }

    private static final int RESULT_OK = android.app.Activity.RESULT_OK;

    /** The device's media scanner, as far as starting the camera with a file uri asks it. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers any method with a file uri under EXTRA_STREAM, built from the path passed as
         * arg.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
