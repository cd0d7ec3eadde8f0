/*
 * Shows an AlertDialog that lists the name of every CardType except the first, and the dialog
 * itself serves as the item click listener. A tapped index is mapped back to its type by adding
 * one, then passed to the CardTypeListener.
 */
package co.jaldera.game.payment.ui.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.model.CardType;
import co.jaldera.uikit.ui.LDActivity;

/**
 * Lists the game card types and reports the one picked.
 */
public class CardTypeDialog implements DialogInterface.OnClickListener {
	private final LDActivity activity;
	private CardTypeListener listener;

	public CardTypeDialog(LDActivity activity) {
		this.activity = activity;
	}

	/**
	 * This must be set before the user picks an item, because onClick calls the listener without a
	 * null check.
	 */
	public void setListener(CardTypeListener listener) {
		this.listener = listener;
	}

	public void show() {
		CardType[] types = CardType.values();
		// For example, with five types, names holds four entries, names[0] is types[1]'s name, and
		// tapping item 2 reports types[3].
		String[] names = new String[types.length - 1];
		for (int i = 1; i < types.length; i++) {
			names[i - 1] = types[i].getName();
		}
		new AlertDialog.Builder(activity).setTitle(ResourceHelper.getStringId("hint_select_gamecardtype"))
				.setItems(names, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 is the first type after Unknown.
		listener.onCardTypeSelected(CardType.values()[which + 1]);
	}
}
