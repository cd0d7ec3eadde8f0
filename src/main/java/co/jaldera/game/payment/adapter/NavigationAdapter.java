/*
 * Gives a ViewPager two password-recovery pages. Any position other than 0 gives the account page,
 * and getItem builds a new fragment whenever the pager asks for one.
 */
package co.jaldera.game.payment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import co.jaldera.game.payment.ui.FragFindPwdAccount;
import co.jaldera.game.payment.ui.FragFindPwdPhone;

/**
 * The pages of password recovery: 0 by phone, 1 by account.
 */
public class NavigationAdapter extends FragmentPagerAdapter {

	public NavigationAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? FragFindPwdPhone.newInstance() : FragFindPwdAccount.newInstance();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
