/*
 * One menu line, holding only the title it shows.
 */
package co.jaldera.game.payment.model;

public class MenuItem {
	private final String title;

	public MenuItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
