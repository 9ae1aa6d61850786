/*
 * Covers password reset for both roles, reusing the screen helpers of MRgisterActivityTest. The
 * login screen's forgot-password link leads to the same role screen that registration uses, then
 * to a phone and SMS-code step, then to a new-password step. A reset is proven by logging in: the
 * old password is refused and the new one opens that role's home. The other tests cover a phone
 * unknown for the chosen role, an empty code, a wrong code, and server failures on the reset and
 * code requests.
 */
package com.obrefen.makeup.net.activity;

import static com.obrefen.makeup.net.activity.MRgisterActivityTest.CLIENT;
import static com.obrefen.makeup.net.activity.MRgisterActivityTest.MERCHANT;
import static com.obrefen.makeup.net.activity.MRgisterActivityTest.askCode;
import static com.obrefen.makeup.net.activity.MRgisterActivityTest.logIn;
import static com.obrefen.makeup.net.activity.MRgisterActivityTest.login;
import static com.obrefen.makeup.net.activity.MRgisterActivityTest.next;
import static com.obrefen.makeup.net.activity.MRgisterActivityTest.tapRole;
import static com.obrefen.makeup.net.activity.MRgisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrefen.makeup.net.R;
import com.obrefen.merchant.view.Forgetpwd1Activity;
import com.obrefen.merchant.view.ForgetpwdActivity;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import makeupserver.AccountsArea;

public class ForgetPasswordTest extends ServerTestCase {

    /** Login screen → forgot password → the role button with this label → the phone and code screen. */
    private static ForgetpwdActivity toCode(String role) {
        // The login screen's role dialog is answered as client; the role that counts is the one
        // tapped on the next screen.
        LoginActivity login = login(CLIENT);
        login.findViewById(R.id.forgetpwd).performClick();
        MRgisterActivity roles = next(login, MRgisterActivity.class);
        tapRole(roles, role);
        return next(roles, ForgetpwdActivity.class);
    }

    /** Resets the password with the SMS code the server sent; the home the new password opens. */
    private String reset(String role, int loginRole, String phone) {
        ForgetpwdActivity step1 = toCode(role);
        assertTrue(askCode(step1, phone));
        // The code is read from the server's record of codes sent to this phone, so the server's
        // check passes without any SMS.
        type(step1, R.id.m_code, area(AccountsArea.class).codes.get(phone));
        step1.findViewById(R.id.m_next).performClick();
        Forgetpwd1Activity step2 = next(step1, Forgetpwd1Activity.class);
        type(step2, R.id.m_pwd, "new456");
        type(step2, R.id.m_pwd1, "new456");
        step2.findViewById(R.id.m_assign).performClick();
        waitFor(step2::isFinishing);
        assertEquals("修改成功", latestToast());
        // Finishing the new-password step also finishes the code step, so back does not return to
        // it.
        assertTrue(step1.isFinishing());
        assertNull(logIn(loginRole, phone, "old123"));
        return logIn(loginRole, phone, "new456");
    }

    @Test
    public void clientAndMerchantSetANewPassword() {
        area(AccountsArea.class).addClient("13900000001", "old123");
        // State "01" is the one that lets a merchant log in to MMainTabActivity; LoginActivityTest
        // shows other states keeping the merchant out.
        area(AccountsArea.class).addMerchant("13800000001", "old123").state = "01";
        assertEquals(ClientMainTabActivity.class.getName(), reset("我是顾客", CLIENT, "13900000001"));
        assertEquals(MMainTabActivity.class.getName(), reset("我是商家", MERCHANT, "13800000001"));
    }

    @Test
    public void aPhoneWithNoAccountOfThatRoleIsTold() {
        area(AccountsArea.class).addClient("13900000001", "old123");
        ForgetpwdActivity step1 = toCode("我是商家");
        // The phone exists only as a client, so asking for a merchant code fails with the
        // not-registered message and no countdown starts.
        assertFalse(askCode(step1, "13900000001"));
        assertEquals("您的手机号码还未注册", latestToast());
        // Pressing next with the code field empty is stopped on this screen by the empty-code
        // message.
        step1.findViewById(R.id.m_next).performClick();
        assertEquals("验证码不能为空", latestToast());
    }

    @Test
    public void theUnusedResetAndCodeScreensOpen() {
        // ForgetPwdActivity, with a capital P, is a different class from the ForgetpwdActivity of
        // the flow above; it and CodeActivity are only started and checked to open.
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        assertTrue(reset.findViewById(R.id.m_phone).isShown());
        assertTrue(reset.findViewById(R.id.m_code).isShown());
        assertFalse(Robolectric.buildActivity(CodeActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aWrongCodeOrAFailingServerChangesNoPassword() throws Exception {
        area(AccountsArea.class).addClient("13900000001", "old123");
        ForgetpwdActivity step1 = toCode("我是顾客");
        assertTrue(askCode(step1, "13900000001"));
        // A wrong code still passes the first step; the server rejects it only when the new
        // password is sent.
        type(step1, R.id.m_code, "x");
        step1.findViewById(R.id.m_next).performClick();
        Forgetpwd1Activity step2 = next(step1, Forgetpwd1Activity.class);
        type(step2, R.id.m_pwd, "new456");
        type(step2, R.id.m_pwd1, "new456");
        step2.findViewById(R.id.m_assign).performClick();
        waitFor(() -> "验证码不正确".equals(latestToast()));
        assertFalse(step2.isFinishing());

        // With the reset request failing, the progress dialog must close and the failure message
        // must show.
        httpError("appLand/bp");
        step2.findViewById(R.id.m_assign).performClick();
        waitFor(() -> "修改失败,请重试".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        httpError("appMyuser/code");
        // A failed code request leaves no countdown, so askCode returns false once the message
        // appears.
        assertFalse(askCode(toCode("我是顾客"), "13900000001"));
        assertEquals("发送失败，重试", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // None of the failures changed the stored password.
        assertEquals("old123", area(AccountsArea.class).clientByPhone("13900000001").password);
    }
}
