package com.obrefen.merchant.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.MRgister7Activity;
import com.obrefen.merchant.view.service.TecinfoActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import makeupserver.ShopArea;

public class MDiscoveredFragmentTest extends ServerTestCase {

    private static String rowName(SwipeMenuListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.MName)).getText().toString();
    }

    private static void waitForImage(ImageView view) {
        waitFor(() -> view.getDrawable() != null);
    }

    @Test
    public void techniciansAreAddedOpenedEditedAndSwipedAway() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        home.findViewById(R.id.m_discovered).performClick();
        home.findViewById(R.id.m_js).performClick();
        settle();
        assertEquals("暂无数据", latestToast());

        home.findViewById(R.id.m_top_bar_right).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        MRgister7Activity form = Robolectric.buildActivity(MRgister7Activity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.MName)).setText("王师傅");
        ((EditText) form.findViewById(R.id.MBriefing)).setText("十年纹绣经验");
        pickFromAlbum(form, form.findViewById(R.id.MCarded));
        waitForImage((ImageView) form.findViewById(R.id.MCarded));
        pickFromAlbum(form, form.findViewById(R.id.Living));
        waitForImage((ImageView) form.findViewById(R.id.Living));
        form.findViewById(R.id.m_add).performClick();
        waitFor(form::isFinishing);
        assertEquals(10010, shadowOf(form).getResultCode());
        shadowOf(home).receiveResult(add, 10010, null);

        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("王师傅", rowName(list, 0));
        ShopArea.Technician technician = area(ShopArea.class).technicians.get(0);
        assertEquals("十年纹绣经验", technician.content);
        assertEquals("[myFile10, myFile20]", technician.photos.keySet().toString());

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        TecinfoActivity info = Robolectric.buildActivity(TecinfoActivity.class, open).setup().get();
        assertEquals("王师傅", ((TextView) info.findViewById(R.id.MName)).getText().toString());
        assertEquals("十年纹绣经验", ((TextView) info.findViewById(R.id.MBriefing)).getText().toString());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) info.findViewById(R.id.idphoto_list)).getAdapter().getItemCount());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) info.findViewById(R.id.photo_list)).getAdapter().getItemCount());

        ((LinearLayout) info.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        MRgister7Activity editor = Robolectric.buildActivity(MRgister7Activity.class, edit).setup().get();
        EditText name = (EditText) editor.findViewById(R.id.MName);
        assertEquals("王师傅", name.getText().toString());
        name.setText("王老师");
        pickFromAlbum(editor, editor.findViewById(R.id.MCarded1));
        waitForImage((ImageView) editor.findViewById(R.id.MCarded1));
        editor.findViewById(R.id.m_add).performClick();
        waitFor(editor::isFinishing);
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        assertTrue(info.isFinishing());
        shadowOf(home).receiveResult(open, shadowOf(info).getResultCode(), null);
        waitFor(() -> "王老师".equals(rowName(list, 0)));
        assertEquals("[myFile10, myFile11, myFile20]", technician.photos.keySet().toString());

        list.performMenuItemClick(0, 0);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(area(ShopArea.class).technicians.isEmpty());
    }
}
