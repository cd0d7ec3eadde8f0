/*
 * Receives the outcome of UserInfoTask: loaded, refused by the server, or a network error.
 */
package co.jaldera.game.payment.task;

import co.jaldera.game.payment.model.UserInfo;

public interface UserInfoView {
	void onUserInfoLoaded(UserInfo userInfo);

	void onUserInfoFailed();

	void onUserInfoError();
}
