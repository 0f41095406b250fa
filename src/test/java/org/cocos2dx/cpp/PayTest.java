/*
 * Tests that JNIPay.pay turns an item id into a billing code, hands it to GameInterface.doBilling
 * and reports the stub's answer to the native game. It also checks that the free version skips the
 * SDK.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import java.util.List;

import org.cocos2dx.pay.JNIPay;
import org.junit.Test;

public class PayTest extends LaunchedTest {

	@Test
	public void paidItemReportsSuccess() {
		GameInterface.answerWith(GameInterface.PAID);
		JNIPay.pay(3);
		idle();
		// Ids below 100 map to their id plus one, zero-padded to three digits: 3 gives "004" and
		// 10 gives "011".
		assertEquals("004", GameInterface.billingCode);
		assertEquals(List.of("paySuccess(3)"), NativeGame.received);
	}

	@Test
	public void unpaidOrCancelledReportsFailureAndOtherCodesNothing() {
		JNIPay.pay(10);
		idle();
		assertEquals("011", GameInterface.billingCode);
		// Result 3 counts as failure, like the default unpaid 2, while 0 is neither paid nor
		// failed and sends nothing.
		GameInterface.answerWith(3);
		JNIPay.pay(0);
		idle();
		GameInterface.answerWith(0);
		JNIPay.pay(1);
		idle();
		assertEquals(List.of("payFailure(10)", "payFailure(0)"), NativeGame.received);
	}

	@Test
	public void highIdsBuyAtTheCurrentPrice() {
		// From id 100 the code follows FPInfo.sPayPrice instead of the id: price 500 gives "008"
		// and price 7 gives "001".
		FPInfo.sPayPrice = 500;
		JNIPay.pay(100);
		idle();
		assertEquals("008", GameInterface.billingCode);
		FPInfo.sPayPrice = 7;
		JNIPay.pay(101);
		idle();
		assertEquals("001", GameInterface.billingCode);
	}

	@Test
	public void freeVersionSkipsBilling() {
		// init(2, true) sets up channel 2 again as the free version: pay succeeds at once without
		// billing, more games and the music switch are ignored, and exit quits without waiting for
		// idle.
		JNIPay.getInstance().init(2, true);
		JNIPay.pay(4);
		JNIPay.moreGame();
		idle();
		assertEquals(List.of("paySuccess(4)"), NativeGame.received);
		assertNull(GameInterface.billingCode);
		assertNull(GameInterface.moreGamesFor);
		GameInterface.setMusicEnabled(false);
		assertTrue(JNIPay.isJniMusic());
		assertExits(JNIPay::exitGame);
	}
}
