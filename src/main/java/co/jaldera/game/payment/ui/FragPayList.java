/*
 * Shows the payment choices: the amount from SessionManager, the user's profile, and a grid of pay
 * ways from PayWayManager. A UserInfoRequest with the session's account id and token is queued
 * when the view is built and again on each resume. As the PayListCallback, this fragment shows the
 * profile one second after it arrives and builds the grid when loading finishes. After a load
 * failure it schedules a PayListDelayedRunnable one second later. Tapping a grid cell opens the
 * chosen pay way by its id.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResUtil;
import co.jaldera.foundation.utils.image.ImageLoader;
import co.jaldera.game.payment.adapter.PayWayAdapter;
import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.helper.TextBinder;
import co.jaldera.game.payment.manager.PayWayManager;
import co.jaldera.game.payment.model.PayWay;
import co.jaldera.game.payment.model.UserInfo;
import co.jaldera.game.payment.request.PayListCallback;
import co.jaldera.game.payment.request.UserInfoRequest;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.session.data.Session;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.uikit.ui.LDActivity;

import java.util.List;

public class FragPayList extends BaseFragment implements
        AdapterView.OnItemClickListener, PayListCallback {

    public static FragPayList newInstance() {
        return new FragPayList();
    }

    private PayWayAdapter payWayAdapter;

    private void showAmount(View view) {
        float amount = SessionManager.getAmount();
        TextView txtAmount = (TextView) view.findViewById(ResUtil.getViewId("txt_amount"));
        TextBinder.bindAmount(txtAmount, amount);
    }

    final void showUserInfo(UserInfo userInfo) {
        // Looks views up through getView rather than a stored root, so the fragment's view must
        // exist when this runs.
        View container = this.getView().findViewById(ResUtil.getViewId("group_user"));

        ImageView imgHead = (ImageView) container.findViewById(ResUtil.getViewId("img_head"));
        ImageLoader.getInstance().display(userInfo.getHeadUrl(), imgHead);

        TextView txtUserName = (TextView) container.findViewById(ResUtil.getViewId("txt_userName"));
        txtUserName.setText(userInfo.getUserName());

        TextView txtUserId = (TextView) container.findViewById(ResUtil.getViewId("txt_userId"));
        TextBinder.bindUserId(txtUserId, userInfo.getUserId());
    }

    final void initPayWays() {
        GridView gvPayWays = (GridView) getView().findViewById(ResUtil.getViewId("gridview_payway"));
        // The adapter gets the list that PayWayManager holds when this runs; onLoadFinished calls
        // it, and until then payWayAdapter stays null.
        List<PayWay> payways = PayWayManager.getInstance().getPayWays();
        payWayAdapter = new PayWayAdapter((LDActivity) getActivity(), payways);
        gvPayWays.setAdapter(payWayAdapter);
        gvPayWays.setOnItemClickListener(this);
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        showAmount(view);

        // 刷新用户信息
        Session s = SessionManager.getSession();
        // The profile is requested on creation and again in onResume, so it may be loaded
        // twice.
        addTask(UserInfoRequest.create(s.accountId, s.token).withListener(this));
    }

    @Override
    public void onUserInfoLoaded(final UserInfo info) {
        // The profile is drawn 1000 ms after it arrives, through runDelayed rather than at once.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                showUserInfo(info);
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新用户信息
        Session s = SessionManager.getSession();
        addTask(UserInfoRequest.create(s.accountId, s.token).withListener(this));

        // Runs on every resume, after the new profile request has been queued.
        refreshView();
    }

    @Override
    public void onLoadFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPayWays();
            }
        });
    }

    @Override
    public void onLoadFailed() {
        runDelayed(new PayListDelayedRunnable(this), 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_paylist"), container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // payWayAdapter is null until the pay ways are loaded, so taps before that are ignored.
        if (payWayAdapter != null) {
            PayWay payWay = payWayAdapter.getPayWay(position);
            // Only the pay way's id is passed on; the cast assumes an LDActivity host.
            NavigationHelper.showPayWay((LDActivity) getActivity(), payWay.getId());
        }
    }
}
