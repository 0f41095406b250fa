/*
 * Bridges the native game layer to a per-channel payment implementation. The constructor stores
 * itself in sInstance, and the static methods called from native code read that instance, so a
 * JNIPay must be constructed before any of them run. init either marks the game free, leaving no
 * payment object, or creates the channel's PayBase by reflection, gives it the PayActivity and
 * initializes it. Static requests are then forwarded to PayActivity. In free mode, pay reports
 * success at once, more-games does nothing and exit ends the process directly.
 */
package org.cocos2dx.pay;

import android.util.Log;

import org.cocos2dx.cpp.PayActivity;

public class JNIPay {
static private JNIPay sInstance = null;

public static JNIPay getInstance()
{
	return sInstance;
}

public final int Channel_ID_None	= 0;											// 无支付通道
public final int Channel_ID_Free	= 1;											// 免费版
public final int Channel_ID_CM		= 2;											// 内嵌 内嵌点播
public final int Channel_ID_MM		= 3;											// 彩信 彩信点播
public final int Channel_ID_EGame	= 4;											// 天翼

public final int Channel_ID_Unipay	= 5;											// 联通wo+
public final int Channel_ID_QY		= 6;											// 乾元
public final int Channel_ID_IJOY	= 7;

private int mChannel;
private PayBase mPay;
private boolean mBFree;



public JNIPay()
{
	mChannel = 0;
	mPay = null;
	mBFree = false;
	
	sInstance = this;
}

/**
 * When _free is true the channel is not stored and mPay stays null. Any reflection failure is
 * printed and also leaves mPay null. setActivity must come before init, because an
 * implementation's init may call getActivity(), as PayCm's does.
 */
public void init(int _channel, boolean _free)
{
	setFree(_free);
	if (!_free){
		setChannel(_channel);
		try {
			mPay = getPayBase(_channel);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}// 获得支付类的实例  

		if (mPay == null) {
			System.err.println("Pay Object is Null");
		} else {
			mPay.setActivity(PayActivity.getInstance());
			mPay.init();	// 支付初始化
		}
	}
}

/**
 * Maps a channel id to a class name loaded by reflection. None, and any id outside 0 to 7, return
 * null; for example, 2 loads PayCm.
 */
public PayBase getPayBase(int _channel) throws InstantiationException, IllegalAccessException, ClassNotFoundException
{
	PayBase pay = null;
	switch(_channel)
	{
	case Channel_ID_None :
		Log.i("Pay_getPayBase", "Channel ID is Invilide!!!");
		break;
	case Channel_ID_Free : 		//(免费版)
		pay = (PayBase) Class.forName("org.cocos2dx.pay.PayFree").newInstance();
		break;
	case Channel_ID_CM : 		//(内嵌)
		pay = (PayBase) Class.forName("org.cocos2dx.pay.PayCm").newInstance();
		break;
	case Channel_ID_MM : 		//(彩信)
		pay = (PayBase) Class.forName("org.cocos2dx.pay.PayMM").newInstance();
		break;
	case Channel_ID_EGame : 	//(天翼)
		pay = (PayBase) Class.forName("org.cocos2dx.pay.PayEGame").newInstance();
		break;
	case Channel_ID_Unipay : 	//(联通wo+)
		pay = (PayBase) Class.forName("org.cocos2dx.pay.PayUnipay").newInstance();
		break;
	case Channel_ID_QY : 		//(乾元)
		pay = (PayBase) Class.forName("org.cocos2dx.pay.PayQY").newInstance();
		break;
	case Channel_ID_IJOY : 		//(易接)
		pay = (PayBase) Class.forName("org.cocos2dx.pay.PayIJOY").newInstance();
		break;
	default :
		break;
	}
	return pay;
}

public void setFree(boolean _free)
{
	mBFree = _free;
}

public boolean getFree()
{
	return mBFree;
}

public void setChannel(int _channel)
{
	mChannel = _channel;
}

public int getChannel()
{
	return mChannel;
}

public PayBase getPay()
{
	return mPay;
}

public static native void paySuccess(int _id);
public static native void payFailure(int _id);
public static native void exitCancel();

/**
 * The id is stored in PayActivity first, so it is already set whichever send call follows.
 */
public static void pay(int _id)
{
	PayActivity.setPayID(_id);
	if (sInstance.mBFree){
		PayActivity.sendPaySuccess();
	}else{
		PayActivity.sendPay();
	}
}

public static void gameAbout() {
	PayActivity.sendGameAbout();
}

public static void moreGame()
{
	if (!sInstance.mBFree)
		PayActivity.sendMoreGame();
}

public static void exitGame()
{
	if (sInstance.mBFree){
		System.exit(0);
	}else
		PayActivity.sendExitGame();
}

public static boolean isJniMusic()
{
	boolean Ret;
	if (sInstance.mBFree){
		Ret = true;
	}
	else {// 由支付通道决定是否开启音乐
		Ret = sInstance.mPay.isJniMusic();
	}
	return Ret;
}

}
