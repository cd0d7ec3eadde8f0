/*
 * Turns navigation calls into fragment pushes: every method builds a new page and hands it to
 * LDActivity.showFragment. Password recovery goes from FragFindPwd to either a code sent to a
 * phone or a security answer keyed by uuid, and then to FragResetPwd with that same uuid. Recharge
 * pages are chosen by RechargeType. openAccounts is the only method that also changes the session
 * and the stored account.
 */
package co.jaldera.game.payment.helper;

import android.support.v4.app.FragmentManager;

import co.jaldera.game.payment.account.AccountStore;
import co.jaldera.game.payment.account.SavedAccount;
import co.jaldera.game.payment.model.RechargeType;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.ui.FragFastPay;
import co.jaldera.game.payment.ui.FragFindPwd;
import co.jaldera.game.payment.ui.FragGameCardRecharge;
import co.jaldera.game.payment.ui.FragLogin;
import co.jaldera.game.payment.ui.FragModifyPwd;
import co.jaldera.game.payment.ui.FragPhoneCardRecharge;
import co.jaldera.game.payment.ui.FragRechageAmountList;
import co.jaldera.game.payment.ui.FragRechargeHistory;
import co.jaldera.game.payment.ui.FragResetPwd;
import co.jaldera.game.payment.ui.FragSecurity;
import co.jaldera.game.payment.ui.FragVerifyAnswerConfirm;
import co.jaldera.game.payment.ui.FragVerifyCodeConfirm;
import co.jaldera.uikit.ui.LDActivity;

/**
 * Opens the SDK's pages on top of the activity's stack.
 */
public class NavigationHelper {

	public static void showFindPwd(LDActivity activity) {
		activity.showFragment(FragFindPwd.newInstance());
	}

	public static void showFindPwdByPhone(LDActivity activity, String phone) {
		activity.showFragment(FragVerifyCodeConfirm.newInstance(phone));
	}

	public static void showVerifyAnswer(LDActivity activity, String uuid, String question) {
		activity.showFragment(FragVerifyAnswerConfirm.newInstance(uuid, question));
	}

	public static void showResetPwd(LDActivity activity, String uuid) {
		activity.showFragment(FragResetPwd.newInstance(uuid));
	}

	public static void showPayWay(LDActivity activity, String payWayId) {
		// payWayId must be a RechargeType name, as PayWay ids are; any other string makes valueOf
		// throw.
		activity.showFragment(FragRechageAmountList.newInstance(RechargeType.valueOf(payWayId)));
	}

	public static void openModifyPwd(LDActivity activity) {
		activity.showFragment(FragModifyPwd.newInstance());
	}

	public static void openHistory(LDActivity activity) {
		activity.showFragment(FragRechargeHistory.newInstance());
	}

	public static void openSecurity(LDActivity activity) {
		activity.showFragment(FragSecurity.newInstance());
	}

	/**
	 * Signs out: the saved account stays, but no longer signs in by itself, and the login page
	 * replaces every page.
	 */
	public static void openAccounts(LDActivity activity) {
		// Clearing the session first means pages that read SessionManager no longer find the
		// signed-in account.
		SessionManager.setSession(null);
		SavedAccount saved = AccountStore.getInstance().getSavedAccount();
		if (saved != null) {
			// Writing back the same account and password changes only auto_login, to false.
			AccountStore.getInstance().save(saved.getAccount(), saved.getPassword(), false);
		}
		// A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, and the immediate
		// form finishes before the login page is pushed, so that page is not popped too.
		activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		activity.showFragment(FragLogin.newInstance());
	}

	public static void openGameCardRecharge(LDActivity activity, float amount) {
		activity.showFragment(FragGameCardRecharge.newInstance(amount));
	}

	/** The credit card form is the card form of FragPhoneCardRecharge, card number and password alike. */
	public static void openCreditCardRecharge(LDActivity activity, float amount, boolean needCardNo, boolean needPwd) {
		openRecharge(activity, RechargeType.CreditCard, amount);
	}

	public static void openFastPay(LDActivity activity, float amount) {
		// The bound card is read from SessionManager at the moment the page opens.
		activity.showFragment(FragFastPay.newInstance(amount, SessionManager.getBindCardInfo()));
	}

	public static void openRecharge(LDActivity activity, RechargeType type, float amount) {
		// Shared by the phone card types and CreditCard.
		activity.showFragment(FragPhoneCardRecharge.newInstance(type, amount));
	}
}
