/*
 * Tests the login screen for clients and merchants against the ServerTestCase accounts. Opening
 * the screen shows a role dialog whose positive button means client and whose negative button
 * means merchant. A successful login finishes the screen and starts a WebviewActivity, which in
 * turn starts the role's home. The tests cover form validation, a wrong password, merchant states
 * that send the user to the shop form or keep them out, a server failure, the saved-number popup,
 * and keeping passwords out of request URLs.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.UserManager;
import com.obrefen.merchant.view.MRgister3Activity;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import makeupserver.AccountsArea;
import retrofit2.Call;

public class LoginActivityTest extends ServerTestCase {

    /**
     * Buttons of the role dialog, passed straight to getButton.
     */
    private static final int CLIENT = DialogInterface.BUTTON_POSITIVE, MERCHANT = DialogInterface.BUTTON_NEGATIVE;

    /** Opens the login screen and answers the role dialog. */
    private static LoginActivity open(int role) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("选择用户类型", shadowOf(latestDialog()).getTitle().toString());
        latestDialog().getButton(role).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.m_login).performClick();
    }

    /** The screen the post-login home opens. */
    private static String homeOpened(LoginActivity login) {
        // The login screen starts the web view screen first; building that screen from the intent
        // shows which home it starts in turn.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        WebviewActivity home = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void clientLogsInLandsHomeAndTheNumberIsOfferedNextTime() {
        area(AccountsArea.class).addClient("13900000001", "123456");
        LoginActivity login = open(CLIENT);
        submit(login, "13900000001", "123456");
        waitFor(login::isFinishing);
        assertEquals(ClientMainTabActivity.class.getName(), homeOpened(login));
        // The saved state is "0" for a client and "1" for a merchant, as the merchant test checks.
        assertEquals("0", prefs().getString("state", null));
        assertEquals(area(AccountsArea.class).clientByPhone("13900000001").id, MApplication.clientUser.getId());

        LoginActivity again = open(CLIENT);
        again.findViewById(R.id.iv_phone).performClick();
        // The phone icon opens a popup listing numbers used before. populateItems fills its
        // ListView, which the test never lays out, so getChildAt has rows to return.
        ListView numbers = (ListView) shadowOf(again.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(numbers).populateItems();
        assertEquals("13900000001", ((TextView) numbers.getChildAt(0).findViewById(R.id.tv_listview_item_number)).getText().toString());
        shadowOf(numbers).performItemClick(0);
        assertEquals("13900000001", ((EditText) again.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void formMessagesAndWrongPassword() {
        area(AccountsArea.class).addClient("13900000001", "123456");
        LoginActivity login = open(CLIENT);
        // A lone space counts as empty, 12900000001 fails the number check, and an empty password
        // is refused; these three messages are read at once, unlike the server's wrong-password
        // answer, which is waited on.
        submit(login, " ", "123456");
        assertEquals("手机号码不能为空", latestToast());
        submit(login, "12900000001", "123456");
        assertEquals("请输入正确的手机号码", latestToast());
        submit(login, "13900000001", "");
        assertEquals("密码不能为空", latestToast());
        submit(login, "13900000001", "654321");
        waitFor(() -> "登录失败，密码或账号错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login saves no state preference.
        assertFalse(prefs().contains("state"));
    }

    @Test
    public void merchantLoginByState() {
        // A merchant as added has no shop yet: login finishes the screen, starts the shop form
        // with the phone and password as extras, and shows the unfinished-registration message.
        AccountsArea.Merchant m = area(AccountsArea.class).addMerchant("13800000001", "123456");
        LoginActivity login = open(MERCHANT);
        submit(login, "13800000001", "123456");
        waitFor(login::isFinishing);
        Intent finish = shadowOf(login).getNextStartedActivity();
        assertEquals("您的商户帐号还未注册完成，暂时无法登录", latestToast());
        assertEquals(MRgister3Activity.class.getName(), finish.getComponent().getClassName());
        assertEquals("13800000001", finish.getStringExtra("rgPhone"));
        assertEquals("123456", finish.getStringExtra("pwd"));

        // State "05" keeps the merchant out with the not-approved message. The screen stays open
        // and is reused for the next submit.
        m.state = "05";
        login = open(MERCHANT);
        submit(login, "13800000001", "123456");
        waitFor(() -> "您的帐号还未通过审核，暂时无法登录".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertFalse(prefs().contains("state"));

        // State "01" lets the merchant through to the merchant home; the merchant is kept in
        // mUser, not clientUser.
        m.state = "01";
        submit(login, "13800000001", "123456");
        waitFor(login::isFinishing);
        assertEquals(MMainTabActivity.class.getName(), homeOpened(login));
        assertEquals("1", prefs().getString("state", null));
        assertEquals(m.id, MApplication.mUser.getId());
    }

    @Test
    public void aFailingServerEndsTheIndicatorWithAMessage() throws Exception {
        // Failing the login path must close the progress dialog and show the network message.
        httpError("appLand/dl");
        LoginActivity login = open(CLIENT);
        submit(login, "13900000001", "123456");
        waitFor(() -> "网络错误，请稍后重试".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordsTravelInTheRequestBody() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        area(AccountsArea.class).addClient("13900000001", "123456");
        // The login, registration and password-change calls are each only built, not sent; none of
        // their URLs may contain the password.
        for (Call<?> call : Arrays.asList(Http.login(app, "13900000001", "123456", "0"),
                Http.Riguser(app, "13900000002", "123456", "1234"), Http.UpdataPwd(app, "13900000001", "123456", "1", "1234"))) {
            assertFalse(call.request().url().toString().contains("123456"));
        }
        // A login through UserManager with the same credentials answers result "01".
        assertEquals("01", UserManager.login(app, "13900000001", "123456").execute().body().get("result"));
    }
}
