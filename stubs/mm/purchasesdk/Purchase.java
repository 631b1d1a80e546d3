// Stand-in for the operator's purchase SDK (a billing service, not rebuilt): init answers its init
// code, and every order answers unpaid, with a failure code and no map. Nothing makes an order paid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化完成(计费替身)";
		case ORDER_UNPAID:
			return "未付款(计费替身不收费)";
		default:
			return "未知代码 " + code;
		}
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public String order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(ORDER_UNPAID, null);
		return null;
	}
}
