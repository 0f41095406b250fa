// Stand-in for China Mobile's game billing SDK: it bills nothing. doBilling answers unpaid
// (code 2) unless a test's own call to answerWith sets another result code.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	public static final int PAID = 1;
	public static final int UNPAID = 2;

	public static Activity initializedFor;
	public static String billingCode;
	public static Activity moreGamesFor;
	private static int sAnswer = UNPAID;
	private static boolean sMusicEnabled = true;

	public static void initializeApp(Activity activity) {
		initializedFor = activity;
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String code,
			String cpParam, IPayCallback callback) {
		billingCode = code;
		callback.onResult(sAnswer, code, null);
	}

	public static void viewMoreGames(Activity activity) {
		moreGamesFor = activity;
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("确定", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.show();
	}

	public static boolean isMusicEnabled() {
		return sMusicEnabled;
	}

	// Test hooks: the next answer of doBilling and the music switch; reset restores the defaults.
	public static void answerWith(int resultCode) {
		sAnswer = resultCode;
	}

	public static void setMusicEnabled(boolean enabled) {
		sMusicEnabled = enabled;
	}

	public static void reset() {
		initializedFor = null;
		billingCode = null;
		moreGamesFor = null;
		sAnswer = UNPAID;
		sMusicEnabled = true;
	}
}
