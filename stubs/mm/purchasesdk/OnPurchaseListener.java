// Stand-in for the billing SDK's listener interface; the game brings the real one.
package mm.purchasesdk;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public interface OnPurchaseListener
{
	void onAfterApply();
	void onAfterDownload();
	void onBeforeApply();
	void onBeforeDownload();
	void onBillingFinish(int code, HashMap result);
	void onInitFinish(int code);
	void onQueryFinish(int code, HashMap result);
	void onUnsubscribeFinish(int code);
}
