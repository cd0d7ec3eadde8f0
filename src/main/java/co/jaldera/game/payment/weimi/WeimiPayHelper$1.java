package co.jaldera.game.payment.weimi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import co.jaldera.game.payment.session.SessionManager;

class WeimiPayHelper$1 extends BroadcastReceiver {
	WeimiPayHelper payCallback;

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();

		try {
			String orderId = intent.getStringExtra("order_id");
			Bundle extras = intent.getExtras();
			float price = extras.getInt("price");
			this.payCallback.onPayResult(true);
			SessionManager.getPayListener().onPaySuccess(orderId, price);
			SessionManager.getPayListener().onBackToGame();
		} catch (Exception e) {
		}

	}
}
