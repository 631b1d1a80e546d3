/*
 * Unity activity that links the game's scripts to the purchase SDK. onCreate stores the instance
 * statically and then starts SDK initialisation on the UI thread, which creates the handler,
 * listener and Purchase instance reused by every later order. DoMMBilling records the pay code and
 * the Unity target, then places an order on the UI thread. IAPListener reports the outcome to
 * OnBillingResult, which forwards it to Unity. Orders must come after initialisation, since
 * purchase and mListener stay null until the init runnable has run.
 */
package com.prirelio.zjfcMM;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import mm.purchasesdk.Purchase;

public class U3dSMSChinaMobileActivity extends UnityPlayerActivity {

	/**
	 * Static so the UI-thread runnables can reach the live activity; assigned in onCreate.
	 */
	public static U3dSMSChinaMobileActivity U3dActivity;
	private static IAPListener mListener;
	public static Purchase purchase;

	private static String APPID = "YOUR_APPID"; // 需要的自己更换
	private static String APPKEY = "YOUR_APPKEY"; // 需要的自己更换

	/**
	 * Target object and method for UnitySendMessage. Every DoMMBilling call overwrites them, so a
	 * result goes to the target of the latest call.
	 */
	private static String gameObject = "IAPObj"; // 一般使用游戏类名。。。。
	private static String runtimeScriptMethod = "OnBillingResult"; // 处理消息接收函数！
	private static String payCode = ""; // 计费点！
	private static int itemNum = 0;

	IAPHandler iapHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initMMIAP, whose runnable passes U3dActivity to the handler, listener
		// and SDK.
		U3dActivity = this;
		System.out.println("initMMIAP C_EXECTIME");
		initMMIAP(APPID, APPKEY);
	}

	// 初始化短信SDK
	// APPID 应用的ID
	public void initMMIAP(String APPID, String APPKEY) {

		System.out.println("do initMMIAP");
		// The trimmed values overwrite the static fields that the runnable reads later.
		U3dSMSChinaMobileActivity.APPID = APPID.trim();
		U3dSMSChinaMobileActivity.APPKEY = APPKEY.trim();

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				iapHandler = new IAPHandler(U3dActivity);
				System.out.println("iapHandler init ok");

				System.out.println("APPID " + U3dSMSChinaMobileActivity.APPID);
				mListener = new IAPListener(U3dActivity, iapHandler);
				System.out.println("mListener init ok");

				purchase = Purchase.getInstance();
				System.out.println("purchase init ok");

				// If setAppInfo throws, the stack trace is printed and init is still attempted.
				try {
					// 初始化应用APPID,APPKEY
					purchase.setAppInfo(U3dSMSChinaMobileActivity.APPID.trim(),
							U3dSMSChinaMobileActivity.APPKEY.trim(), 1);
					System.out.println("purchase setAppInfo ok");
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				try {
					purchase.init(U3dActivity, mListener);
					System.out.println("purchase init ok");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	// 计费回调
	public void OnBillingResult(String result, boolean isSuccess) {
		System.out.println("OnBillingResult " + result);
		// Unity receives "1," or "0," followed by the text. For example, a success with OrderId
		// "A1" sends "1,订购结果：订购成功,OrderID ： A1".
		if (isSuccess) {
			System.out.println("OnBillingResult successful");
			UnityPlayer.UnitySendMessage(gameObject, runtimeScriptMethod,
					"1," + result);
		} else {
			System.out.println("OnBillingResult failed");
			UnityPlayer.UnitySendMessage(gameObject, runtimeScriptMethod,
					"0," + result);
		}
	}

	// 调用计费
	public void DoMMBilling(final String iapPayCode,
			final String gameObj, final String runtime) {
		// Values are kept in static fields read by the runnable, so a second call before the
		// runnable runs replaces the first pay code.
		payCode = iapPayCode;
		gameObject = gameObj;
		runtimeScriptMethod = runtime;
		System.out.println("payCode " + payCode + " " + gameObj + ":"
				+ runtime);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Passing mListener makes the outcome arrive through onBillingFinish.
				String tradeID = purchase.order(U3dActivity,
						payCode.trim(), mListener);
				System.out.println("tradeID " + tradeID);
			}
		});

	}

	// 调用计费
	public void DoMMBilling(final String iapPayCode,
			final int iapItemNum, final String gameObj, final String runtime) {
		System.out.println("payCode " + iapPayCode + " " + gameObj + ":"
				+ runtime);
		payCode = iapPayCode;
		// Same flow as the three-argument overload, additionally storing the item count.
		itemNum = iapItemNum;
		gameObject = gameObj;
		runtimeScriptMethod = runtime;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				String tradeID = purchase.order(U3dActivity,
						payCode.trim(), mListener);
				System.out.println("tradeID " + tradeID);
			}
		});

	}

}
