/*
 * Shows the session user's header and a list of past payments, loading data through background
 * tasks tied to the current session. onInitView finds the views, starts the load and sets the
 * title. Most task results are wrapped in small action objects and posted with runOnUiThread, and
 * those actions reach the private show methods through the static dispatch entry points. retry
 * either replays the slide animation or loads again, depending on needReload.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.jaldera.foundation.util.common.ResourceUtil;
import co.jaldera.foundation.utils.image.ImageLoader;
import co.jaldera.game.payment.adapter.HistoryAdapter;
import co.jaldera.game.payment.model.UserInfo;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.task.PayListCallback;
import co.jaldera.game.payment.task.PayListTask;
import co.jaldera.game.payment.task.UserInfoTask;
import co.jaldera.game.payment.task.UserInfoView;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.game.payment.helper.TextBinder;
import co.jaldera.uikit.ui.LDActivity;
import co.jaldera.uikit.view.LDScrollView;
import co.jaldera.uikit.view.NoScrollListView;

import org.json.JSONObject;

import java.util.List;

public class FragRechargeHistory extends BaseFragment implements UserInfoView, PayListCallback {
    /**
     * Within this class it is used only to clear its delegate in onDestroyView.
     */
    private LDScrollView scrollView;
    /**
     * Built lazily by the first history result and reused after that; see showHistory.
     */
    private HistoryAdapter historyAdapter;
    private NoScrollListView historyList;
    /**
     * Read by retry: when true, a retry plays the slide animation instead of loading again. It
     * starts false.
     */
    boolean needReload;

    public FragRechargeHistory() {
        this.needReload = false;
    }

    public static FragRechargeHistory newInstance() {
        return new FragRechargeHistory();
    }

    private void initViews(final View view) {
        this.scrollView = (LDScrollView) view.findViewById(ResourceUtil.getViewId("sl_history"));
        this.historyList = (NoScrollListView) view.findViewById(ResourceUtil.getViewId("container_history"));
    }

    // Entry points for the helper actions of this package, which cannot reach the private methods
    static void dispatchUserInfo(final FragRechargeHistory fragment, final UserInfo userInfo) {
        fragment.showUserInfo(userInfo);
    }

    static void dispatchHistory(final FragRechargeHistory fragment, final List<JSONObject> list) {
        fragment.showHistory(list);
    }

    private void showUserInfo(final UserInfo userInfo) {
        // Looks the views up under getView() at call time, so it must run while the fragment's
        // view exists. The header text, the user id label and the head image are all filled from
        // the one UserInfo.
        final View userGroup = this.getView().findViewById(ResourceUtil.getViewId("group_user"));
        ((TextView) userGroup.findViewById(ResourceUtil.getViewId("txt_userName"))).setText(userInfo.getUserName());
        TextBinder.bindUserId((TextView) userGroup.findViewById(ResourceUtil.getViewId("txt_userId")), userInfo.getUserId());
        final ImageView headImage = (ImageView) userGroup.findViewById(ResourceUtil.getViewId("img_head"));
        ImageLoader.getInstance().display(userInfo.getHeadUrl(), headImage);
    }

    private void showHistory(final List<JSONObject> list) {
        // The first result builds the adapter and attaches it. Later results replace the adapter's
        // data and request a layout pass, so the list is measured again for the new rows.
        if (this.historyAdapter == null) {
            this.historyAdapter = new HistoryAdapter((LDActivity) this.getActivity(), list);
            this.historyList.setAdapter(this.historyAdapter);
        } else {
            this.historyAdapter.setData(list);
            this.historyList.requestLayout();
        }
    }

    private void loadHistory() {
        // Both the uid and the token are read from the current session. Results come back to this
        // fragment through onUserInfoLoaded, onUserInfoFailed or onUserInfoError.
        this.addTask(UserInfoTask.create(SessionManager.getSession().uid, SessionManager.getSession().token).withCallback(this));
    }

    final void loadPayList() {
        // Asks for the pay list of the session uid, with this fragment as the PayListCallback that
        // receives the loaded, empty or failed result.
        this.addTask(PayListTask.create(SessionManager.getSession().uid).withCallback(this));
    }

    /**
     * Task callbacks touch views, so each one is posted through runOnUiThread rather than handled in
     * place.
     */
    @Override
    public void onPayListEmpty() {
        this.runOnUiThread(new HistoryPayListEmptyAction(this));
    }

    @Override
    public void onUserInfoLoaded(final UserInfo userInfo) {
        this.runOnUiThread(new HistoryUserInfoAction(this, userInfo));
    }

    @Override
    public void onPayListLoaded(final List<JSONObject> list) {
        this.runOnUiThread(new HistoryPayListAction(this, list));
    }

    @Override
    public void onPayListFailed() {
        // Unlike the other callbacks, this one is not posted through runOnUiThread; it only hides
        // the loading view.
        this.hideLoadingView();
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
        this.loadHistory();
        this.setPageTitle(this.getString(ResourceUtil.getStringId("title_history")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.scrollView.setDelegate(null);
    }

    @Override
    public void retry() {
        super.retry();
        // The error view is hidden first. With needReload false, a retry loads the user info
        // again; when it is true, the retry only replays the slide animation and loads nothing.
        this.hideErrorView();
        if (this.needReload) {
            this.applySlideAnimation();
            return;
        }
        this.loadHistory();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_rechargehistory"), viewGroup, false);
    }

    @Override
    public void onUserInfoFailed() {
        // Both user-info failure paths are posted to the UI thread as separate actions, so failure
        // and error can be handled differently.
        this.runOnUiThread(new HistoryUserInfoFailedAction(this));
    }

    @Override
    public void onUserInfoError() {
        this.runOnUiThread(new HistoryUserInfoErrorAction(this));
    }
}
