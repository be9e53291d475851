/*
 * Chat message whose fields can only be filled by Builder, because the constructor is private and
 * there are no setters. The Builder takes the type up front, collects the optional fields through
 * chained calls, and copies them into a new MessageBean in build.
 */
package hw.code.learningcloud.live.model;

public class MessageBean {
    /**
     * Returned by getType and used by MessageAdapter as view types: 0 picks the right-hand layout
     * and 1 the left-hand one.
     */
    public static final int TYPE_ME = 0;
    public static final int TYPE_OTHER = 1;

    private int mType;
    private String mUsername;
    private String mUserid;
    private String mMessage;

    private MessageBean() {
    }

    public String getMessage() {
        return mMessage;
    }

    public int getType() {
        return mType;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getmUserid() {
        return mUserid;
    }


    public static class Builder {
        /**
         * The type is required and final; the name, user id and text stay null unless their
         * methods are called before build.
         */
        private final int mType;
        private String mUsername;
        private String mUserid;
        private String mMessage;

        public Builder(int mType) {
            this.mType = mType;
        }

        /**
         * Each call makes a new MessageBean from the builder's current values, so one builder can
         * produce several messages, and later chained calls never change messages already built.
         */
        public MessageBean build() {
            MessageBean message = new MessageBean();
            message.mType = mType;
            message.mUsername = mUsername;
            message.mUserid = mUserid;
            message.mMessage = mMessage;
            return message;
        }

        public MessageBean.Builder message(String msg) {
            this.mMessage = msg;
            return this;
        }

        public MessageBean.Builder userid(String userid) {
            this.mUserid = userid;
            return this;
        }

        public MessageBean.Builder username(String name) {
            this.mUsername = name;
            return this;
        }


    }
}
