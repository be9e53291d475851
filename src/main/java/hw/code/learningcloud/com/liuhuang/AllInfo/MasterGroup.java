/*
 * Response wrapper with a message code, a message text and a list of ResultDataBean entries. Each
 * entry holds a meta name, a meta id and an invitation flag. Unlike CourseRoot, it is not
 * Serializable.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import java.util.List;

public class MasterGroup {

    private int MsgCode;
    private String Message;
    private List<ResultDataBean> ResultData;

    public int getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(int MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Null until a list is set. Callers get the stored list, not a copy.
     */
    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * False on every new bean; only setInvitation changes it.
         */
        private boolean isInvitation = false;

        public boolean isInvitation() {
            return isInvitation;
        }

        public void setInvitation(boolean invitation) {
            isInvitation = invitation;
        }

        private String MetaName;
        private String MetaId;


        public String getMetaName() {
            return MetaName;
        }

        public void setMetaName(String MetaName) {
            this.MetaName = MetaName;
        }

        public String getMetaId() {
            return MetaId;
        }

        public void setMetaId(String MetaId) {
            this.MetaId = MetaId;
        }
    }
}
