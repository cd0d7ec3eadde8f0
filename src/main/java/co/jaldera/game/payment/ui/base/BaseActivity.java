/*
 * A host activity that draws one shared loading overlay and one tap-to-retry error overlay for the
 * fragments on the fragmentStack it inherits from LDActivity. onSetupViews must run before any
 * show or hide call, because it looks up the views those methods use. Tapping the error overlay
 * calls retry, which forwards to the top fragment only when that fragment handles errors itself.
 */
package co.jaldera.game.payment.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.ui.callback.ErrorViewHandler;
import co.jaldera.game.payment.ui.callback.FinishHandler;
import co.jaldera.game.payment.ui.callback.LoadingViewHandler;
import co.jaldera.game.payment.ui.callback.StackHandler;
import co.jaldera.uikit.ui.LDActivity;

public class BaseActivity extends LDActivity implements View.OnClickListener, FinishHandler, StackHandler,
		ErrorViewHandler, LoadingViewHandler {
	private boolean dismissed = false;
	private View loadingGroup;
	private TextView loadingText;
	protected View errorGroup;
	private TextView errorText;

	@Override
	protected void onSetupViews(Bundle savedInstanceState) {
		super.onSetupViews(savedInstanceState);
		loadingGroup = findViewById(ResourceHelper.getViewId("group_loading"));
		// The loading text is looked up inside loadingGroup, whereas the error text is looked up
		// across the whole activity.
		loadingText = (TextView) loadingGroup.findViewById(ResourceHelper.getViewId("txt_loading"));
		errorGroup = findViewById(ResourceHelper.getViewId("group_error"));
		errorGroup.setOnClickListener(this);
		errorText = (TextView) findViewById(ResourceHelper.getViewId("txt_error"));
	}

	@Override
	public void showLoadingView(String text) {
		loadingText.setText(text);
		loadingText.setVisibility(View.VISIBLE);
		loadingGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void retry() {
		// With an empty stack, or a top fragment that is not an ErrorViewHandler, a tap on the
		// error view does nothing.
		if (!fragmentStack.isEmpty() && (fragmentStack.peek() instanceof ErrorViewHandler)) {
			((ErrorViewHandler) fragmentStack.peek()).retry();
		}
	}

	@Override
	public void showErrorView(String text) {
		errorText.setText(text);
		errorGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void goBack(int enterAnimResId, int exitAnimResId) {
		// With two or more fragments, both overlays are cleared before popping so they do not
		// cover the fragment shown next; with one or none, the activity closes.
		if (fragmentStack.size() > 1) {
			hideErrorView();
			hideLoadingView();
			super.goBack(enterAnimResId, exitAnimResId);
		} else {
			finishPage();
		}
	}

	@Override
	public void finishPage() {
		finish();
		// Passing 0 for both animations closes the activity without a transition.
		overridePendingTransition(0, 0);
	}

	@Override
	public void showNetworkError() {
		showErrorView(getString(ResourceHelper.getStringId("event_network_error")));
	}

	@Override
	public void hideLoadingView() {
		loadingGroup.setVisibility(View.GONE);
	}

	@Override
	public void hideErrorView() {
		errorGroup.setVisibility(View.GONE);
	}

	@Override
	public void clearStack() {
		// Only the stack collection is emptied; the fragments and overlays on screen are left as
		// they are.
		fragmentStack.clear();
	}

	@Override
	public void onClick(View v) {
		if (v == errorGroup) {
			retry();
		}
	}
}
