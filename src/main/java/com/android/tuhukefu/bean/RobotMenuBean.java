package com.android.tuhukefu.bean;

/**
 * One entry of a robot menu: what it shows and does (operation type such as SEND_TXT or\nOPEN_URL, its content and URL).
 */
public class RobotMenuBean implements java.io.Serializable {

    private String menuId;
    private String operationType;
    private String operationContent;
    private String operationUrl;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    public String getOperationUrl() {
        return operationUrl;
    }

    public void setOperationUrl(String operationUrl) {
        this.operationUrl = operationUrl;
    }
}
