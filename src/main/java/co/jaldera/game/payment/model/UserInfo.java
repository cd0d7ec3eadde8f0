/*
 * An account's user id, user name and head image URL, fixed once built and handed over by
 * PayListCallback.
 */
package co.jaldera.game.payment.model;

public class UserInfo {
	private final String userId;
	private final String userName;
	private final String headUrl;

	public UserInfo(String userId, String userName, String headUrl) {
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}
}
