/*
 * Base of the Robolectric tests. Before each test it clears the recorded native calls and the
 * billing stub's state, then starts whatever activity the launcher intent names, which must be
 * PayActivity. Subclasses drive the game through JNIPay's static methods and call idle to run the
 * work those methods post. They use assertExits where the code under test ends the process.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import java.security.Permission;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts PayActivity through the package's launcher intent, as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {

	protected PayActivity activity;

	@Before
	public void launch() throws Exception {
		// Both are static, so without clearing them one test's calls and billing answers would
		// carry into the next.
		NativeGame.received.clear();
		GameInterface.reset();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.norvino.rzxy.qjttdl");
		// The launcher class is looked up from the manifest, not named, so the cast to PayActivity
		// below also checks that the launcher entry points at it.
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		activity = (PayActivity) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Runs what PayActivity's Handler has been sent. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fails unless the action asks the process to exit; the exit itself is refused. */
	@SuppressWarnings("removal")
	protected static void assertExits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		// checkPermission is overridden to allow everything, so the new manager blocks nothing but
		// exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			// Reached only if the action returned without asking to exit.
			fail("the process did not exit");
		} catch (SecurityException exited) {
			// the game quit
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
