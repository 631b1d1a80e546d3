package com.prirelio.zjfcMM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The start: does the hosts' part. Android (Robolectric) launches the activity, then the
// game's script orders the item named by -DpayCode. Not a test: run it with -Dtest=StartGame.
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		U3dSMSChinaMobileActivity activity = Robolectric.buildActivity(U3dSMSChinaMobileActivity.class).setup().get();
		// Runs the queued init message so its toast exists before it is read.
		ShadowLooper.idleMainLooper();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Without -DpayCode the order gets an empty code; the game's object and method names are
		// fixed here.
		activity.DoMMBilling(System.getProperty("payCode", ""), "IAPObj", "OnBillingResult");
	}
}
