/*
 * Shows a modal two-button purchase confirmation dialog with a title and an item description as
 * soon as it is constructed. The constructor calls show(), which runs onCreate; onCreate inflates
 * the layout, fills in the two texts, sizes the window and wires both buttons to one shared
 * listener. A press on either button first runs the matching callback registered through
 * setClicklistener, then dismisses the dialog. The static _isClick flag is true from construction
 * until a button is pressed.
 */
package com.norvino.cmccpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvino.rzxy.qjttdl.R;

public class MMPayDialog extends Dialog {

	private String title;
	private String propDesc;

	private Context context;
	private ClickListenerInterface clickListenerInterface;
	private MMPayDialog mDialog = null;

	/**
	 * Static, so one flag serves every instance: any new dialog sets it true, and a button press
	 * on any dialog clears it.
	 */
	public static boolean _isClick = false;

	public MMPayDialog(Context context, String title, String propDesc) {

		super(context, R.style.xmld_mmpay_dialog);
		this.context = context;
		this.title = title;
		this.propDesc = propDesc;
		mDialog = this;
		_isClick = true;
		// Because the dialog is already showing when the constructor returns, setClicklistener has
		// to be called straight after construction, before the user can tap a button.
		mDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Together with setCancelable(false), touching outside or pressing back leaves the dialog
		// open, so it only closes through a button and a callback always runs.
		this.setCanceledOnTouchOutside(false);
		init();
		setCancelable(false); // 按回退键不消失
	}

	public void init() {

		View view = LayoutInflater.from(context).inflate(
				R.layout.xmld_mmpay_dialog, null);
		setContentView(view);

		TextView tvTitle = view.findViewById(R.id.xmld_mmpay_title);
		TextView tvPropDesc = view.findViewById(R.id.xmld_mmpay_prop);
		TextView tvConfirm = view.findViewById(R.id.xmld_mmpay_confirm);
		TextView tvCancel = view.findViewById(R.id.xmld_mmpay_cancel);

		tvTitle.setText(title);
		tvPropDesc.setText(propDesc);

		// 实现点击事件
		tvConfirm.setOnClickListener(new clickListener());
		tvCancel.setOnClickListener(new clickListener());

		// 调整dialog背景大小
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辩率
		// The dialog width is 80% of the screen width, truncated to an int; for example 1080 px
		// gives 864 px.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	/**
	 * 点击事件回调接口
	 */
	public interface ClickListenerInterface {

		public void doConfirm();
		public void doCancel();
	}

	/**
	 * Both buttons share this listener and it dispatches on the view id; any other id runs no
	 * callback but still dismisses.
	 */
	private class clickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.xmld_mmpay_confirm:
				clickListenerInterface.doConfirm();
				break;
			case R.id.xmld_mmpay_cancel:
				clickListenerInterface.doCancel();
				break;
			default:
				break;
			}
			// Dismissal and clearing the flag happen after the callback returns.
			mDialog.dismiss();
			_isClick = false;
		}

	}
	
}
