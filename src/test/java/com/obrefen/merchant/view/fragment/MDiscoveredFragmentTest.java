/*
 * Exercises the services tab of MMainTabActivity. Services are added, opened, edited and
 * swipe-deleted through MRgister5ActivityTwo and MProjectInfoActivity, and technicians the same
 * way through MRgister7Activity and TecinfoActivity; each test then checks what the forms stored
 * in ShopArea. Every test logs a merchant in first and reaches the tab through servicesTab().
 * Every Intent a click records is replayed into a built activity, and result codes are passed back
 * by hand with receiveResult, from the innermost screen outward, so each caller reloads. Failures
 * are forced per endpoint with httpError or answer, and the tests check the toasts, that progress
 * dialogs close, and that the swipe indicator stops.
 */
package com.obrefen.merchant.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrefen.base.model.MUser;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.MRgister5ActivityTwo;
import com.obrefen.merchant.view.MRgister7Activity;
import com.obrefen.merchant.view.service.MProjectInfoActivity;
import com.obrefen.merchant.view.service.MTechniciansListActivity;
import com.obrefen.merchant.view.service.TecinfoActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

import makeupserver.ShopArea;

public class MDiscoveredFragmentTest extends ServerTestCase {

    /**
     * Asks the adapter for a new view with no convertView, so the text reflects the row's current
     * data rather than a recycled layout.
     */
    private static String row(SwipeMenuListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText also fires the field's text watchers, which is how the deposit field gets clamped
     * while typing.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Puts a 400×300 album image into the given image slot of the form.
     */
    private static void pickInto(android.app.Activity form, int slot) throws Exception {
        pickFromAlbum(form, (ImageView) form.findViewById(slot), 400, 300);
    }

    /**
     * Clicks m_discovered to reach the services tab and calls settle() before returning, so
     * callers see what the tab's first load produced.
     */
    private MMainTabActivity servicesTab() {
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        home.findViewById(R.id.m_discovered).performClick();
        settle();
        return home;
    }

    @Test
    public void aServiceOfAKindIsAddedWithTechnicianGuaranteesAndPhotos() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        ShopArea shop = area(ShopArea.class);
        ShopArea.Technician technician = shop.addTechnician(bus.getId(), "王师傅");
        MMainTabActivity home = servicesTab();
        // With no services yet, the first load reports 暂无数据.
        assertEquals("暂无数据", latestToast());

        home.findViewById(R.id.m_top_bar_right).performClick();
        // The top-bar button opens a dialog of service kinds. tvTitle1 is the kind shown as 半永久特卖,
        // and the service saved from this form is stored with cateid "7".
        Dialog kinds = ShadowDialog.getLatestDialog();
        kinds.findViewById(R.id.tvTitle1).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        MRgister5ActivityTwo form = Robolectric.buildActivity(MRgister5ActivityTwo.class, add).setup().get();
        settle();
        assertEquals("半永久特卖", text(form, R.id.tv_name));
        // Submitting without a name is refused with 请填写服务名称: nothing reaches the server and no
        // progress dialog is left showing.
        form.findViewById(R.id.tv_queren).performClick();
        assertEquals("请填写服务名称", latestToast());
        settle();
        assertTrue(shop.services.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(form, R.id.et_name, "自然雾眉");
        type(form, R.id.et_shortname, "雾眉");
        type(form, R.id.ev_price_onee, "1000");
        type(form, R.id.ev_price_ones, "880");
        // The deposit field is checked against the sale price typed just before: 100 against 880
        // is replaced by 88.0 with the toast 定金不可超过88.0. The label price 1000 and the deposit 88.0
        // are what the server stores.
        type(form, R.id.ev_price_one, "100");
        assertEquals("88.0", text(form, R.id.ev_price_one));
        assertEquals("定金不可超过88.0", latestToast());
        type(form, R.id.et_describe, "根根分明");
        type(form, R.id.et_yonliao, "植物色料");

        // The technician picker starts for a result. The picked row's result Intent is handed back
        // so the form shows the name and later sends that technician's id.
        form.findViewById(R.id.tv_teachname).performClick();
        Intent pickTechnician = shadowOf(form).getNextStartedActivity();
        MTechniciansListActivity technicians = Robolectric.buildActivity(MTechniciansListActivity.class, pickTechnician).setup().get();
        android.widget.ListView techList = (android.widget.ListView) technicians.findViewById(R.id.mser_list);
        waitFor(() -> techList.getAdapter().getCount() == 1);
        techList.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(pickTechnician, shadowOf(technicians).getResultCode(), shadowOf(technicians).getResultIntent());
        assertEquals("王师傅", text(form, R.id.tv_teachname));

        RecyclerView guarantees = (RecyclerView) form.findViewById(R.id.recycler_type);
        // The guarantee list offers 7 items. Tapping children 0 and 2 is stored as guarantees [1,
        // 3].
        assertEquals(7, guarantees.getAdapter().getItemCount());
        guarantees.getChildAt(0).performClick();
        guarantees.getChildAt(2).performClick();
        // The two detail slots upload as myFile1 and myFile2, and the third slot becomes the
        // cover, stored under an upload/ path.
        pickInto(form, R.id.iv_shicaotu_one);
        pickInto(form, R.id.iv_shicaotu_two);
        pickInto(form, R.id.iv_shicaotu);
        form.findViewById(R.id.tv_queren).performClick();
        // A successful save finishes the form; its result code then goes to home, which reloads
        // the list.
        waitFor(form::isFinishing);
        shadowOf(home).receiveResult(add, shadowOf(form).getResultCode(), null);

        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("自然雾眉", row(list, 0, R.id.MName));
        assertEquals("￥880", row(list, 0, R.id.mser_mony));
        // A new service has no bookings yet, shown as 0人预约.
        assertEquals("0人预约", row(list, 0, R.id.msery_nub));
        ShopArea.Service service = shop.services.get(0);
        assertEquals("7", service.cateid);
        assertEquals("1000", service.label_money);
        assertEquals("88.0", service.deposit);
        assertEquals(technician.id, (int) service.tech_id);
        assertEquals("[1, 3]", service.guarantees.toString());
        assertEquals("[myFile1, myFile2]", service.photos.keySet().toString());
        assertTrue(service.cover.startsWith("upload/"));
    }

    @Test
    public void aServiceIsOpenedEditedWithOnePhotoRemovedAndSwipedAway() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        ShopArea shop = area(ShopArea.class);
        ShopArea.Service service = shop.addService(bus.getId(), "7", "自然雾眉", "880");
        // The deposit of 80 is what the detail screen shows as ￥80, not the 880 price.
        service.deposit = "80";
        // every field the form asks for, as the form stored it
        service.shortname = "雾眉";
        service.label_money = "1000";
        service.content = "根根分明";
        service.tech_id = shop.addTechnician(bus.getId(), "王师傅").id;
        service.photos.put("myFile1", "upload/1-a.jpg");
        service.photos.put("myFile2", "upload/2-b.jpg");
        service.cover = "upload/3-c.jpg";
        MMainTabActivity home = servicesTab();
        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        MProjectInfoActivity info = Robolectric.buildActivity(MProjectInfoActivity.class, open).setup().get();
        assertEquals("自然雾眉", text(info, R.id.mser_name));
        assertEquals("半永久特卖", text(info, R.id.mser_type));
        assertEquals("￥80", text(info, R.id.mser_yjmony));
        assertEquals("王师傅", text(info, R.id.mser_jsinfo));
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.photo_list)).getAdapter().getItemCount());

        ((LinearLayout) info.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        // The first child of view_layout opens the editor. The editor fills itself from the
        // server, so its title has to read 编辑服务 before the fields can be trusted.
        Intent edit = shadowOf(info).getNextStartedActivity();
        MRgister5ActivityTwo editor = Robolectric.buildActivity(MRgister5ActivityTwo.class, edit).setup().get();
        waitFor(() -> "编辑服务".equals(text(editor, R.id.tv_title)));
        assertEquals("880", text(editor, R.id.ev_price_ones));
        type(editor, R.id.et_name, "自然雾眉·升级");
        // iv_x2 clears the second detail slot. After saving only myFile1 remains and the cover is
        // untouched, so clearing a slot removes just that photo.
        editor.findViewById(R.id.iv_x2).performClick();
        editor.findViewById(R.id.tv_queren).performClick();
        waitFor(editor::isFinishing);
        assertEquals("修改成功", latestToast());
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        // Results go back in order, editor to detail and then detail to home, so the home list
        // reloads with the new name.
        shadowOf(home).receiveResult(open, shadowOf(info).getResultCode(), null);
        waitFor(() -> "自然雾眉·升级".equals(row(list, 0, R.id.MName)));
        assertEquals("[myFile1]", service.photos.keySet().toString());
        assertEquals("upload/3-c.jpg", service.cover);

        // Menu item 0 on row 0 is the swipe delete. The server copy must go, the row must leave
        // the list, and the progress dialog must close.
        list.performMenuItemClick(0, 0);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(shop.services.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void techniciansAreAddedOpenedEditedAndSwipedAway() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = servicesTab();
        // m_js switches to technicians; with none stored, that load also reports 暂无数据.
        home.findViewById(R.id.m_js).performClick();
        settle();
        assertEquals("暂无数据", latestToast());

        home.findViewById(R.id.m_top_bar_right).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        MRgister7Activity form = Robolectric.buildActivity(MRgister7Activity.class, add).setup().get();
        type(form, R.id.MName, "王师傅");
        type(form, R.id.MBriefing, "十年纹绣经验");
        // The MCarded and Living slots upload as myFile10 and myFile20, and the detail screen
        // shows one image in each of its two photo lists.
        pickInto(form, R.id.MCarded);
        pickInto(form, R.id.Living);
        form.findViewById(R.id.m_add).performClick();
        waitFor(form::isFinishing);
        shadowOf(home).receiveResult(add, shadowOf(form).getResultCode(), null);

        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("王师傅", row(list, 0, R.id.MName));
        ShopArea.Technician technician = area(ShopArea.class).technicians.get(0);
        assertEquals("十年纹绣经验", technician.content);
        assertEquals("[myFile10, myFile20]", technician.photos.keySet().toString());

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        TecinfoActivity info = Robolectric.buildActivity(TecinfoActivity.class, open).setup().get();
        assertEquals("王师傅", text(info, R.id.MName));
        assertEquals("十年纹绣经验", text(info, R.id.MBriefing));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.idphoto_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.photo_list)).getAdapter().getItemCount());

        ((LinearLayout) info.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        MRgister7Activity editor = Robolectric.buildActivity(MRgister7Activity.class, edit).setup().get();
        assertEquals("王师傅", text(editor, R.id.MName));
        type(editor, R.id.MName, "王老师");
        // A photo added in slot MCarded1 while editing uploads as myFile11 and keeps both earlier
        // photos. When the editor reports success, the detail screen finishes itself.
        pickInto(editor, R.id.MCarded1);
        editor.findViewById(R.id.m_add).performClick();
        waitFor(editor::isFinishing);
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        assertTrue(info.isFinishing());
        shadowOf(home).receiveResult(open, shadowOf(info).getResultCode(), null);
        waitFor(() -> "王老师".equals(row(list, 0, R.id.MName)));
        assertEquals("[myFile10, myFile11, myFile20]", technician.photos.keySet().toString());

        // Swiping the technician away removes it from the server and from the list.
        list.performMenuItemClick(0, 0);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(area(ShopArea.class).technicians.isEmpty());
    }

    /** A service of the shop with every field the edit form asks for, one detail photo and a cover. */
    private static ShopArea.Service servicePhotographedOnce(ShopArea shop, MUser.MyBusBean bus) {
        ShopArea.Service service = shop.addService(bus.getId(), "7", "自然雾眉", "880");
        service.deposit = "80";
        service.shortname = "雾眉";
        service.label_money = "1000";
        service.content = "根根分明";
        // The technician is created too, so the service's tech_id points at a real entry and the
        // editor can show a name.
        service.tech_id = shop.addTechnician(bus.getId(), "王师傅").id;
        service.photos.put("myFile1", "upload/1-a.jpg");
        service.cover = "upload/3-c.jpg";
        return service;
    }

    /** The services tab → the only service → its edit form. */
    private MRgister5ActivityTwo openEditor() {
        MMainTabActivity home = servicesTab();
        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Each step replays the Intent the previous click recorded. The editor is returned as soon
        // as it is built, so callers wait for its title before touching fields.
        MProjectInfoActivity info = Robolectric.buildActivity(MProjectInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((LinearLayout) info.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        return Robolectric.buildActivity(MRgister5ActivityTwo.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tappingAFieldAfterChoosingATechnicianOnlyEditsIt() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        area(ShopArea.class).addTechnician(bus.getId(), "王师傅");
        MMainTabActivity home = servicesTab();
        home.findViewById(R.id.m_top_bar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle1).performClick();
        MRgister5ActivityTwo form = Robolectric.buildActivity(MRgister5ActivityTwo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        form.findViewById(R.id.tv_teachname).performClick();
        Intent pickTechnician = shadowOf(form).getNextStartedActivity();
        MTechniciansListActivity technicians = Robolectric.buildActivity(MTechniciansListActivity.class, pickTechnician).setup().get();
        android.widget.ListView techList = (android.widget.ListView) technicians.findViewById(R.id.mser_list);
        waitFor(() -> techList.getAdapter().getCount() == 1);
        techList.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(pickTechnician, shadowOf(technicians).getResultCode(), shadowOf(technicians).getResultIntent());

        // After a technician has been picked, tapping the name and description fields must show no
        // new toast and leave the form open.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.et_name).performClick();
        form.findViewById(R.id.et_describe).performClick();
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(form.isFinishing());
    }

    /** The service has one photo: slot two is filled and emptied again, slot three filled; only that photo is added. */
    @Test
    public void aPhotoPutInASlotWithoutAServerPhotoIsUploadedUnlessRemoved() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        ShopArea.Service service = servicePhotographedOnce(area(ShopArea.class), bus);
        MRgister5ActivityTwo editor = openEditor();
        waitFor(() -> "编辑服务".equals(text(editor, R.id.tv_title)));
        pickInto(editor, R.id.iv_shicaotu_two);
        editor.findViewById(R.id.iv_x2).performClick();
        pickInto(editor, R.id.iv_shicaotu_three);
        editor.findViewById(R.id.tv_queren).performClick();
        waitFor(editor::isFinishing);
        assertEquals("修改成功", latestToast());
        // Only the photo in slot three is uploaded, as myFile3. The slot that was filled and
        // cleared sends nothing, and myFile1 stays.
        assertEquals("[myFile1, myFile3]", service.photos.keySet().toString());
    }

    @Test
    public void serviceFormServerErrorsSaySoAndEndTheIndicator() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        servicePhotographedOnce(area(ShopArea.class), bus);
        // The photo-update endpoint fails before the editor opens. Saving then shows 修改失败，请重试,
        // keeps the editor open and closes the dialog.
        httpError("appMyBusSer/updSerImg");
        MRgister5ActivityTwo editor = openEditor();
        waitFor(() -> "编辑服务".equals(text(editor, R.id.tv_title)));
        editor.findViewById(R.id.tv_queren).performClick();
        waitFor(() -> "修改失败，请重试".equals(latestToast()));
        assertFalse(editor.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Both loads the editor makes when it opens fail; the two toasts 数据加载有误 and 网络错误，请稍后重试
        // must both appear, and no dialog may stay up.
        httpError("appMyBusSer/getSerType");
        httpError("appMakeupService/getServiceListByServiceId");
        openEditor();
        waitFor(() -> ShadowToast.showedToast("数据加载有误") && ShadowToast.showedToast("网络错误，请稍后重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void technicianFormServerErrorsSaySoAndKeepTheForm() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        area(ShopArea.class).addTechnician(bus.getId(), "王师傅");
        // Both technician photo endpoints fail up front. Adding shows 添加失败，请重试 and editing shows
        // 修改失败, and each keeps its form open with the dialog closed.
        httpError("appMyBusTech/addTechImg");
        httpError("appMyBusTech/updTechImg");
        MMainTabActivity home = servicesTab();
        home.findViewById(R.id.m_js).performClick();
        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 1);

        home.findViewById(R.id.m_top_bar_right).performClick();
        MRgister7Activity form = Robolectric.buildActivity(MRgister7Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(form, R.id.MName, "李师傅");
        form.findViewById(R.id.m_add).performClick();
        waitFor(() -> "添加失败，请重试".equals(latestToast()));
        assertFalse(form.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        list.performItemClick(null, 0, 0);
        TecinfoActivity info = Robolectric.buildActivity(TecinfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((LinearLayout) info.findViewById(R.id.view_layout)).getChildAt(0).performClick();
        MRgister7Activity editor = Robolectric.buildActivity(MRgister7Activity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.m_add).performClick();
        waitFor(() -> "修改失败".equals(latestToast()));
        assertFalse(editor.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theKindDialogHoldsItsChoicesOnceAndAFailedTechnicianListEndsTheIndicator() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = servicesTab();
        home.findViewById(R.id.m_top_bar_right).performClick();
        Dialog kinds = ShadowDialog.getLatestDialog();
        // The dialog's content view holds exactly one child, so the kind choices are not laid out
        // twice.
        assertEquals(1, ((ViewGroup) kinds.findViewById(android.R.id.content)).getChildCount());
        kinds.findViewById(R.id.tvTitle2).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        // tvTitle2 sends its kind's name in the "name" extra.
        assertEquals("线下免费体验", add.getStringExtra("name"));

        MRgister5ActivityTwo form = Robolectric.buildActivity(MRgister5ActivityTwo.class, add).setup().get();
        settle();
        // The technician list fails while the picker loads; the picker must show 服务器异常 and close
        // its progress dialog.
        httpError("appMyBusiness/getBusTech");
        form.findViewById(R.id.tv_teachname).performClick();
        Robolectric.buildActivity(MTechniciansListActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        waitFor(() -> ShadowToast.showedToast("服务器异常")); // the new home's lists may toast after it
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDeleteAnsweredAfterATabSwitchRemovesTheRowItWasFor() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        area(ShopArea.class).addService(bus.getId(), "7", "自然雾眉", "880");
        area(ShopArea.class).addTechnician(bus.getId(), "王师傅");
        MMainTabActivity home = servicesTab();
        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 1);

        // The delete is sent and the tab is switched before its answer is handled. The technician
        // row must survive, the service must be gone on the server, and going back to services
        // must show none. That proves the answer removed the row it was sent for, not the row on
        // screen at the time.
        list.performMenuItemClick(0, 0);
        home.findViewById(R.id.m_js).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 && "王师傅".equals(row(list, 0, R.id.MName)));
        assertTrue(area(ShopArea.class).services.isEmpty());
        home.findViewById(R.id.m_ser).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void failedAnswersOnEitherTabEndTheSpinnerAndTheIndicator() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        area(ShopArea.class).addService(bus.getId(), "7", "自然雾眉", "880");
        MMainTabActivity home = servicesTab();
        SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.mlist);
        // The list's parent is the swipe layout whose indicator is checked below.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        waitFor(() -> list.getAdapter().getCount() == 1);

        // The delete endpoint answers with an empty map, which the screen must treat as a failure:
        // error toast, dialog closed, row kept.
        answer("appMyBusSer/delSer", req -> new LinkedHashMap<>());
        list.performMenuItemClick(0, 0);
        waitFor(() -> "服务器异常".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getAdapter().getCount());

        httpError("appMyBusiness/getBusTech");
        httpError("appMyBusiness/getBusSer");
        // Both tabs' list loads fail in turn. Toasts are reset on each pass so every pass checks
        // its own error, and the indicator must stop both times.
        for (int tab : new int[] {R.id.m_js, R.id.m_ser}) {
            ShadowToast.reset();
            home.findViewById(tab).performClick();
            waitFor(() -> !swipe.isRefreshing());
            assertEquals("服务器异常", latestToast());
        }
        // The services list keeps its last loaded row through the failed reload.
        assertEquals("自然雾眉", row(list, 0, R.id.MName));
    }
}
