/*
 * Tests registration for clients and merchants, and holds the static screen helpers that
 * ForgetPasswordTest reuses. Screens are chained by reading the intent each activity started and
 * building the next activity from it, and SMS codes are read back from the server's code map. A
 * client finishes after the password step and can log in. A merchant goes on to the shop form,
 * whose submission keeps the account out until the server approves it. Other tests cover a taken
 * phone, a wrong code, short or mismatched passwords, an unreadable photo, server failures and the
 * back-key confirmation.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.merchant.view.MRgister3Activity;
import com.obrefen.merchant.view.MapActivity;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.merchant.view.my.PendingActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import makeupserver.AccountsArea;

public class MRgisterActivityTest extends ServerTestCase {

    /**
     * Role dialog buttons: positive answers client, negative answers merchant.
     */
    static final int CLIENT = DialogInterface.BUTTON_POSITIVE, MERCHANT = DialogInterface.BUTTON_NEGATIVE;

    @After
    public void clearLocation() {
        // fillShop sets this JVM-wide property; clearing it after each test keeps it from reaching
        // later tests.
        System.clearProperty("makeup.location");
    }

    /** The login screen with the role dialog answered. */
    static LoginActivity login(int role) {
        // Unlike LoginActivityTest's helper, this one does not check the role dialog's title.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        latestDialog().getButton(role).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Opens the screen the activity started last. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test at once if the last started activity is not of the expected class,
        // instead of building the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in from the login screen; the name of the home it opens, or null when it keeps the user out. */
    static String logIn(int role, String phone, String password) {
        LoginActivity login = login(role);
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.m_login).performClick();
        // settle is used instead of a wait on finishing, because a refused login leaves the screen
        // open and there is nothing else to wait for.
        settle();
        // A screen still open after settle means the login was refused, which is reported as null.
        if (!login.isFinishing()) return null;
        WebviewActivity home = next(login, WebviewActivity.class);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the role screen's button that shows the label ("我是顾客" or "我是商家"). */
    static void tapRole(MRgisterActivity roles, String label) {
        // Both buttons are checked for the label instead of assuming one id per role; a button is
        // clicked only when its text equals the label.
        for (int id : new int[] {R.id.mmerchant, R.id.btn_1}) {
            if (label.equals(((TextView) roles.findViewById(id)).getText().toString())) {
                roles.findViewById(id).performClick();
            }
        }
    }

    /** Asks for the SMS code and waits for the countdown (true) or a message (false). */
    static boolean askCode(Activity step, String phone) {
        // The toast count before the tap lets a new message be told apart from older ones.
        int toasts = ShadowToast.shownToastCount();
        type(step, R.id.m_phone, phone);
        step.findViewById(R.id.mget_code).performClick();
        TextView button = (TextView) step.findViewById(R.id.mget_code);
        // Button text ending in 秒 (seconds) marks the countdown that follows a sent code; any new
        // toast marks a refusal.
        waitFor(() -> button.getText().toString().endsWith("秒") || ShadowToast.shownToastCount() > toasts);
        return button.getText().toString().endsWith("秒");
    }

    /** Login screen → register → role → the phone and code screen. */
    MRgister1Activity toCode(String role) {
        // Registration starts from the login screen answered as client; the role that counts is
        // the one tapped on the role screen.
        LoginActivity login = login(CLIENT);
        login.findViewById(R.id.mrgister).performClick();
        MRgisterActivity roles = next(login, MRgisterActivity.class);
        tapRole(roles, role);
        return next(roles, MRgister1Activity.class);
    }

    /** Login screen → register → role → phone and the SMS code the server sent → the password screen. */
    MRgister2Activity toPassword(String role, String phone) {
        MRgister1Activity step1 = toCode(role);
        assertTrue(askCode(step1, phone));
        // The code the server recorded for this phone is typed, so the server's check passes.
        type(step1, R.id.m_code, area(AccountsArea.class).codes.get(phone));
        step1.findViewById(R.id.m_next).performClick();
        return next(step1, MRgister2Activity.class);
    }

    @Test
    public void clientRegistersAndLogsIn() {
        MRgister2Activity step2 = toPassword("我是顾客", "13900000001");
        // The client's password step labels its button as confirm-and-log-in.
        assertEquals("确认并登陆", ((TextView) step2.findViewById(R.id.m_assign)).getText().toString());
        type(step2, R.id.m_pwd, "abc123");
        type(step2, R.id.m_pwd1, "abc123");
        step2.findViewById(R.id.m_assign).performClick();
        waitFor(step2::isFinishing);
        assertEquals("注册成功", latestToast());
        // The earlier code and role screens, reached through their static fields, are finished
        // too.
        assertTrue(MRgister1Activity.activity1.isFinishing());
        assertTrue(MRgisterActivity.activity.isFinishing());
        assertEquals(ClientMainTabActivity.class.getName(), logIn(CLIENT, "13900000001", "abc123"));
    }

    /** Fills the shop form (place from the map screen, three papers and two shop photos) and submits it. */
    static void submitShop(MRgister3Activity form) throws Exception {
        fillShop(form);
        form.findViewById(R.id.tv_next).performClick();
        waitFor(form::isFinishing);
    }

    /** Fills every field and photo of the shop form. */
    static void fillShop(MRgister3Activity form) throws Exception {
        type(form, R.id.md_name, "美丽小店");
        // The four comma-separated values feed the place the map screen confirms: 31.23 reaches
        // the merchant's latitude and 黄浦区 the address field.
        System.setProperty("makeup.location", "31.23,121.47,上海市,黄浦区");
        form.findViewById(R.id.md_ad).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.map_confirm).performClick();
        // The map's own result code and intent are handed back to the form, as the system would do
        // on return.
        shadowOf(form).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("黄浦区", ((TextView) form.findViewById(R.id.md_ad)).getText().toString());
        type(form, R.id.md_phone, "02112345678");
        // Each slot gets an 800×600 album picture.
        for (int slot : new int[] {R.id.iv_tu, R.id.iv_zhenmian, R.id.iv_fangmian, R.id.iv_shicaotu_one, R.id.iv_shicaotu_two}) {
            pickFromAlbum(form, (ImageView) form.findViewById(slot), 800, 600);
        }
        type(form, R.id.et_daibiaoren, "张三");
        type(form, R.id.et_zhizhaotype, "个体工商户");
        type(form, R.id.editText, "南京东路1号");
        type(form, R.id.et_xiangqing, "专业半永久");
    }

    @Test
    public void merchantRegistersAShopThatLogsInOnceApproved() throws Exception {
        MRgister2Activity step2 = toPassword("我是商家", "13800000001");
        type(step2, R.id.m_pwd, "abc123");
        type(step2, R.id.m_pwd1, "abc123");
        step2.findViewById(R.id.m_assign).performClick();
        // Unlike a client's, a merchant's password step goes on to the shop form instead of
        // finishing.
        MRgister3Activity form = next(step2, MRgister3Activity.class);
        submitShop(form);
        PendingActivity pending = next(form, PendingActivity.class);
        pending.findViewById(R.id.top_bar_back).performClick();
        // Back from the pending screen leads to the welcome screen.
        assertEquals(WelComeActivity.class.getName(), shadowOf(pending).getNextStartedActivity().getComponent().getClassName());

        AccountsArea.Merchant m = area(AccountsArea.class).merchantByPhone("13800000001");
        // "05" is the state a submitted shop is left in. Login in that state is refused with the
        // not-approved message until approve changes it.
        assertEquals("05", m.state);
        assertEquals("美丽小店", m.name);
        assertEquals("个体工商户", m.licenseType);
        assertEquals("31.23", m.latitude);
        assertEquals(2, m.photos.size());
        assertNull(logIn(MERCHANT, "13800000001", "abc123"));
        assertEquals("您的帐号还未通过审核，暂时无法登录", latestToast());

        assertTrue(area(AccountsArea.class).approve("13800000001"));
        assertEquals(MMainTabActivity.class.getName(), logIn(MERCHANT, "13800000001", "abc123"));
    }

    @Test
    public void aTakenPhoneAWrongCodeOrABadPasswordGoNoFurther() {
        area(AccountsArea.class).addClient("13900000001", "abc123");
        MRgister1Activity step1 = toCode("我是顾客");
        // 13900000001 already belongs to a client, so the code request fails with the
        // may-already-be-registered message.
        assertFalse(askCode(step1, "13900000001"));
        assertEquals("发送失败，可能号码已被注册", latestToast());
        assertTrue(askCode(step1, "13900000002"));
        type(step1, R.id.m_code, "x");
        // A wrong code passes this step; the server rejects it only when the password is
        // submitted, and no account is created.
        step1.findViewById(R.id.m_next).performClick();
        MRgister2Activity wrong = next(step1, MRgister2Activity.class);
        type(wrong, R.id.m_pwd, "abc123");
        type(wrong, R.id.m_pwd1, "abc123");
        wrong.findViewById(R.id.m_assign).performClick();
        waitFor(() -> "验证码不正确".equals(latestToast()));
        assertFalse(wrong.isFinishing());
        assertNull(area(AccountsArea.class).clientByPhone("13900000002"));

        // step1 is still open, so the right code is typed there and a fresh password step is
        // built.
        type(step1, R.id.m_code, area(AccountsArea.class).codes.get("13900000002"));
        step1.findViewById(R.id.m_next).performClick();
        MRgister2Activity step2 = next(step1, MRgister2Activity.class);
        // abc12 is five characters, one short of the six-character minimum.
        type(step2, R.id.m_pwd, "abc12");
        type(step2, R.id.m_pwd1, "abc12");
        step2.findViewById(R.id.m_assign).performClick();
        assertEquals("密码不能小于六位数", latestToast());
        // With the first field still abc12, the message that shows is the mismatch one.
        type(step2, R.id.m_pwd1, "abc124");
        step2.findViewById(R.id.m_assign).performClick();
        assertEquals("两次密码不一致", latestToast());
        // After settle, the missing client for 13900000002 shows that neither local refusal sent
        // the registration.
        settle();
        assertNull(area(AccountsArea.class).clientByPhone("13900000002"));
    }

    /** A merchant account with no shop yet logs in and is sent to the shop form. */
    private MRgister3Activity unfinishedMerchantsForm() {
        area(AccountsArea.class).addMerchant("13800000001", "abc123");
        LoginActivity login = login(MERCHANT);
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.m_login).performClick();
        // The account exists with no shop, so login finishes and starts the shop form.
        waitFor(login::isFinishing);
        return next(login, MRgister3Activity.class);
    }

    @Test
    public void anUnfinishedMerchantIsSentBackToTheShopForm() throws Exception {
        MRgister3Activity form = unfinishedMerchantsForm();
        // An empty form is stopped by the shop-name message; the same form is then filled and
        // submitted.
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("店铺名称不能为空", latestToast());
        submitShop(form);
        assertEquals("05", area(AccountsArea.class).merchantByPhone("13800000001").state);
        assertEquals("美丽小店", area(AccountsArea.class).merchantByPhone("13800000001").name);
    }

    @Test
    public void theShopFormLeavesAnUnreadablePictureOutAndSaysWhenTheServerFails() throws Exception {
        MRgister3Activity form = unfinishedMerchantsForm();

        // the gallery hands over a file that is no picture (decoded to null, as on a phone); a crash on
        // the main looper would end the app
        ImageView licence = (ImageView) form.findViewById(R.id.iv_tu);
        licence.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(form).getNextStartedActivity();
        File notAPicture = new File(form.getCacheDir(), "note.jpg");
        Files.write(notAPicture.toPath(), "not a picture".getBytes("UTF-8"));
        // A one-slot array lets the handler lambda record the exception, since a plain local could
        // not be assigned from inside it.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // With invalid data disallowed, Robolectric decodes the text file to null. The finally
        // block sets it back to true and clears the handler, so later tests run unaffected.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        try {
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
            settle();
        } finally {
            ShadowBitmapFactory.setAllowInvalidImageData(true);
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
        // The slot keeps no drawable: the unreadable picture is left out instead of shown.
        assertNull(licence.getDrawable());

        // The register request now fails. The form must stay open with its dialog closed, and the
        // account stays in state "06", not the "05" a successful submit sets.
        httpError("appMyBusiness/register");
        fillShop(form);
        form.findViewById(R.id.tv_next).performClick();
        waitFor(() -> "服务器异常".equals(latestToast()));
        assertFalse(form.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("06", area(AccountsArea.class).merchantByPhone("13800000001").state);
    }

    /** Presses the device's back key (down and up). */
    static void pressBack(Activity a) {
        // Both down and up are sent, as on a device; running the looper lets the resulting dialog
        // show.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksAndCancelStaysOnTheStep() {
        MRgister2Activity step2 = toPassword("我是顾客", "13900000001");
        Activity step1 = MRgister1Activity.activity1;
        // Each of the two open steps asks before leaving; the negative button cancels and leaves
        // that step open.
        for (Activity step : new Activity[] {step2, step1}) {
            pressBack(step);
            assertEquals("是否退出注册流程", shadowOf(latestDialog()).getTitle().toString());
            latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(step.isFinishing());
        }
        pressBack(step2);
        // Confirming on the password step finishes it, the code step and the role screen together.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());
        assertTrue(MRgisterActivity.activity.isFinishing());
    }

    @Test
    public void aFailingServerEndsTheIndicatorWithAMessage() throws Exception {
        MRgister2Activity step2 = toPassword("我是顾客", "13900000001");
        // The add-user request fails: the message shows, the step stays open and the progress
        // dialog is closed.
        httpError("appMyuser/addUser");
        type(step2, R.id.m_pwd, "abc123");
        type(step2, R.id.m_pwd1, "abc123");
        step2.findViewById(R.id.m_assign).performClick();
        waitFor(() -> "注册失败,请重试".equals(latestToast()));
        assertFalse(step2.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A failing code request shows the same message as a taken phone, so the message alone
        // does not tell the two apart.
        httpError("appMyuser/code");
        assertFalse(askCode(toCode("我是顾客"), "13900000002"));
        assertEquals("发送失败，可能号码已被注册", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
