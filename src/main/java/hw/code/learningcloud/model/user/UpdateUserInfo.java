/*
 * Pairs a User with a UserExtend by reference. Both are null until set, and nothing here keeps
 * their ids consistent.
 */
package hw.code.learningcloud.model.user;

public class UpdateUserInfo {
	private User User;
	private UserExtend UserExtend;

	public User getUser() {
		return User;
	}

	public UserExtend getUserExtend() {
		return UserExtend;
	}

	public void setUser(User user) {
		User = user;
	}

	public void setUserExtend(UserExtend userExtend) {
		UserExtend = userExtend;
	}
}
