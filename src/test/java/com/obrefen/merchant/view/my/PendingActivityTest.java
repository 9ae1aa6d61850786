/*
 * Logs a merchant in on the test server, opens PendingActivity through MyTab from the
 * R.id.m_qualification entry, and checks the passed-certification texts and that the back button
 * finishes the screen.
 */
package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrefen.merchant.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;

public class PendingActivityTest extends ServerTestCase {

    @Test
    public void myQualificationShowsPassedAndItsButtonCloses() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        PendingActivity pending = MyTab.open(R.id.m_qualification, PendingActivity.class);
        assertEquals("您的认证已经通过！", text(pending.getWindow().getDecorView(), R.id.txt1));
        assertEquals("先去看看", text(pending.getWindow().getDecorView(), R.id.m_back));
        pending.findViewById(R.id.m_back).performClick();
        assertTrue(pending.isFinishing());
    }
}
