/*
 * Constants for the relative HTTP paths of login, logout, upload authorization and upload detail,
 * and the loseMsg and lose/hisMsg message calls, all under one shared prefix.
 */
package app.lanmevo;

/**
 * LanmeVo HTTP 接口路径常量。
 */
public interface ApiPaths {

    String loginPath = "/crm-lanmevo-core-api/api/user/login";
    String logoutPath = "/crm-lanmevo-core-api/api/user/logout";
    String uploadAuthPath = "/crm-lanmevo-core-api/api/file/upload/get/auth";
    String uploadDetailPath = "/crm-lanmevo-core-api/api/file/upload/get/detail";

    String loseMsgPath = "/crm-lanmevo-core-api/api/message/loseMsg";

    String loseHisMsgPath = "/crm-lanmevo-core-api/api/message/lose/hisMsg";
}
