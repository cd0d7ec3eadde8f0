/*
 * Shows the outcome of an order whose id comes from the arguments. When the view is built, it
 * shows a loading view and queues a PayResultRequest for that id; this fragment, as the
 * PayResultCallback, handles the answer. A pending answer asks again after 6000 ms, and a
 * confirmed one queues a profile refresh whose result goes to PayResultUserInfoListener. An error
 * goes to PayResultFailedRunnable, and a network error shows a toast.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.jaldera.foundation.utils.common.ResUtil;
import co.jaldera.foundation.utils.common.ToastUtil;
import co.jaldera.game.payment.request.PayResultCallback;
import co.jaldera.game.payment.request.PayResultRequest;
import co.jaldera.game.payment.request.UserInfoRequest;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;
import co.jaldera.game.payment.ui.base.BaseFragment;

public class FragPayResult extends BaseFragment implements PayResultCallback {

    // order_id : String

    public static FragPayResult newInstance(String aOrderId) {
        Bundle args = new Bundle();
        args.putString("order_id", aOrderId);
        FragPayResult frag = new FragPayResult();
        frag.setArguments(args);

        return frag;
    }

    private void initViews(View view) {
    }

    public String getOrderId() {
        // getString returns null when the key is missing; newInstance always sets it, even to a
        // null id.
        return this.getArguments().getString("order_id");
    }


    @Override
    public void onNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(ResUtil.getStringId("event_network_error"));
            }
        });
    }

    @Override
    public void onPayProcessing() {
        // After 6000 ms the status of a pending payment is asked again, until it is paid or
        // refused.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                // FragPayResult.this is needed because a plain this here is the Runnable; each
                // retry keeps sending results to the same fragment.
                addTask(PayResultRequest.create(getOrderId()).withListener(FragPayResult.this));
            }
        }, 6000);
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        initViews(view);

        this.showLoadingView(this.getString(ResUtil.getStringId("label_pay_result_handling")));
        // The loading view goes up before the first status request is queued, so it is already
        // showing while that request is pending.
        addTask(PayResultRequest.create(getOrderId()).withListener(this));

    }


    @Override
    public void onPayError(String error) {
        runOnUiThread(new PayResultFailedRunnable(this, error));
    }

    @Override
    public void onPayConfirmed()
	{
		// 刷新用户信息
		Session s = SessionManager.getSession();
		// The refreshed profile goes to PayResultUserInfoListener, not to this fragment, which
		// only implements the pay-result callback.
		addTask(UserInfoRequest.create(s.accountId, s.token).withListener(new PayResultUserInfoListener(this)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_payresult"), container, false);
    }
}
