/*
 * Notified with a loaded UserInfo, when loading finishes, or when it fails.
 */
package co.jaldera.game.payment.request;

import co.jaldera.game.payment.model.UserInfo;

/**
 * Listener of UserInfoRequest.
 */
public interface PayListCallback {
	void onUserInfoLoaded(UserInfo info);

	void onLoadFinished();

	void onLoadFailed();
}
