/*
 * Pairs a User with a UserExtend in one Serializable object; serializing it succeeds only if the
 * UserExtend it holds is Serializable as well.
 */
package hw.code.learningcloud.sso.model;

import java.io.Serializable;

public class NewSsoUser implements Serializable{

    private User User;
    private UserExtend UserExtend;

    public void setUser(User User) {
        this.User = User;
    }

    public void setUserExtend(UserExtend UserExtend) {
        this.UserExtend = UserExtend;
    }

    public User getUser() {
        return User;
    }

    public UserExtend getUserExtend() {
        return UserExtend;
    }
}
