/*
 * Reuses UserInfoRequest's parse, including its bound-card update, for a UserInfoView. Unlike
 * UserInfoRequest's own listener, it reports a server refusal and a network error separately, as
 * onUserInfoFailed and onUserInfoError.
 */
package co.jaldera.game.payment.task;

import co.jaldera.game.payment.request.BaseRequest;
import co.jaldera.game.payment.request.UserInfoRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserInfoRequest for a UserInfoView, which tells a refused request from a network error.
 */
public class UserInfoTask extends UserInfoRequest {

	private UserInfoTask(String uid, String token) {
		super(uid, token);
	}

	public static UserInfoTask create(String uid, String token) {
		return new UserInfoTask(uid, token);
	}

	public BaseRequest withCallback(final UserInfoView view) {
		return withListener(new Callback() {
			@Override
			public void onSuccess(JSONObject reply) throws JSONException {
				// There is no separate finished call, so loaded is the only success signal.
				view.onUserInfoLoaded(parse(reply));
			}

			@Override
			public void onFailure(int code, String msg) {
				view.onUserInfoFailed();
			}

			@Override
			public void onNetworkError() {
				view.onUserInfoError();
			}
		});
	}
}
