/*
 * Hosts a two-page password-recovery screen: a ViewPager fed by a NavigationAdapter over the child
 * fragment manager, with a left tab for the phone route and a right tab for the account route. Tab
 * clicks move the pager, and the pager's page-selected callback sets which tab looks selected. The
 * tabs' selected state therefore follows the pager's page, whether the change came from a tap or a
 * swipe.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.common.ResUtil;
import co.jaldera.game.payment.adapter.NavigationAdapter;
import co.jaldera.game.payment.ui.base.BaseFragment;

public class FragFindPwd extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static FragFindPwd newInstance() {
        return new FragFindPwd();
    }

    private ViewPager pager;
    private View leftTab;
    private View rightTab;

    private void initViews(View view) {
        // Navigation must be set up before the pager, because initPager marks leftTab selected and
        // leftTab would still be null otherwise.
        this.initNavigation(view);
        this.initPager(view);
    }

    @Override
    public void onPageScrollStateChanged(int aState) {
    }

    @Override
    public void onPageScrolled(int aPosition, float aPositionOffset, int aPositionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int aPosition) {
        this.updateTabs(aPosition);
    }

    @Override
    public void onClick(View aV) {
        // A click on the tab that is already selected is ignored, so only a real change calls
        // setCurrentItem.
        if (aV == leftTab && !leftTab.isSelected()) {
            showPhoneTab();
        } else if (aV == rightTab && !rightTab.isSelected()) {
            showAccountTab();
        }
    }

    private void updateTabs(int aIndex) {
        // Index 0 selects the left tab; any other index, such as 1, selects the right one.
        if (aIndex == 0) {
            leftTab.setSelected(true);
            rightTab.setSelected(false);
        } else {
            leftTab.setSelected(false);
            rightTab.setSelected(true);
        }
    }

    private void initNavigation(View aV) {
        View navigation = aV.findViewById(ResUtil.getViewId("group_navigation"));

        /* left */
        leftTab = navigation.findViewById(ResUtil.getViewId("item_left"));
        leftTab.setOnClickListener(this);
        TextView leftTitle = (TextView) navigation.findViewById(ResUtil.getViewId("txt_left"));
        leftTitle.setText(ResUtil.getStringId("label_find_by_phone_navigation"));

        /* right */
        rightTab = navigation.findViewById(ResUtil.getViewId("item_right"));
        rightTab.setOnClickListener(this);
        TextView rightTitle = (TextView) navigation.findViewById(ResUtil.getViewId("txt_right"));
        rightTitle.setText(ResUtil.getStringId("label_find_by_account_navigation"));
    }

    private void initPager(View view) {
        NavigationAdapter adapter = new NavigationAdapter(getChildFragmentManager());
        pager = (ViewPager) view.findViewById(ResUtil.getViewId("vp_navigation"));
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        // The pager shows page 0 first, so the left tab is marked selected here to match it before
        // any page change arrives.
        leftTab.setSelected(true);
    }

    private void showPhoneTab() {
        // Page 0 pairs with the left (phone) tab and page 1 with the right (account) tab, as
        // titled in initNavigation.
        pager.setCurrentItem(0);
    }

    private void showAccountTab() {
        pager.setCurrentItem(1);
    }

    @Override
    protected void onInitView(View view, Bundle saveState) {
        super.onInitView(view, saveState);
        this.initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveState) {
        return inflater.inflate(ResUtil.getLayoutId("frag_navigation"), container, false);
    }
}
