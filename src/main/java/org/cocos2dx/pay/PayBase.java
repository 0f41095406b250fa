/*
 * Base for one payment channel: keeps the Activity given to setActivity for subclasses to use, and
 * leaves billing, menu and music behaviour to them.
 */
package org.cocos2dx.pay;

import android.app.Activity;

// 支付通道基类
public abstract class PayBase {

private Activity mActivity = null;

public void setActivity(Activity _activity)
{
	mActivity = _activity;
}

/**
 * Returns null until setActivity has been called.
 */
public Activity getActivity()
{
	return mActivity;
}

public abstract void init();
public abstract void pay(int _id);
public abstract void moreGame();
public abstract void exitGame();
public abstract boolean isJniMusic();

}
