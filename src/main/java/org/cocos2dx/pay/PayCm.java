/*
 * Implements a payment channel through the billing library's GameInterface. pay starts billing
 * with a code picked by id or by price, and onResult turns the library's result code into a
 * success or failure report to PayActivity. Exit, more-games and music calls pass straight through
 * to the library.
 */
package org.cocos2dx.pay;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.cpp.FPInfo;
import org.cocos2dx.cpp.PayActivity;

public class PayCm extends PayBase implements GameInterface.IPayCallback {

private int mPayCount = 11;
private String[] Pay_Code = {
	"001",
	"002",
	"003",
	"004",
	"005",
	"006",
	"007",
	"008",
	"009",
	"010",
	"011",
};
private String[] Pay_CodeEx = {
		"001",
};
private int[] Pay_Price = {1000, 1000, 1000, 1600, 1200, 2000, 3000, 500, 10, 1000, 1500};

// 根据价格获取计费点id
private int getPayExId()
{
	// Returns the first index whose price equals FPInfo.sPayPrice, or 0 if none does. For example,
	// 1600 gives 3, and 1000 gives 0 even though indexes 1, 2 and 9 share that price.
	for(int i = 0; i < mPayCount; ++i)
	{
		if (Pay_Price[i] == FPInfo.sPayPrice) return i;
	}
	return 0;
}

@Override
public void init()
{
	GameInterface.initializeApp(getActivity());
}

@Override
public void pay(int _id) 
{
	// Ids of 100 or more pick the code by the current price. Smaller ids index Pay_Code directly,
	// so they must lie in 0 to 10.
	if (_id >= 100){
		GameInterface.doBilling(getActivity(), true, true, Pay_Code[getPayExId()], null, this);
	}else
		GameInterface.doBilling(getActivity(), true, true, Pay_Code[_id], null, this);
}

@Override
public void moreGame() {
	//显示游戏公司的其它游戏。
	GameInterface.viewMoreGames(getActivity());
}

@Override
public void exitGame() {
	GameInterface.exit(getActivity(), new GameInterface.GameExitCallback() {
		@Override
		public void onConfirmExit() {
			System.exit(0);
		}
		@Override
		public void onCancelExit() {
			PayActivity.sendExitCancel();
		}
	});
}

@Override
public boolean isJniMusic() {
	return GameInterface.isMusicEnabled();
}

@Override
public void onResult(int resultCode, String billingIndex, Object obj) {
	switch (resultCode) {
	case 1:
		PayActivity.sendPaySuccess();
		break;
	case 2:
		PayActivity.sendPayFailure();
		break;
	case 3:
		PayActivity.sendPayFailure();
		break;
	default:
		break;
	}
}

}
