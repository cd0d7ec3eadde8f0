/*
 * Lists the account centre's MenuItem entries by title in the given order; getItemAt returns the
 * tapped entry so it can be routed.
 */
package co.jaldera.game.payment.adapter;

import android.content.Context;

import co.jaldera.game.payment.model.MenuItem;

import java.util.List;

/**
 * The account centre's menu.
 */
public class UserInfoAdapter extends ItemAdapter<MenuItem> {

	public UserInfoAdapter(Context context, List<MenuItem> items) {
		super(context, items);
	}

	public MenuItem getItemAt(int position) {
		return getItem(position);
	}

	@Override
	protected CharSequence getText(MenuItem item) {
		return item.getTitle();
	}
}
