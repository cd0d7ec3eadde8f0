/*
 * On the history page, a server refusal keeps UserInfoFailedAction's handling.
 */
package co.jaldera.game.payment.ui;

class HistoryUserInfoFailedAction extends UserInfoFailedAction {

	HistoryUserInfoFailedAction(FragRechargeHistory fragment) {
		super(fragment);
	}
}
