/*
 * Receives the purchase SDK's callbacks and turns each finished init, billing, query or
 * unsubscribe into a text result. For billing, the result is built from the status code and the
 * order-info map, then passed to the activity's OnBillingResult with a success flag. The init
 * result goes to the handler as a message. Query and unsubscribe results are only printed. The
 * activity and handler given to the constructor are the only state the callbacks share.
 */
package com.prirelio.zjfcMM;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	
	/**
	 * Receives billing results through OnBillingResult; set once in the constructor.
	 */
	private U3dSMSChinaMobileActivity context;
	private IAPHandler iapHandler;
	private final String TAG = "IAPListener";
	
	
	public IAPListener(U3dSMSChinaMobileActivity context, IAPHandler iapHandler){
		this.context = context;
		this.iapHandler = iapHandler;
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

	/**
	 * On a success code, each non-blank field of orderInfo is appended as ",label value". For
	 * example, OrderId "A1" alone gives "订购结果：订购成功,OrderID ： A1".
	 */
	@Override
	public void onBillingFinish(int code, HashMap orderInfo) {
		Log.d(TAG,"billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		
		// 取出的消息未发送
		iapHandler.obtainMessage(10001);
		
		// 102、104、1001 均视为订购成功
		if (code == 102 || code == 104 || code == 1001) {
			// A success code with a null map is still reported to the activity with isSuccess
			// false, keeping the unchanged success text.
			if(null!=orderInfo){
				//获取剩余时间
				String leftday =  (String) orderInfo.get("LeftDay");
				if(null!=leftday&&0!=leftday.trim().length()){
					result +=",剩余时间 ： "+leftday;
				}
				//获取orderID
				String orderID =  (String) orderInfo.get("OrderId");
				if(null!=orderID&&0!=orderID.trim().length()){
					result +=",OrderID ： "+orderID;
				}
				//获取paycodes
				String paycode =  (String) orderInfo.get("Paycode");
				if(null!=paycode&&0!=paycode.trim().length()){
					result +=",Paycode:"+paycode;
				}
				//获取tradeid
				String tradeID =  (String) orderInfo.get("TradeID");
				if(null!=tradeID&&0!=tradeID.trim().length()){
					result +=",tradeID:"+tradeID;
				}
				//获取orderType
				String ordertype =  (String) orderInfo.get("OrderType");
				if(null!=ordertype&&0!=ordertype.trim().length()){
					result +=",ORDERTYPE:"+ordertype;
				}
				context.OnBillingResult(result, true);
			}
			else{
				context.OnBillingResult(result, false);
			}
			
		} else {
			
			// Any other code replaces the whole text with the SDK's reason for that code.
			result = "订购结果：" + Purchase.getReason(code);
			context.OnBillingResult(result, false);
		}
		
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		
		Log.d(TAG,"Init finish, status code = " + code);
		// This message is filled and sent, so the init result reaches the handler.
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj =  result;
		msg.sendToTarget();
		
	}

	@Override
	public void onQueryFinish(int code, HashMap orderInfo) {
		
		Log.d(TAG,"license finish, status code = " + code);
		// 取出的消息未发送
		iapHandler.obtainMessage(10002);
		
		String result;
		// Only code 101 counts as purchased. With 101, orderInfo must be non-null, because it is
		// read here without the check used in onBillingFinish.
		if(code!=101){
			result = "查询结果：" +Purchase.getReason(code);
		}else{
			result = "查询成功,该商品已购买";
			//获取剩余时间
			String leftday =  (String) orderInfo.get("LeftDay");
			if(null!=leftday&&0!=leftday.trim().length()){
				result +=",剩余时间 ： "+leftday;
			}
			//获取orderID
			String orderID =  (String) orderInfo.get("OrderId");
			if(null!=orderID&&0!=orderID.trim().length()){
				result +=",OrderID ： "+orderID;
			}
			//获取paycodes
			String paycode =  (String) orderInfo.get("Paycode");
			if(null!=paycode&&0!=paycode.trim().length()){
				result +=",Paycode:"+paycode;
			}
		}
		// The query result is only printed, never passed to the activity.
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		
		String result;
		
		// Every unsubscribe code, success or not, is turned into the SDK's reason text and
		// printed.
		result =  "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

}
