// Stand-in for the operator's purchase SDK (a billing service, not rebuilt): the callbacks it answers with.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int code, HashMap orderInfo);

	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap orderInfo);

	void onUnsubscribeFinish(int code);
}
