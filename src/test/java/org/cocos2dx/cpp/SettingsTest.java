/*
 * Tests FPInfo.decryptInfo against a local settings server, which the fpinfo.server system
 * property points FPInfo at. A known key fills sWaitTime, sShowPay and sPayPrice and reports each
 * value to the native game. The fetched price then chooses the billing code.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import cn.cmgame.billing.api.GameInterface;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.List;

import org.cocos2dx.pay.JNIPay;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.SettingsServer;

public class SettingsTest extends LaunchedTest {

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back for the URL.
		server = SettingsServer.start(0, Path.of("stubs/settings.properties"));
		System.setProperty("fpinfo.server",
				"http://127.0.0.1:" + server.getAddress().getPort() + SettingsServer.PATH);
		// The fields are static, so they are zeroed before each test; the assertions treat zero as
		// unchanged.
		FPInfo.sWaitTime = FPInfo.sShowPay = FPInfo.sPayPrice = 0;
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Cleared so the property doesn't reach tests outside this class.
		System.clearProperty("fpinfo.server");
	}

	@Test
	public void knownKeyTakesTheServersSettings() {
		FPInfo.decryptInfo("qjttdl");
		assertEquals(List.of(30, 1, 500), List.of(FPInfo.sWaitTime, FPInfo.sShowPay, FPInfo.sPayPrice));
		assertEquals(List.of("setWaitTime(30)", "setShowPay(1)", "setPayPrice(500)"), NativeGame.received);
	}

	@Test
	public void unknownKeyOrNoServerChangesNothing() {
		FPInfo.decryptInfo("unknown");
		// With the server stopped, the second call can't connect; neither it nor the unknown key
		// may change a field or call the game.
		server.stop(0);
		FPInfo.decryptInfo("qjttdl");
		assertEquals(List.of(0, 0, 0), List.of(FPInfo.sWaitTime, FPInfo.sShowPay, FPInfo.sPayPrice));
		assertEquals(List.of(), NativeGame.received);
	}

	@Test
	public void fetchedPriceChoosesTheBillingCode() {
		FPInfo.decryptInfo("qjttdl");
		JNIPay.pay(100);
		idle();
		// The price fetched for qjttdl is 500, which gives "008", as in PayTest.
		assertEquals("008", GameInterface.billingCode);
	}
}
