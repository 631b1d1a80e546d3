/*
 * Launches the activity under Robolectric before each test, with standard output sent to a buffer,
 * so the lines printed for game messages, query and unsubscribe results can be checked. A listener
 * built on the activity's handler feeds billing, query and unsubscribe callbacks directly. Toasts
 * are posted through the main looper, which is idled before the latest toast is read.
 */
package com.prirelio.zjfcMM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class U3dSMSChinaMobileActivityTest {

	/**
	 * Kept so restore can put standard output back after each test.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Never cleared within a test, so an expected line printed by an earlier step also passes.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private U3dSMSChinaMobileActivity activity;
	private IAPListener listener;

	@Before
	public void launch() {
		// Redirected before launch so prints made during activity setup are captured too.
		System.setOut(new PrintStream(printed, true));
		activity = Robolectric.buildActivity(U3dSMSChinaMobileActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		listener = new IAPListener(activity, activity.iapHandler);
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private void assertPrinted(String line) {
		// The line separator makes the text match only at the end of a printed line; on failure,
		// everything printed is shown.
		assertTrue(printed.toString(), printed.toString().contains(line + System.lineSeparator()));
	}

	private void assertSent(String object, String method, String message) {
		assertPrinted("UnitySendMessage " + object + "." + method + ": " + message);
	}

	@Test
	public void startShowsInitResult() {
		// Purchase.init answers INIT_OK at once, so the launch toast carries that reason.
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameInitsWithItsTrimmedAppInfo() {
		// Cleared so the toast checked below comes from this init, not from launch.
		ShadowToast.reset();
		activity.initMMIAP(" 300008 ", " KEY ");
		ShadowLooper.idleMainLooper();
		assertPrinted("APPID 300008");
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderSendsUnpaidResultToNamedObject() {
		// Purchase.order always answers ORDER_UNPAID with no map, so both overloads must send "0,"
		// plus that reason to the object and method they name.
		String unpaid = "0,订购结果：" + Purchase.getReason(Purchase.ORDER_UNPAID);
		activity.DoMMBilling("30000812345601", "Shop", "OnPaid");
		assertSent("Shop", "OnPaid", unpaid);
		activity.DoMMBilling("30000812345602", 2, "Bag", "OnBought");
		assertSent("Bag", "OnBought", unpaid);
	}

	@Test
	public void billingResultRules() {
		// the target is static: name it as the game does, whatever ran before
		activity.DoMMBilling("30000812345601", "IAPObj", "OnBillingResult");
		HashMap<String, String> order = new HashMap<>();
		order.put("LeftDay", "3");
		order.put("OrderId", "o1");
		order.put("Paycode", " ");
		order.put("TradeID", "t1");
		order.put("OrderType", "1");
		listener.onBillingFinish(102, order);
		// Code 102 gives prefix 1 and lists LeftDay, OrderId, TradeID and OrderType; the blank
		// Paycode is not shown.
		assertSent("IAPObj", "OnBillingResult", "1,订购结果：订购成功,剩余时间 ： 3,OrderID ： o1,tradeID:t1,ORDERTYPE:1");
		listener.onBillingFinish(1001, null);
		assertSent("IAPObj", "OnBillingResult", "0,订购结果：订购成功");
		listener.onBillingFinish(103, order);
		// For 103, getReason falls to its default text.
		assertSent("IAPObj", "OnBillingResult", "0,订购结果：" + Purchase.getReason(103));
	}

	@Test
	public void queryAndUnsubscribeReports() {
		HashMap<String, String> bought = new HashMap<>();
		bought.put("OrderId", "o2");
		bought.put("Paycode", "p2");
		listener.onQueryFinish(101, bought);
		assertPrinted("查询成功,该商品已购买,OrderID ： o2,Paycode:p2");
		listener.onQueryFinish(104, null);
		assertPrinted("查询结果：" + Purchase.getReason(104));
		listener.onUnsubscribeFinish(105);
		assertPrinted("退订结果：" + Purchase.getReason(105));
	}
}
