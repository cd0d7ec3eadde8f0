/*
 * Receives the card type picked in CardTypeDialog.
 */
package co.jaldera.game.payment.ui.callback;

import co.jaldera.game.payment.model.CardType;

public interface CardTypeListener {
	void onCardTypeSelected(CardType cardType);
}
