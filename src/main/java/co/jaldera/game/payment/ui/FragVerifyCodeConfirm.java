/*
 * A fragment that asks for an SMS verification code for the phone number in its arguments and then
 * submits the code the user types. Once views are bound in onInitView it sends a fetch request at
 * once through addTask with a FetchVerifyCodeCallback. The confirm button, and the input's editor
 * action through VerifyCodeEditorActionListener, lead to submit, which checks the typed code and
 * the token field before sending a VerifyCodeRequest. The token field is package-visible and
 * starts null, so submit shows an unknown-error toast until it is assigned.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.api.FetchVerifyCodeRequest;
import co.jaldera.game.payment.api.VerifyCodeRequest;
import co.jaldera.game.payment.ui.base.BaseFragment;

import java.util.Timer;

//验证码输入，确认
public class FragVerifyCodeConfirm extends BaseFragment implements View.OnClickListener {

	private EditText validCodeInput;
	private View confirmButton;
	View refetchButton;
	/**
	 * At most one timer is kept: startCountdown cancels any earlier one before scheduling, and
	 * onDestroyView cancels it.
	 */
	private Timer countdownTimer;

	/**
	 * Reads the phone stored by newInstance; a fragment built without arguments gets null from
	 * getArguments(), so create it through newInstance.
	 */
	public String getPhone() {
		return getArguments().getString("phone");
	}

	String token;

	@Override
	protected void onInitView(View view, Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);
		bindViews(view);
		// The code is requested as soon as the views are bound, so the user does not have to tap
		// refetch first.
		requestVerifyCode();
	}

	@Override
	protected void onRestoreView(View view, Bundle state) {
		super.onRestoreView(view, state);
	}

	private void bindViews(View view) {
		validCodeInput = (EditText) view.findViewById(ResourceHelper.getViewId("et_validCode"));
		validCodeInput.setOnEditorActionListener(new VerifyCodeEditorActionListener(this));
		confirmButton = view.findViewById(ResourceHelper.getViewId("btn_confirm"));
		confirmButton.setOnClickListener(this);
		refetchButton = view.findViewById(ResourceHelper.getViewId("btn_refetch"));
		refetchButton.setOnClickListener(this);
	}

	private void requestVerifyCode() {
		// Loading is shown here, but nothing in this class hides it except hideLoading.
		showLoading();
		addTask(FetchVerifyCodeRequest.create(getPhone()).withListener(new FetchVerifyCodeCallback(this)));
	}

	public String getToken() {
		return token;
	}

	/**
	 * The empty-code check comes first: with input "" the hint toast shows and the token is never
	 * read, even if it is also empty.
	 */
	public void submit() {
		String code = getInputCode();
		if (TextUtils.isEmpty(code)) {
			showEmptyCodeHint();
		} else {
			String token = getToken();
			if (TextUtils.isEmpty(token)) {
				showToast(ResourceHelper.getStringId("event_unknown_error"));
			} else {
				submitVerifyCode(token, code);
			}
		}
	}

	private void submitVerifyCode(String token, final String code) {
		// The same token goes to both the request and its callback.
		addTask(VerifyCodeRequest.create(token, code).withListener(new VerifyCodeConfirmCallback(this, token)));
	}

	public static FragVerifyCodeConfirm newInstance(String phone) {
		FragVerifyCodeConfirm fragVerifyCodeConfirm = new FragVerifyCodeConfirm();
		Bundle args = new Bundle();
		args.putString("phone", phone);
		fragVerifyCodeConfirm.setArguments(args);
		return fragVerifyCodeConfirm;
	}

	private void showLoading() {
		runOnUiThread(new ShowLoadingTask(this));
	}

	final void hideLoading() {
		runOnUiThread(new HideLoadingTask(this));
	}

	public void showEmptyCodeHint() {
		ToastUtil.show(ResourceHelper.getStringId("hint_input_valid_code"));
	}

	public void refetchCode() {
		requestVerifyCode();
	}

	/**
	 * Disables refetch and schedules one CountdownTask 60000 ms (60 s) later on the Timer's own
	 * thread; calling it again restarts the full 60 s rather than adding a second timer.
	 */
	final void startCountdown() {
		refetchButton.setEnabled(false);
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTask(this), 60000);
	}

	private String getInputCode() {
		return validCodeInput.getText().toString();
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity against the fields set in bindViews.
		if (v == confirmButton) {
			submit();
		} else if (v == refetchButton) {
			refetchCode();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(ResourceHelper.getLayoutId("frag_verifycode_confirm"), container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling here stops a pending CountdownTask from running after the views are gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

}
