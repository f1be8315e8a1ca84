package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * One choice of the tire quantity dialog; SEND_TXT choices send operationContent as text.
 */
public class TireChooseCountListBean implements Serializable {

    private String btnDisplayName;
    private String operationType;
    private String operationContent;

    public String getBtnDisplayName() {
        return btnDisplayName;
    }

    public void setBtnDisplayName(String btnDisplayName) {
        this.btnDisplayName = btnDisplayName;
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
}
