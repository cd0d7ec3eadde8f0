/*
 * Builds the account centre's four menu entries, always in the same order, from string resources
 * looked up by name.
 */
package co.jaldera.game.payment.data;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The account centre's menu; FragUserInfo routes a tap by these titles.
 */
public class UserMenuProvider {
	private static final UserMenuProvider INSTANCE = new UserMenuProvider();

	public static UserMenuProvider getInstance() {
		return INSTANCE;
	}

	public List<MenuItem> getItems() {
		List<MenuItem> items = new ArrayList<MenuItem>();
		for (String name : new String[] { "item_modifyPwd", "item_history", "item_protect", "item_accounts" }) {
			// Titles are resolved on every call through ResourceHelper's context; a name with no
			// string resource makes getString throw.
			items.add(new MenuItem(ResourceHelper.getContext().getString(ResourceHelper.getStringId(name))));
		}
		return items;
	}
}
