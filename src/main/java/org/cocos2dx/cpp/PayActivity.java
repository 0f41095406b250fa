/*
 * Bridges native game code to the Java payment SDK and to simple dialogs. Native code calls the
 * static send* methods, and each one posts a Message whose arg1 holds an ID to the handler built
 * in onCreate. The handler runs on the main thread and dispatches to pay, the result callbacks,
 * the about box, more games or exit. Pay results and exit-cancel go back to native code on the GL
 * thread through runOnGLThread. setPayID must come before sendPay, because the pay call and both
 * result callbacks read the static sPayID.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvino.rzxy.qjttdl.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.pay.JNIPay;

@SuppressLint("HandlerLeak")
public class PayActivity extends Cocos2dxActivity
{
	// 變量
	private JNIPay mJniPay = null;
	/**
	 * The handler is created in onCreate on the main thread, so handleMessage runs on the UI
	 * thread whichever thread calls send*.
	 */
	private Handler mHandler = null;
	/**
	 * One id is shared by the pending pay and its result callbacks; calling setPayID before the
	 * result arrives changes the id reported back to native code.
	 */
	private static int sPayID = 0;
	private static PayActivity sInstance = null;
	
	//MessageID
	private static final int ID_PAY = 0;
	private static final int ID_PAY_SUCCESS = 1;
	private static final int ID_PAY_FAILURE = 2;
	private static final int ID_GAME_ABOUT = 3;
	private static final int ID_MORE_GAME = 4;
	private static final int ID_EXIT_GAME = 5;
	private static final int ID_EXIT_CANCEL = 6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Every static send* method goes through sInstance, so none of them can be used before
		// onCreate has run.
		sInstance = this; 
		mJniPay = new JNIPay();
		//初始化支付设置
		mJniPay.init(mJniPay.Channel_ID_CM,false);
		initHandle();	
	}
	
	//initHandle
	private void initHandle() {
		mHandler = new Handler()
		{		
			@Override
			public void handleMessage(Message msg)
			{
				// Dispatch uses arg1, not what; the send* methods leave what at its default 0.
				switch (msg.arg1)
				{
				case ID_PAY:
					//支付
					mJniPay.getPay().pay(sPayID);
					break;
				case ID_PAY_SUCCESS:
					//支付成功回调函数
					paySuccess();
					break;
				case ID_PAY_FAILURE:
					//支付失败回调函数
					payFailure();
					break;
				case ID_GAME_ABOUT:
					//游戏关于
					gameAbout();
					break;
				case ID_MORE_GAME:
					//更多游戏
					moreGame();
					break;
				case ID_EXIT_GAME:
					//退出游戏
					exitGame();
					break;
				case ID_EXIT_CANCEL:
					//退出取消回调函数
					exitCancel();
					break;
				default:
					break;
				}
			}
		};		
	}
	
	//PaySuccess CallBack cpp
	private void paySuccess()
	{
		// Runs on the GL thread because the native game code handling the callback runs there.
		runOnGLThread(new Runnable(){
			@Override
			public void run()
			{
				JNIPay.paySuccess(sPayID);
			}	
		});
	}
	
	//PayFailure CallBack cpp
	private void payFailure()
	{
	
		runOnGLThread(new Runnable(){
			@Override
			public void run()
			{
				JNIPay.payFailure(sPayID);
			}	
		});
	}
	
	//《关于游戏》
	private void gameAbout()
	{
		// The about dialog shows only the app_name string, with a single button that closes it.
		String _info = sInstance.getResources().getString(R.string.app_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(sInstance);
		builder.setMessage(_info);
		builder.setTitle("关于");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.create().show();		 
	}
	
	//更多游戏【MM MoreGame】
	private void moreGame()
	{
		mJniPay.getPay().moreGame();
	}
	
	//退出游戏【MM ExitGame】
	private void exitGame()
	{
		mJniPay.getPay().exitGame();
	}
	
	//退出游戏cancel
	private void exitCancel()
	{
		runOnGLThread(new Runnable(){
			@Override
			public void run()
			{
				JNIPay.exitCancel();
			}	
		});
	}	
	
	//GAME SEND MESSATE	
	public static void sendMessage(final Message msg)
	{
		//mHandler can be NULL
		sInstance.mHandler.sendMessage(msg);
	}

	//cpp invoke 
	public static void sendPay()
	{
		Message msg = new Message();
		msg.arg1 = ID_PAY;
		sendMessage(msg);		
	}
	public static void sendPaySuccess()
	{
		Message msg = new Message();
		msg.arg1 = ID_PAY_SUCCESS;
		sendMessage(msg);		
	}
	public static void sendPayFailure()
	{
		Message msg = new Message();
		msg.arg1 = ID_PAY_FAILURE;
		sendMessage(msg);		
	}
	public static void sendGameAbout()
	{
		Message msg = new Message();
		msg.arg1 = ID_GAME_ABOUT;
		sendMessage(msg);				
	}
	public static void sendMoreGame()
	{
		Message msg = new Message();
		msg.arg1 = ID_MORE_GAME;
		sendMessage(msg);			
	}
	public static void sendExitGame()
	{
		Message msg = new Message();
		msg.arg1 = ID_EXIT_GAME;
		sendMessage(msg);			
	}
	public static void sendExitCancel()
	{
		Message msg = new Message();
		msg.arg1 = ID_EXIT_CANCEL;
		sendMessage(msg);			
	}
	
	public static PayActivity getInstance()
	{
		return sInstance;
	}
	/**
	 * This is a plain static write, not a posted message, so it takes effect at once, while a pay
	 * queued earlier reads sPayID only when its message is handled.
	 */
	public static void setPayID(final int id)
	{
		sPayID = id;
	}
}
