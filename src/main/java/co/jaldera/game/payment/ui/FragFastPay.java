/*
 * Shows a fast-pay screen for a bound card. When the view is built, it displays the amount from
 * the fragment arguments and at once sends a pay request for that card. The user then types the
 * verification code and confirms to launch the payment. The amount and the card are read back from
 * the arguments bundle whenever they are needed, so the fragment must be built through
 * newInstance. A single Timer field holds the pending countdown; it is cancelled when a new
 * countdown starts or when the view is destroyed.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResUtil;
import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.helper.PaymentLauncher;
import co.jaldera.game.payment.helper.TextBinder;
import co.jaldera.game.payment.model.BindCardInfo;
import co.jaldera.game.payment.request.PayRequest;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;
import co.jaldera.game.payment.ui.base.BaseActivity;
import co.jaldera.game.payment.ui.base.BaseFragment;

import java.io.Serializable;
import java.util.Timer;

public class FragFastPay extends BaseFragment implements
		View.OnClickListener {

	// bind_card_info : BindCardInfo

	public static FragFastPay newInstance(float aAmount, BindCardInfo aBindCardInfo) {
		// The keys "amount" and "bind_card_info" must match the ones read back in getAmount and
		// getBindCardInfo; a null card is stored as is and later makes requestPayment do nothing.
		Bundle args = new Bundle();
		args.putFloat("amount", aAmount);
		args.putSerializable("bind_card_info", aBindCardInfo);
		FragFastPay fragFastPay = new FragFastPay();
		fragFastPay.setArguments(args);
		return fragFastPay;
	}

	private EditText validCodeInput;
	private View confirmButton;
	View refetchButton;

	private void initViews(View view) {
		TextView txtAmount = (TextView)view.findViewById(ResUtil.getViewId("txt_amount"));
		TextBinder.bindAmount(txtAmount, getAmount());
		
		validCodeInput = (EditText) view.findViewById(ResUtil.getViewId("et_validCode"));
		
		confirmButton = view.findViewById(ResUtil.getViewId("btn_confirm"));
        confirmButton.setOnClickListener(this);

        refetchButton = view.findViewById(ResUtil.getViewId("btn_refetch"));
        refetchButton.setOnClickListener(this);
	}
	
	private void requestPayment()
	{
		BindCardInfo bindCardInfo = getBindCardInfo();		
		// With no card in the arguments, nothing is sent and no sending state is shown, so the
		// refetch button also has no effect.
		if(bindCardInfo != null)
		{
			Session session = SessionManager.getSession();
			String accountId = session.accountId;
			float amount = getAmount();
			String bindCode = bindCardInfo.getBindCode();
			
			// The sending state is posted to the UI thread before the request is queued.
			showSending();
			PayRequest req = PayRequest.create(accountId, bindCode, amount);
			// The listener holds this fragment so the response can reach the fragment's own
			// methods.
			addTask(req.withListener(new FastPayCodeListener(this)));
		}		
	}

	private String getValidCode()
	{
		return validCodeInput.getText().toString();
	}
	
	private void submitPayment(String aCode, BindCardInfo aBindCardInfo)
	{
		BaseActivity act = (BaseActivity)getActivity();
		
		// onConfirm has already rejected an empty code and a missing card before this runs; the
		// cast assumes the host activity is a BaseActivity.
		PaymentLauncher.launchFastPay(act, getAmount(), aBindCardInfo.getBindCode(), aCode);		
	}
	
	private Timer mCountdownTimer;
	private void showSending()
	{
		runOnUiThread(new FastPaySendingRunnable(this));
	}
	
	final void onCodeSent()
	{
		runOnUiThread(new FastPayCodeSentRunnable(this));
	}	
	
	final void startCountdown()
	{
		refetchButton.setEnabled(false);
		// Cancelling any earlier timer first keeps at most one countdown pending, so a second
		// start restarts the wait instead of adding another task.
		if(mCountdownTimer != null)
		{
			mCountdownTimer.cancel();
			mCountdownTimer = null;
		}
		
		mCountdownTimer = new Timer();
		
		// 60 * 1000 = 60000 ms, one minute; schedule with a single delay runs the task once, not
		// repeatedly.
		long countDownTime = 60 * 1000;
		
		mCountdownTimer.schedule(new FastPayCountdownTask(this), countDownTime);
	}
	
	
	public float getAmount()
	{
		Bundle args = getArguments();
		// Defaults to 0.0f when the key is absent; getArguments must be non-null, which
		// newInstance ensures.
		return args.getFloat("amount", 0.0f);
	}

	@Override
	protected void onInitView(View view, Bundle savedInstanceState)
	{
		super.onInitView(view, savedInstanceState);
		
		initViews(view);
		
		// The pay request goes out as soon as the view is built, with no user action.
		requestPayment();
	}

	@Override
	protected void onRestoreView(View view, Bundle savedInstanceState)
	{
		super.onRestoreView(view, savedInstanceState);
	}

	public BindCardInfo getBindCardInfo()
	{
		Serializable bindCardInfo = getArguments().getSerializable("bind_card_info");
		return bindCardInfo instanceof BindCardInfo ? (BindCardInfo) bindCardInfo
				: null;
	}

    public void onConfirm()
    {
		String aCode = this.getValidCode();
		// An empty code stops here with a hint; the bound card is only checked once a code is
		// present.
		if (TextUtils.isEmpty(aCode)) {
			showEmptyCodeHint();
			return;
		}

    	BindCardInfo aBindCardInfo = this.getBindCardInfo();
		if(aBindCardInfo == null)
		{
			ToastUtil.show(ResUtil.getStringId("event_unknown_error"));
			return;
		}

		submitPayment(aCode, aBindCardInfo);
    }

	public void showEmptyCodeHint()
	{
		ToastUtil.show(ResUtil.getStringId("hint_input_valid_code"));
	}

    public void onRefetch()
    {
    	requestPayment();    	
    }

	@Override
	public void onClick(View view)
	{
		// Clicks are matched by identity against the stored views, so one listener serves both
		// buttons.
		if(view == confirmButton)
		{
			onConfirm();
		}
		else if(view == refetchButton)
		{
			onRefetch();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(ResUtil.getLayoutId("frag_fastpay"), container, false);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Cancelling on view teardown stops the countdown task from running after the view is
		// gone; clearing the field lets a recreated view start fresh.
		if(mCountdownTimer != null)
		{
			mCountdownTimer.cancel();
			mCountdownTimer = null;
		}
	}
}
