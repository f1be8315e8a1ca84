/*
 * Serializable result of a bind operation. A success flag is paired with a nested payload that
 * carries the currently bound account's avatar URL, nickname, open ID, union ID and user ID. Each
 * field is filled and read only through plain setters and getters.
 */
package cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity;

import java.io.Serializable;

public class PersonalBindAuthResultBean implements Serializable {


    /**
     * operateResult :true
     * payload : {"currentBindHeadUrl":"http://","currentBindNickName":"123","currentBindOpenId":"123","currentBindUnionId":"123","currentBindUserId":"123"}
     */

    private boolean operateResult;
    /**
     * Null until setPayload is called, so callers must check it before reading any currentBind
     * value.
     */
    private BindInfoPayload payload;
    private static final long serialVersionUID = 1L;

    /**
     * The getter uses a get prefix on a boolean rather than an is prefix. An instance whose flag
     * was never set reports false, the Java default.
     */
    public boolean getOperateResult() {
        return operateResult;
    }

    public BindInfoPayload getPayload() {
        return payload;
    }

    public void setOperateResult(boolean operateResult) {
        this.operateResult = operateResult;
    }

    public void setPayload(BindInfoPayload payload) {
        this.payload = payload;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * PersonalBindAuthResultBean. Creating one needs an outer instance, and serializing one also
     * writes that outer bean.
     */
    public class BindInfoPayload implements Serializable {
        /**
         * currentBindHeadUrl : http://
         * currentBindNickName : 123
         * currentBindOpenId : 123
         * currentBindUnionId : 123
         * currentBindUserId : 123
         */

        private String currentBindHeadUrl;
        private String currentBindNickName;
        private String currentBindOpenId;
        private String currentBindUnionId;
        /**
         * Kept as a String like the other identifiers, so no numeric parsing happens here.
         */
        private String currentBindUserId;


        public String getCurrentBindHeadUrl() {
            return currentBindHeadUrl;
        }

        public String getCurrentBindNickName() {
            return currentBindNickName;
        }

        public String getCurrentBindOpenId() {
            return currentBindOpenId;
        }

        public String getCurrentBindUnionId() {
            return currentBindUnionId;
        }

        public String getCurrentBindUserId() {
            return currentBindUserId;
        }

        public void setCurrentBindHeadUrl(String currentBindHeadUrl) {
            this.currentBindHeadUrl = currentBindHeadUrl;
        }

        public void setCurrentBindNickName(String currentBindNickName) {
            this.currentBindNickName = currentBindNickName;
        }

        public void setCurrentBindOpenId(String currentBindOpenId) {
            this.currentBindOpenId = currentBindOpenId;
        }

        public void setCurrentBindUnionId(String currentBindUnionId) {
            this.currentBindUnionId = currentBindUnionId;
        }

        public void setCurrentBindUserId(String currentBindUserId) {
            this.currentBindUserId = currentBindUserId;
        }
    }
}
