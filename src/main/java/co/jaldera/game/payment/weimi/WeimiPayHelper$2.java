package co.jaldera.game.payment.weimi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Map;

class WeimiPayHelper$2 extends BroadcastReceiver {
	WeimiPayHelper payCallback;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.getResultCode();
		switch (this.getResultCode()) {
		case -1:
			Toast.makeText(context, "支付请求发送成功", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(context, "支付请求发送失败", Toast.LENGTH_SHORT).show();
			this.payCallback.onPayResult(false);
			break;
		case 2:
			Toast.makeText(context, "支付请求发送失败", Toast.LENGTH_SHORT).show();
			this.payCallback.onPayResult(false);
			break;
		case 3:
			Toast.makeText(context, "支付请求发送失败", Toast.LENGTH_SHORT).show();
			this.payCallback.onPayResult(false);
			break;
		default:
			this.payCallback.onPayResult(false);
			break;
		}

		if (!this.payCallback.pending.isEmpty()) {
			Map.Entry entry = (Map.Entry) this.payCallback.pending.getFirst();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			this.payCallback.sendPaySms(key, value);
		}
	}
}
