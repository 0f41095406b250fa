// Stand-in for the game's native half, which can't load here: Robolectric shadows of the native
// methods of JNIPay and FPInfo, registered in robolectric.properties. Each records the call that
// the game receives, in order, in NativeGame.received.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.pay.JNIPay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {

	public static final List<String> received = new ArrayList<>();

	@Implements(JNIPay.class)
	public static class ShadowJNIPay {

		@Implementation
		protected static void paySuccess(int id) {
			received.add("paySuccess(" + id + ")");
		}

		@Implementation
		protected static void payFailure(int id) {
			received.add("payFailure(" + id + ")");
		}

		@Implementation
		protected static void exitCancel() {
			received.add("exitCancel()");
		}
	}

	@Implements(FPInfo.class)
	public static class ShadowFPInfo {

		@Implementation
		protected static void setWaitTime(int time) {
			received.add("setWaitTime(" + time + ")");
		}

		@Implementation
		protected static void setShowPay(int showPay) {
			received.add("setShowPay(" + showPay + ")");
		}

		@Implementation
		protected static void setPayPrice(int price) {
			received.add("setPayPrice(" + price + ")");
		}
	}
}
