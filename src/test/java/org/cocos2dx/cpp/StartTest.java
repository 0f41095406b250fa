/*
 * Checks that launching sets up JNIPay on channel 2, with a PayCm bound to the started activity
 * and the billing SDK initialised for it. It also checks that getPayBase maps channel 2 to PayCm
 * and 0 to null.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.pay.JNIPay;
import org.cocos2dx.pay.PayCm;
import org.junit.Test;

public class StartTest extends LaunchedTest {

	@Test
	public void launcherOpensPayActivityOnTheCmChannel() {
		JNIPay jniPay = JNIPay.getInstance();
		assertEquals(2, jniPay.getChannel());
		assertTrue(jniPay.getPay() instanceof PayCm);
		assertSame(activity, jniPay.getPay().getActivity());
		assertSame(activity, GameInterface.initializedFor);
	}

	@Test
	public void payBaseFollowsTheRequestedChannel() throws Exception {
		// A new JNIPay is used instead of getInstance, so the mapping is checked apart from what
		// launching set up.
		JNIPay unset = new JNIPay();
		assertTrue(unset.getPayBase(2) instanceof PayCm);
		assertNull(unset.getPayBase(0));
	}
}
