/*
 * Holds a nickname and user id pair; the no-argument constructor leaves both null, while the
 * two-argument one takes the nickname first and the user id second.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

public class TeacherData {

    public TeacherData() {
    }

    public TeacherData(String nickName, String userId) {
        NickName = nickName;
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String NickName;
    private String UserId;
}
