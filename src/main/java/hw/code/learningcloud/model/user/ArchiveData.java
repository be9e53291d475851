/*
 * Pairs two Strings, a major name and a user name, in a mutable bean with no checks. Both stay
 * null until set.
 */
package hw.code.learningcloud.model.user;

public class ArchiveData {

	private String majorname;
	private String username;

	public String getMajorname() {
		return majorname;
	}

	public String getUsername() {
		return username;
	}

	public void setMajorname(String majorname) {
		this.majorname = majorname;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
