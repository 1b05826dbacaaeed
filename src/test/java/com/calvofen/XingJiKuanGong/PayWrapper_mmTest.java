/*
 * Checks PayWrapper_mm under Robolectric by reading back the log lines its collaborators write:
 * Purchase logs each billing call under the tag Purchase, and UnityPlayer logs each message bound
 * for Unity under the tag Unity. Each test builds a fresh activity and wrapper, clears the log,
 * drives the wrapper, then compares the collected messages.
 */
package com.calvofen.XingJiKuanGong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayWrapper_mmTest
{
	/**
	 * Prefix that UnityPlayer logs for messages to the wrapper's handler object; the method name
	 * and ": " follow it.
	 */
	static final String TO_UNITY = "PayWrapper_mm_Handler Handler_";
	PayWrapper_mm wrapper;

	@Before
	public void setUp()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		wrapper = new PayWrapper_mm();
		ShadowLog.clear();
	}

	/**
	 * Runs the main looper's queued tasks first, so work posted there has logged before the
	 * messages are collected in order.
	 */
	static List<String> logs(String tag)
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void initOpensOrdering()
	{
		wrapper.Unity_Init();
		assertTrue(logs("Purchase").contains("setAppInfo YOUR_MM_APP_ID YOUR_MM_APP_KEY"));
		assertTrue(wrapper.mOrderable);
	}

	@Test
	public void orderReachesBillingWithItsPayCodeAndUnityGetsTheFailure()
	{
		wrapper.Unity_Init();
		wrapper.Unity_Order(9);
		// Billing answers every order UNPAID with a null result, so Unity gets one PayFailed
		// carrying getReason(401).
		assertTrue(logs("Purchase").contains("order 30000826626008 x1"));
		assertEquals("[" + TO_UNITY + "PayFailed: Pay failed：" + Purchase.getReason(Purchase.UNPAID) + "]",
				logs("Unity").toString());
	}

	@Test
	public void clearCacheReachesBilling()
	{
		wrapper.Unity_Init();
		wrapper.Unity_ClearCache();
		List<String> calls = logs("Purchase");
		assertEquals("clearCache", calls.get(calls.size() - 1));
	}

	@Test
	public void orderBeforeInitReachesNothing()
	{
		wrapper.Unity_Order(0);
		assertTrue(logs("Purchase").isEmpty());
		assertTrue(logs("Unity").isEmpty());
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Test
	public void successCodesSendPaySucceedWithTheOrderId()
	{
		HashMap result = new HashMap();
		result.put("OrderId", "A7");
		// Codes 102 and 104 both count as success; with a null result the order id prints as null.
		wrapper.onBillingFinish(102, result);
		wrapper.onBillingFinish(104, result);
		wrapper.onBillingFinish(104, null);
		String succeed = TO_UNITY + "PaySucceed: Pay succeed. orderid = ";
		assertEquals("[" + succeed + "A7, " + succeed + "A7, " + succeed + "null]", logs("Unity").toString());
	}

	@Test
	public void initFailureKeepsOrderingClosed()
	{
		wrapper.onInitFinish(Purchase.UNPAID);
		assertFalse(wrapper.mOrderable);
	}
}
