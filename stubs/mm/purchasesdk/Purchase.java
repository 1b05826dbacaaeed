// Stand-in for the billing SDK's Purchase; the game brings the real one. It takes no payment:
// init answers INIT_OK, every order UNPAID. Each call is logged, tag "Purchase".
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase
{
	private static final int INIT_OK = 100;
	public static final int UNPAID = 401;
	private static final String TAG = "Purchase";
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance()
	{
		return instance;
	}

	public static String getReason(int code)
	{
		return code == UNPAID ? "not paid (billing stand-in)" : "code " + code;
	}

	public void setAppInfo(String appId, String appKey)
	{
		Log.i(TAG, "setAppInfo " + appId + " " + appKey);
	}

	public void init(Context context, OnPurchaseListener listener)
	{
		Log.i(TAG, "init");
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, int count, OnPurchaseListener listener)
	{
		Log.i(TAG, "order " + payCode + " x" + count);
		listener.onBillingFinish(UNPAID, null);
	}

	public void clearCache(Context context)
	{
		Log.i(TAG, "clearCache");
	}
}
