/*
 * Tests of the menu calls the game makes through JNIPay: the about dialog, more games, the exit
 * confirmation, the music switch and the MMPayDialog's two buttons. These calls post their work to
 * the main looper, so each is followed by idle before any dialog or stub state is checked.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.norvino.cmccpay.MMPayDialog;
import com.norvino.rzxy.qjttdl.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.pay.JNIPay;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends LaunchedTest {

	@Test
	public void aboutShowsTheAppName() {
		JNIPay.gameAbout();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getMessage().toString());
		// idle runs any work the click posted before isShowing is checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void moreGamesAsksTheSdk() {
		JNIPay.moreGame();
		idle();
		assertSame(activity, GameInterface.moreGamesFor);
	}

	@Test
	public void exitCancelTellsTheGameAndConfirmQuits() {
		JNIPay.exitGame();
		idle();
		// Cancel must send exitCancel to the native game and nothing else; received is checked
		// before exitGame is called again, so that confirm is tested on a fresh dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(List.of("exitCancel()"), NativeGame.received);
		JNIPay.exitGame();
		idle();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// The test passes only if confirming leads through GameInterface.exit's positive callback
		// to System.exit, which assertExits refuses.
		assertExits(() -> {
			exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		});
	}

	@Test
	public void musicFollowsTheSdkSwitch() {
		// true is the stub's default after reset; the second assert shows that isJniMusic reads
		// GameInterface.isMusicEnabled on every call, so a change is seen at once.
		assertTrue(JNIPay.isJniMusic());
		GameInterface.setMusicEnabled(false);
		assertFalse(JNIPay.isJniMusic());
	}

	@Test
	public void payDialogShowsTheItemAndEitherButtonAnswersAndCloses() {
		List<String> answers = new ArrayList<>();
		MMPayDialog.ClickListenerInterface listener = new MMPayDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				answers.add("confirm");
			}

			@Override
			public void doCancel() {
				answers.add("cancel");
			}
		};
		MMPayDialog dialog = new MMPayDialog(activity, "金币", "100 金币");
		dialog.setClicklistener(listener);
		assertEquals("金币", ((TextView) dialog.findViewById(R.id.xmld_mmpay_title)).getText().toString());
		assertEquals("100 金币", ((TextView) dialog.findViewById(R.id.xmld_mmpay_prop)).getText().toString());
		dialog.findViewById(R.id.xmld_mmpay_confirm).performClick();
		assertFalse(dialog.isShowing());
		// A second dialog is built because the first is already closed; both share one listener,
		// so answers shows that each button called its own method once, in this order.
		MMPayDialog second = new MMPayDialog(activity, "金币", "100 金币");
		second.setClicklistener(listener);
		second.findViewById(R.id.xmld_mmpay_cancel).performClick();
		assertFalse(second.isShowing());
		assertEquals(List.of("confirm", "cancel"), answers);
	}
}
