/*
 * Exercises the wallet screen and the withdrawal screen it starts, against the server's wallet
 * records. A credit shows as the balance and as a list entry, a withdrawal lowers the balance and
 * adds a listed entry, and bad amounts are refused before anything changes on the server. Failed
 * answers must close the progress dialog. The helpers find the withdraw button by its text, build
 * the withdrawal screen from the intent the wallet started, and fill in and submit an amount.
 */
package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.merchant.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import makeupserver.WalletArea;

public class MMoneylistActivityTest extends ServerTestCase {

    /**
     * Collects every view in the window whose text matches the withdraw label and taps the first
     * one found.
     */
    private static void tapWithdraw(MMoneylistActivity wallet) {
        ArrayList<View> button = new ArrayList<>();
        wallet.getWindow().getDecorView().findViewsWithText(button, "提现", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
    }

    /**
     * Builds the screen from the wallet's next started intent, so it is only usable when the
     * balance allowed the tap to start one.
     */
    private static TxmoneyActivity withdrawal(MMoneylistActivity wallet) {
        tapWithdraw(wallet);
        return Robolectric.buildActivity(TxmoneyActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    private static void withdraw(TxmoneyActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.ed_money)).setText(amount);
        screen.findViewById(R.id.tx_btn).performClick();
    }

    private static String row(ListView list, int i, int id) {
        return text(list.getAdapter().getView(i, null, list), id);
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListedWithItsAmount() throws Exception {
        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        area(WalletArea.class).credit(busId, 100, "睫毛嫁接 9.9特卖");
        MMoneylistActivity wallet = MyTab.open(R.id.mmy_money, MMoneylistActivity.class);
        TextView balance = (TextView) wallet.findViewById(R.id.m_money);
        ListView list = (ListView) wallet.findViewById(R.id.list);
        // The balance shows a currency sign and one decimal (100 shows as ￥100.0), while list
        // amounts show a sign and two decimals (+100.00).
        waitFor(() -> "￥100.0".equals(balance.getText().toString()));
        assertEquals("睫毛嫁接 9.9特卖", row(list, 0, R.id.lx));
        assertEquals("+100.00", row(list, 0, R.id.money));

        TxmoneyActivity screen = withdrawal(wallet);
        // The hint repeats the loaded balance as the most that can be withdrawn.
        assertEquals("您可以提现100.0元", ((EditText) screen.findViewById(R.id.ed_money)).getHint().toString());
        withdraw(screen, "40");
        waitFor(screen::isFinishing);
        assertEquals("提现成功！等待后台审核打款，可能需要几个工作日，请您耐心等待", latestToast());

        // Hands the withdrawal screen's own result code back to the wallet, as returning to it
        // would; the wallet reloads, showing 100 minus 40 as ￥60.0 and the new entry first.
        shadowOf(wallet).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        waitFor(() -> "￥60.0".equals(balance.getText().toString()));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("提现", row(list, 0, R.id.lx));
        assertEquals("-40.00", row(list, 0, R.id.money));
    }

    @Test
    public void aWithdrawalNeedsABalanceAndAnAmountWithinIt() throws Exception {
        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        MMoneylistActivity wallet = MyTab.open(R.id.mmy_money, MMoneylistActivity.class);
        TextView balance = (TextView) wallet.findViewById(R.id.m_money);
        // With a zero balance the tap only toasts and starts no screen, as the null check shows.
        waitFor(() -> "￥0.0".equals(balance.getText().toString()));
        tapWithdraw(wallet);
        assertEquals("您的余额不足", latestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        area(WalletArea.class).credit(busId, 50, "睫毛嫁接 9.9特卖");
        // The wallet is opened again because the balance is read when the screen loads.
        wallet = MyTab.open(R.id.mmy_money, MMoneylistActivity.class);
        TextView shown = (TextView) wallet.findViewById(R.id.m_money);
        waitFor(() -> "￥50.0".equals(shown.getText().toString()));
        TxmoneyActivity screen = withdrawal(wallet);
        // Both an empty field and a lone dot count as empty; 50.01 goes one cent over the balance
        // of 50; 0 is below the minimum of 1. All four are submitted in turn on the same screen.
        String[][] cases = {{"", "提现金额不能为空"}, {".", "提现金额不能为空"}, {"50.01", "您的余额不足"}, {"0", "提现金额不能小于1"}};
        for (String[] c : cases) {
            withdraw(screen, c[0]);
            assertEquals(c[1], latestToast());
        }
        settle();
        assertFalse(screen.isFinishing());
        assertEquals(50, area(WalletArea.class).merchants.get(busId).balance, 0.001);
        // None of the refused amounts reached the server: the balance is still 50 and the credit
        // is still the only entry.
        assertEquals(1, area(WalletArea.class).merchants.get(busId).entries.size());
    }

    @Test
    public void failedWalletAnswersEndTheIndicator() throws Exception {
        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        area(WalletArea.class).credit(busId, 100, "睫毛嫁接 9.9特卖");
        MMoneylistActivity wallet = MyTab.open(R.id.mmy_money, MMoneylistActivity.class);
        TextView balance = (TextView) wallet.findViewById(R.id.m_money);
        waitFor(() -> "￥100.0".equals(balance.getText().toString()));
        // The error is set after the balance loads, so only the withdrawal request fails.
        httpError("appWithdrawals/addWith");
        TxmoneyActivity screen = withdrawal(wallet);
        withdraw(screen, "40");
        waitFor(() -> "服务器异常".equals(latestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        httpError("appMyBusiness/getBusQB");
        // Clearing earlier toasts keeps the same error toast from the first part from satisfying
        // the wait below.
        ShadowToast.reset();
        MyTab.open(R.id.mmy_money, MMoneylistActivity.class);
        waitFor(() -> ShadowToast.showedToast("服务器异常")); // the new home's lists may toast after it
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
