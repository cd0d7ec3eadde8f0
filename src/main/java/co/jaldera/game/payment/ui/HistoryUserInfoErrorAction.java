/*
 * On the history page, a network error keeps UserInfoErrorAction's handling.
 */
package co.jaldera.game.payment.ui;

class HistoryUserInfoErrorAction extends UserInfoErrorAction {

	HistoryUserInfoErrorAction(FragRechargeHistory fragment) {
		super(fragment);
	}
}
