/*
 * Hosts two child pages in a ViewPager under a two-tab header and keeps the tab selection in step
 * with the visible page. A tap on a tab moves the pager, and the pager's page-selected callback
 * then updates the tabs, so selection changes only in updateTabs and at setup. initNavigation must
 * run before initPager, because initPager marks the left tab selected.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.util.common.ResourceUtil;
import co.jaldera.game.payment.adapter.SecurityPagerAdapter;
import co.jaldera.game.payment.ui.base.BaseFragment;

public class FragSecurity extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager pager;
    private View leftTab;
    private View rightTab;

    public static FragSecurity newInstance() {
        return new FragSecurity();
    }

    private void initViews(final View view) {
        this.initNavigation(view);
        this.initPager(view);
    }

    /**
     * Position 0 selects the left tab and any other position selects the right one, so exactly one
     * tab is selected after each page change.
     */
    private void updateTabs(final int position) {
        if (position == 0) {
            this.leftTab.setSelected(true);
            this.rightTab.setSelected(false);
        } else {
            this.leftTab.setSelected(false);
            this.rightTab.setSelected(true);
        }
    }

    private void initNavigation(final View view) {
        final View navigation = view.findViewById(ResourceUtil.getViewId("group_navigation"));
        this.leftTab = navigation.findViewById(ResourceUtil.getViewId("item_left"));
        this.leftTab.setOnClickListener(this);
        ((TextView) navigation.findViewById(ResourceUtil.getViewId("txt_left"))).setText(ResourceUtil.getStringId("label_bind_phone_navigation"));
        this.rightTab = navigation.findViewById(ResourceUtil.getViewId("item_right"));
        this.rightTab.setOnClickListener(this);
        ((TextView) navigation.findViewById(ResourceUtil.getViewId("txt_right"))).setText(ResourceUtil.getStringId("label_set_protect_navigation"));
    }

    private void initPager(final View view) {
        // Uses the child fragment manager, so the pages are owned by this fragment rather than by
        // the activity.
        final SecurityPagerAdapter adapter = new SecurityPagerAdapter(this.getChildFragmentManager());
        this.pager = (ViewPager) view.findViewById(ResourceUtil.getViewId("vp_navigation"));
        this.pager.setAdapter(adapter);
        this.pager.setOnPageChangeListener(this);
        // The listener is attached after the adapter, so the starting page 0 does not pass through
        // onPageSelected; the left tab is marked here instead.
        this.leftTab.setSelected(true);
    }

    private void showLeftPage() {
        this.pager.setCurrentItem(0);
    }

    private void showRightPage() {
        this.pager.setCurrentItem(1);
    }

    @Override
    public void onClick(final View view) {
        // A tap on the tab that is already selected does nothing. Otherwise the pager moves, and
        // onPageSelected then updates both tabs.
        if (view == this.leftTab && !this.leftTab.isSelected()) {
            this.showLeftPage();
        } else if (view == this.rightTab && !this.rightTab.isSelected()) {
            this.showRightPage();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(ResourceUtil.getLayoutId("frag_navigation"), viewGroup, false);
    }

    @Override
    protected void onInitView(final View view, final Bundle bundle) {
        super.onInitView(view, bundle);
        this.initViews(view);
        this.setPageTitle(this.getString(ResourceUtil.getStringId("title_security")));
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        this.updateTabs(position);
    }
}
