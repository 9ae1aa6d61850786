/*
 * Opens PicShowActivity with intents that carry a PicData list, a start position and a type. For
 * local files, the test checks the title counter and where the delete action sits. It then checks
 * that confirming a delete removes the file and shrinks the counter. Finally it checks that
 * finishing returns the remaining paths, in order, with RESULT_OK. For server paths, it checks
 * that no action is offered and that the pager holds every picture.
 */
package com.obrefen.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.R;
import com.obrefen.base.model.PicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PicShowActivityTest {

    /**
     * setup takes the activity through create, start, resume and visible, so the layout is
     * measured; the position checks rely on that.
     */
    private ActivityController<PicShowActivity> open(ArrayList<PicData> datas, int position, int type) {
        Intent intent = new Intent()
                .putExtra(PicShowActivity.PARAMS_POSITION, position)
                .putExtra(PicShowActivity.PARAMS_TYPE, type)
                .putParcelableArrayListExtra(PicShowActivity.PARAMS_DATA, datas);
        return Robolectric.buildActivity(PicShowActivity.class, intent).setup();
    }

    private static String title(Activity activity) {
        // The title counts from one over the total, so start position 1 of three files reads
        // "2/3".
        return ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString();
    }

    @Test
    public void deletingAPickedPhotoRemovesTheFileAndHandsBackTheRest() throws Exception {
        ArrayList<PicData> datas = new ArrayList<>();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(MApplication.tempImgPath, "pick" + i + ".jpg");
            files[i].getParentFile().mkdirs();
            // createNewFile returns false when an earlier run left the file behind, so an existing
            // file is accepted too.
            assertTrue(files[i].createNewFile() || files[i].exists());
            // Only the file path is set; the first PicData field stays null for local pictures.
            datas.add(new PicData(null, files[i].getPath()));
        }
        PicShowActivity activity = open(datas, 1, PicShowActivity.TYPE_FILE).get();
        assertEquals("2/3", title(activity));

        LinearLayout actions = (LinearLayout) activity.findViewById(R.id.view_layout);
        // the delete action stands at the right end of the title bar, clear of the back arrow
        assertEquals(activity.findViewById(R.id.topbar).getWidth(), actions.getRight());
        // The delete action must sit to the right of the back arrow and end at the bar's right
        // edge.
        assertTrue(actions.getLeft() > activity.findViewById(R.id.top_bar_back).getRight());
        actions.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the dialog click posted, so the delete has
        // finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        // Deleting the middle of three leaves the view at index 1, which now holds the former
        // third picture, so the title reads "2/2".
        assertEquals("2/2", title(activity));

        // Finishing as a back press would; the result must already carry the list of surviving
        // pictures.
        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PicData> rest = result.getParcelableArrayListExtra(PicShowActivity.PARAMS_DATA);
        assertEquals(2, rest.size());
        assertEquals(files[0].getPath(), rest.get(0).getFilePath());
        assertEquals(files[2].getPath(), rest.get(1).getFilePath());
    }

    @Test
    public void serverPhotosAreShownWithoutDelete() {
        ArrayList<PicData> datas = new ArrayList<>();
        datas.add(new PicData("upload/a.jpg", null));
        datas.add(new PicData("upload/b.jpg", null));
        PicShowActivity activity = open(datas, 0, PicShowActivity.TYPE_NET).get();
        assertEquals("1/2", title(activity));
        // An empty action container means no delete button is offered for server pictures.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.view_layout)).getChildCount());
        assertEquals(2, activity.mPicPager.getAdapter().getCount());
    }
}
