/*
 * Told of a sign-in's outcome; on success, onLoginResult comes before onLoginSuccess.
 */
package co.jaldera.game.payment.request;

public interface LoginCallback {
	void onLoginSuccess();

	void onLoginFailed(String error);

	void onLoginResult(String time, String uid);
}
