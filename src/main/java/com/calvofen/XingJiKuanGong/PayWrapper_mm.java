/*
 * Bridges Unity to a purchase SDK: each Unity_ method posts a message, and the handler runs Init,
 * Order or cache clearing on its own thread. Init must come first, because it sets mContext and
 * mPur. Orders go through only after onInitFinish reports code 100. Billing results go back to
 * Unity's PayWrapper_mm_Handler object as success or failure messages.
 */
package com.calvofen.XingJiKuanGong;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class PayWrapper_mm implements OnPurchaseListener
{
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	private static final String LEASE_PAYCODE = "00000000000000";
	/**
	 * Unity_Order indexes this array, so valid indices are 0 to 9; index 2, for example, orders
	 * 30000827802603.
	 */
	private static final String[] payCode = {"30000827802601","30000827802602","30000827802603","30000827802604","30000827802605","30000827802606","30000827802607",
											"30000826626010","30000826626009","30000826626008"};
	
	Context mContext;
	Purchase mPur;
	/**
	 * Only onInitFinish sets this, on code 100; until then Order drops requests silently.
	 */
	boolean mOrderable = false;
	
	
	public void Unity_Init()
	{
		Message msg = new Message();
		msg.what = MsgType_Init;
		handler.sendMessage(msg);
	}

	public void Unity_Order(int orderIdx)
	{
		Message msg = new Message();
		msg.what = MsgType_Order;
		msg.arg1 = orderIdx;
		handler.sendMessage(msg);
	}
	
	public void Unity_ClearCache()
	{
		Message msg = new Message();
		msg.what = MsgType_ClearCache;
		handler.sendMessage(msg);
	}
	
	static final int MsgType_Instance = 1000;
	static final int MsgType_Init = 1001;
	static final int MsgType_Order = 1002;
	static final int MsgType_ClearCache = 1003;
	
	// Runs the SDK calls on the thread that owns this handler
	Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			case MsgType_Instance:
				break;
			case MsgType_Init:
				Init();
				break;
			case MsgType_Order:
				Order(msg.arg1);
				break;
			case MsgType_ClearCache:
				mPur.clearCache(mContext);
				break;
			}
			
	        super.handleMessage(msg);
		}
	};
	
	void Init()
	{
		mContext = UnityPlayer.currentActivity;
		mPur = Purchase.getInstance();
		mPur.clearCache(mContext);
		// setAppInfo and init are wrapped separately, so init is still attempted if setAppInfo
		// throws.
		try {
			mPur.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Passing this as listener routes the init result to onInitFinish.
			mPur.init(mContext, this);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	void Order(int orderIdx)
	{
		if(mOrderable)
		{
			// Orders a quantity of 1, and the result arrives in onBillingFinish.
			mPur.order(mContext, payCode[orderIdx], 1, this);
		}
	}
	
	
	
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onBillingFinish(int code, HashMap result)
	{
		String desc = "";
		// Codes 102 and 104 count as success; any other code is reported as a failure with the
		// SDK's reason text.
		if (code == 102 || code == 104) 
		{
			// With a null result map, the message reads "orderid = null".
			String orderId = result == null ? null : (String) result.get("OrderId");
			desc = "Pay succeed. orderid = " + orderId;
			UnityPlayer.UnitySendMessage("PayWrapper_mm_Handler", "Handler_PaySucceed", desc);
		} 
		else 
		{
			desc = "Pay failed：" + Purchase.getReason(code);
			UnityPlayer.UnitySendMessage("PayWrapper_mm_Handler", "Handler_PayFailed", desc);
		}
	}

	@Override
	public void onInitFinish(int code) {
		if(code == 100)
		{
			mOrderable = true;
		}
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {

	}

	@Override
	public void onUnsubscribeFinish(int arg0) {

	}

}
