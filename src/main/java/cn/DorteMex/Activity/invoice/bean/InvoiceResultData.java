/*
 * Holds a reply listing existing invoice titles together with a prompt text. The list is stored by
 * reference, and both fields stay null until set.
 */
package cn.DorteMex.Activity.invoice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 包含已有发票抬头列表的返回信息
 */

public class InvoiceResultData implements Serializable {

    /**
     * 已有发票抬头信息列表
     */
    private List<ExistListItemData> existList;

    /**
     * 提示信息
     */
    private  String promptText;

    public List<ExistListItemData> getExistList() {
        return existList;
    }

    public void setExistList(List<ExistListItemData> existList) {
        this.existList = existList;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }
}
