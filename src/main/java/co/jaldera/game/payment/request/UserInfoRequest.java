/*
 * Sends the "userinfo" request for an id and token and parses the reply into a UserInfo. Parsing
 * also updates the session's bound card, so every successful load refreshes it. For a
 * PayListCallback, a reply is reported as loaded and then finished. Refusals and network errors
 * both become onLoadFailed.
 */
package co.jaldera.game.payment.request;

import android.text.TextUtils;

import co.jaldera.game.payment.model.BindCardInfo;
import co.jaldera.game.payment.model.UserInfo;
import co.jaldera.game.payment.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user info of an account (by account or uid) and notes its bound card in the session.
 */
public class UserInfoRequest extends BaseRequest {

	/**
	 * The constructor is protected so that UserInfoTask can reuse the request and parse.
	 */
	protected UserInfoRequest(String id, String token) {
		super("userinfo", "id", id, "token", token);
	}

	public static UserInfoRequest create(String id, String token) {
		return new UserInfoRequest(id, token);
	}

	protected static UserInfo parse(JSONObject reply) throws JSONException {
		// optString returns "" when "card" is absent, so an absent card and an empty one both
		// store null, meaning no bound card.
		String card = reply.optString("card");
		SessionManager.setBindCardInfo(TextUtils.isEmpty(card) ? null : new BindCardInfo(card));
		// "uid" is required, and getString throws JSONException without it. "name" and "head"
		// default to "".
		return new UserInfo(reply.getString("uid"), reply.optString("name"), reply.optString("head"));
	}

	public BaseRequest withListener(final PayListCallback listener) {
		return withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) throws JSONException {
				listener.onUserInfoLoaded(parse(reply));
				listener.onLoadFinished();
			}

			@Override
			public void onFailure(int code, String msg) {
				listener.onLoadFailed();
			}

			@Override
			public void onNetworkError() {
				listener.onLoadFailed();
			}
		});
	}
}
