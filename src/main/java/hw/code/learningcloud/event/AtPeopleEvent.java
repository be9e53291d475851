/*
 * Carries one user name, set once at construction and only read back afterwards.
 */
package hw.code.learningcloud.event;

/**
 * A chat user name tapped in the message list, to be mentioned in the input.
 */
public class AtPeopleEvent {
    private String userName;

    public AtPeopleEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
