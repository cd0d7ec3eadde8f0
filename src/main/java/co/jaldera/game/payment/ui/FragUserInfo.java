/*
 * Shows the session user's header and a grid of account menu entries, and reloads the header when
 * a new head image is uploaded. onInitView builds the grid, loads the user record behind a loading
 * view and registers the upload receiver with this fragment as its listener; onDestroyView
 * unregisters it. Task results are posted to the UI thread as helper actions, which reach the
 * private showUserInfo through dispatchUserInfo. A grid tap matches the entry's title against menu
 * label strings to choose the screen to open.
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

import co.jaldera.foundation.util.common.ResourceUtil;
import co.jaldera.foundation.utils.image.ImageLoader;
import co.jaldera.game.payment.adapter.UserInfoAdapter;
import co.jaldera.game.payment.data.UserMenuProvider;
import co.jaldera.game.payment.model.MenuItem;
import co.jaldera.game.payment.model.UserInfo;
import co.jaldera.game.payment.receiver.UploadHeadEventReceiver;
import co.jaldera.game.payment.receiver.UploadHeadListener;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.task.UserInfoTask;
import co.jaldera.game.payment.task.UserInfoView;
import co.jaldera.game.payment.ui.base.BaseFragment;
import co.jaldera.game.payment.helper.NavigationHelper;
import co.jaldera.game.payment.helper.TextBinder;
import co.jaldera.uikit.ui.LDActivity;

import java.util.List;

public class FragUserInfo extends BaseFragment implements AdapterView.OnItemClickListener, UserInfoView, UploadHeadListener {
    private UserInfoAdapter infoAdapter;
    private UploadHeadEventReceiver uploadReceiver;

    /**
     * The receiver comes from getInstance() when the fragment is built. It is registered in
     * onInitView and unregistered in onDestroyView.
     */
    public FragUserInfo() {
        this.uploadReceiver = UploadHeadEventReceiver.getInstance();
    }

    public static FragUserInfo newInstance() {
        return new FragUserInfo();
    }

    private void initViews(final View view) {
        this.initGrid(view);
    }

    // Entry point for the helper actions of this package, which cannot reach the private method
    static void dispatchUserInfo(final FragUserInfo fragment, final UserInfo userInfo) {
        fragment.showUserInfo(userInfo);
    }

    private void initGrid(final View view) {
        // The entries come from UserMenuProvider, and onItemClick reads them back by position
        // through this same adapter.
        final List<MenuItem> list = UserMenuProvider.getInstance().getItems();
        this.infoAdapter = new UserInfoAdapter(this.getActivity(), list);
        final GridView gridView = (GridView) view.findViewById(ResourceUtil.getViewId("container_userInfo"));
        gridView.setAdapter(this.infoAdapter);
        gridView.setOnItemClickListener(this);
    }

    private void showUserInfo(final UserInfo userInfo) {
        // Looks the views up under getView() at call time, so this only works while the fragment's
        // view exists.
        final View userGroup = this.getView().findViewById(ResourceUtil.getViewId("group_user"));
        final ImageView headImage = (ImageView) userGroup.findViewById(ResourceUtil.getViewId("img_head"));
        ImageLoader.getInstance().display(userInfo.getHeadUrl(), headImage);
        ((TextView) userGroup.findViewById(ResourceUtil.getViewId("txt_userName"))).setText(userInfo.getUserName());
        TextBinder.bindUserId((TextView) userGroup.findViewById(ResourceUtil.getViewId("txt_userId")), userInfo.getUserId());
    }

    private void loadData() {
        // The loading view goes up before the task is added. retry and onNewHeadUpload also go
        // through this method, so each of them shows it again.
        this.showLoadingView(this.getString(ResourceUtil.getStringId("event_loading_data")));
        this.addTask(UserInfoTask.create(SessionManager.getSession().uid, SessionManager.getSession().token).withCallback(this));
    }

    @Override
    public void onUserInfoLoaded(final UserInfo userInfo) {
        this.runOnUiThread(new UserInfoLoadedAction(this, userInfo));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onInitView, so each created view registers the receiver
        // once and unregisters it once.
        this.uploadReceiver.unregister(this.getActivity());
    }

    @Override
    public void retry() {
        super.retry();
        // The error view is hidden before loadData shows the loading view.
        this.hideErrorView();
        this.loadData();
    }

    @Override
    public void onUserInfoFailed() {
        this.runOnUiThread(new UserInfoFailedAction(this));
    }

    @Override
    public void onUserInfoError() {
        this.runOnUiThread(new UserInfoErrorAction(this));
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_userinfo"), viewGroup, false);
    }

    @Override
    public void onExitUploadNewHeadPage() {
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // infoAdapter is null until initGrid runs, and such clicks are ignored. Titles are
        // compared case-insensitively with the label strings in this order: modify password,
        // history, security, accounts. An entry that matches none does nothing. For example, an
        // item titled the same as item_history opens the history screen and returns.
        if (this.infoAdapter != null) {
            final MenuItem item = this.infoAdapter.getItemAt(position);
            if (item.getTitle().equalsIgnoreCase(this.getString(ResourceUtil.getStringId("item_modifyPwd")))) {
                NavigationHelper.openModifyPwd((LDActivity) this.getActivity());
                return;
            }
            if (item.getTitle().equalsIgnoreCase(this.getString(ResourceUtil.getStringId("item_history")))) {
                NavigationHelper.openHistory((LDActivity) this.getActivity());
                return;
            }
            if (item.getTitle().equalsIgnoreCase(this.getString(ResourceUtil.getStringId("item_protect")))) {
                NavigationHelper.openSecurity((LDActivity) this.getActivity());
                return;
            }
            if (item.getTitle().equalsIgnoreCase(this.getString(ResourceUtil.getStringId("item_accounts")))) {
                NavigationHelper.openAccounts((LDActivity) this.getActivity());
            }
        }
    }

    /**
     * The uploaded url is not used. The whole user record is fetched again instead.
     */
    @Override
    public void onNewHeadUpload(final String url) {
        this.loadData();
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
        this.loadData();
        // setListener comes before register, so the receiver already has this fragment as its
        // target once it is registered.
        this.uploadReceiver.setListener(this);
        this.uploadReceiver.register(this.getActivity());
    }
}
