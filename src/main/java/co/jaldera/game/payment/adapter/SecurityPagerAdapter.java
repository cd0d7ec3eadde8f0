package co.jaldera.game.payment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import co.jaldera.game.payment.ui.FragBindPhone;
import co.jaldera.game.payment.ui.FragSetProtect;

/**
 * The pages of the security centre: 0 binds a phone, 1 sets the protect question.
 */
public class SecurityPagerAdapter extends FragmentPagerAdapter {

	public SecurityPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The pager calls this only for a position it has no fragment for yet. Any position but 0
		// gives the protect page.
		return position == 0 ? FragBindPhone.newInstance() : FragSetProtect.newInstance();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
