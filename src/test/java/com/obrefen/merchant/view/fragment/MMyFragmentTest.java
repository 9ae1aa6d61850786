/*
 * Follows an avatar change from the "my" tab. Tapping the avatar opens a chooser dialog whose
 * negative button starts an album pick, and the pick result starts a crop request. The crop result
 * then starts an upload, which ends with a success toast. The test then checks that the stored
 * picture URL agrees across the server's merchant record, the in-memory user, the copy saved in
 * preferences and a fresh login answer.
 */
package com.obrefen.merchant.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MUser;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.my.MyTab;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import makeupserver.AccountsArea;

public class MMyFragmentTest extends ServerTestCase {

    @Test
    public void anAlbumPictureIsCroppedUploadedAndKeptAsTheAvatar() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = MyTab.home();
        assertEquals("美丽小店", ((TextView) home.findViewById(R.id.m_name)).getText().toString());

        home.findViewById(R.id.mico).performClick();
        // The negative button leads to the album, as the PICK action asserted below confirms.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = jpeg(new File(home.getCacheDir(), "album.jpg"), 600, 400);
        // The picked file's URI is returned as the result data, which is what makes the screen
        // start the crop request.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names its output file in the "output" extra; a 150 by 150 JPEG is
        // written there before the result returns, so the upload has a file to send.
        jpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 150, 150);
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> "上传成功".equals(latestToast()));

        String url = area(AccountsArea.class).merchantByPhone("13800000001").bus_img_url;
        assertNotNull(url);
        assertEquals(url, MApplication.mUser.getBus_img_url());
        assertEquals(url, GsonHelper.fromJson(prefs().getString("User", ""), MUser.MyBusBean.class).getBus_img_url());
        // A new login request shows that the server itself returns the new URL, not only the app's
        // local state.
        String login = Http.login(RuntimeEnvironment.getApplication(), "13800000001", "123456", "1").execute().body().string();
        assertEquals(url, GsonHelper.fromJson(login, MUser.class).getMyBus().getBus_img_url());
    }
}
