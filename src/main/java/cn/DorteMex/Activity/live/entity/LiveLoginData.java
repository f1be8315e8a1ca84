/*
 * Serializable holder of a login answer: a status code and message, a data object, a room list and
 * a token. The token exists twice, here and in LoginEntity. The two fields are independent, and
 * nothing here copies one into the other. LoginEntity and RoomData are inner, non-static classes,
 * so each instance is tied to an enclosing LiveLoginData and must be created as outer.new
 * LoginEntity().
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;
import java.util.List;

public class LiveLoginData implements Serializable{
    private int code;
    private LoginEntity data;
    private String message;
    private List<RoomInfo> rooms;
    private String token;

    public int getCode() {
        return code;
    }

    public LoginEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public List<RoomInfo> getRooms() {
        return rooms;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(LoginEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRooms(List<RoomInfo> rooms) {
        this.rooms = rooms;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public class LoginEntity implements Serializable{
        private RoomData roomservice_sign;
        private String token;

        public RoomData getRoomservice_sign() {
            return roomservice_sign;
        }

        public String getToken() {
            return token;
        }

        public void setRoomservice_sign(RoomData roomservice_sign) {
            this.roomservice_sign = roomservice_sign;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Serializing a RoomData also writes its enclosing LiveLoginData through the implicit outer
     * reference. This works because the outer class is Serializable too.
     */
    public class RoomData implements Serializable{
        /**
         * An int, so it reads 0 when unset.
         */
        private int sdkAppID;
        private String userID;
        private String userSig;

        public int getSdkAppID() {
            return sdkAppID;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setSdkAppID(int sdkAppID) {
            this.sdkAppID = sdkAppID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }
    }

}
