/*
 * A base fragment with no UI of its own: each handler method forwards to the host activity when it
 * is attached and implements the matching interface, and otherwise does nothing. Subclasses can
 * therefore call showLoadingView, showErrorView and the rest without checking lifecycle state or
 * host type. retry is empty here, so fragments that can reload override it; BaseActivity calls it
 * on the top fragment when its error view is tapped.
 */
package co.jaldera.game.payment.ui.base;

import android.support.v4.app.FragmentActivity;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.ui.callback.ErrorViewHandler;
import co.jaldera.game.payment.ui.callback.FinishHandler;
import co.jaldera.game.payment.ui.callback.LoadingViewHandler;
import co.jaldera.game.payment.ui.callback.NoticeHandler;
import co.jaldera.game.payment.ui.callback.StackHandler;
import co.jaldera.uikit.ui.LDFragment;

public class BaseFragment extends LDFragment implements FinishHandler, StackHandler, ErrorViewHandler,
		LoadingViewHandler, NoticeHandler {

	@Override
	public void showNotice(String text) {
		FragmentActivity activity = getActivity();
		// getActivity() is null before attach and after detach, so calls made then are dropped.
		if (activity != null && (activity instanceof NoticeHandler)) {
			((NoticeHandler) activity).showNotice(text);
		}
	}

	@Override
	public void showLoadingView(String text) {
		FragmentActivity activity = getActivity();
		if (activity != null && (activity instanceof LoadingViewHandler)) {
			((LoadingViewHandler) activity).showLoadingView(text);
		}
	}

	@Override
	public void retry() {

	}

	@Override
	public void showErrorView(String text) {
		FragmentActivity activity = getActivity();
		if (activity != null && (activity instanceof ErrorViewHandler)) {
			((ErrorViewHandler) activity).showErrorView(text);
		}
	}

	@Override
	public void finishPage() {
		FragmentActivity activity = getActivity();
		if (activity != null && (activity instanceof FinishHandler)) {
			((FinishHandler) activity).finishPage();
		}
	}

	@Override
	public void showNetworkError() {
		FragmentActivity activity = getActivity();
		if (activity != null && (activity instanceof ErrorViewHandler)) {
			((ErrorViewHandler) activity).showNetworkError();
		}
	}

	@Override
	public void hideLoadingView() {
		FragmentActivity activity = getActivity();
		if (activity != null && (activity instanceof LoadingViewHandler)) {
			((LoadingViewHandler) activity).hideLoadingView();
		}
	}

	@Override
	public void hideErrorView() {
		FragmentActivity activity = getActivity();
		if (activity != null && (activity instanceof ErrorViewHandler)) {
			((ErrorViewHandler) activity).hideErrorView();
		}
	}

	@Override
	public void clearStack() {
		FragmentActivity activity = getActivity();
		if (activity != null && (activity instanceof StackHandler)) {
			((StackHandler) activity).clearStack();
		}
	}

	/**
	 * Navigates back through goBack, passing slide_in_top as the enter animation and
	 * slide_out_bottom as the exit animation.
	 */
	public void applySlideAnimation() {
		goBack(ResourceHelper.getAnimId("slide_in_top"), ResourceHelper.getAnimId("slide_out_bottom"));
	}

}
