/*
 * Starts a paid order: each entry point builds a PayRequest from the signed-in account id, the
 * type and the amount, plus that pay way's own fields, and launch runs it on a new thread.
 * ToastCallback turns a refusal or a network error into a toast, and success reaches onSuccess on
 * the UI thread, where the result page opens.
 */
package co.jaldera.game.payment.helper;

import co.jaldera.game.payment.model.CardType;
import co.jaldera.game.payment.model.RechargeType;
import co.jaldera.game.payment.request.BaseRequest;
import co.jaldera.game.payment.request.PayRequest;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.ui.FragPayResult;
import co.jaldera.game.payment.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an order at the server, then shows FragPayResult for it; a refusal or a network error
 * is a toast.
 */
public class PaymentLauncher {

	public static void payWithCard(BaseActivity activity, RechargeType type, float amount, String cardNo, String pwd) {
		// For example, ChinaMobile with 50 posts id, type=ChinaMobile, amount=50.0, then no and
		// pwd.
		launch(activity, amount, PayRequest.create(accountId(), type, amount, "no", cardNo, "pwd", pwd));
	}

	public static void launchGameCardPay(BaseActivity activity, CardType cardType, float amount, String cardNo, String pwd) {
		launch(activity, amount, PayRequest.create(accountId(), RechargeType.GameCard, amount, "no", cardNo, "pwd", pwd,
				"cardtype", cardType.name()));
	}

	public static void launchFastPay(BaseActivity activity, float amount, String bindCode, String code) {
		launch(activity, amount, PayRequest.create(accountId(), RechargeType.FastPay, amount, "card", bindCode, "code", code));
	}

	public static void payWithAliPay(BaseActivity activity, float amount) {
		launch(activity, amount, PayRequest.create(accountId(), RechargeType.AliPay, amount));
	}

	private static String accountId() {
		// A session must be held before any pay call.
		return SessionManager.getSession().accountId;
	}

	private static void launch(final BaseActivity activity, final float amount, BaseRequest request) {
		new Thread(request.withListener(new BaseRequest.ToastCallback() {
			@Override
			public void onSuccess(JSONObject reply) throws JSONException {
				// A reply without order throws here, and BaseRequest turns that into the
				// network-error toast.
				FragPayResult page = FragPayResult.newInstance(reply.getString("order"));
				// The result page hands the order's amount to the game's pay listener.
				page.getArguments().putFloat("amount", amount);
				activity.showFragment(page);
			}
		})).start();
	}
}
