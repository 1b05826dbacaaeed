/*
 * Runs the wrapper end to end as Unity would: init, one order per index in the orders property,
 * then a cache clear, printing every log line to standard output.
 */
package com.calvofen.XingJiKuanGong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: plays Unity's part. mvn -q test -Dtest=UnityHost -Dorders=0,9
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	@Test
	public void run()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowLog.stream = System.out;
		PayWrapper_mm wrapper = new PayWrapper_mm();
		wrapper.Unity_Init();
		// Defaults to the single index 0; a non-numeric entry makes parseInt throw and fails the
		// run.
		for (String index : System.getProperty("orders", "0").split(","))
		{
			wrapper.Unity_Order(Integer.parseInt(index.trim()));
		}
		wrapper.Unity_ClearCache();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
