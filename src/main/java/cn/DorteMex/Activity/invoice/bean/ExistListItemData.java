/*
 * One entry in a list of existing invoice titles, holding a tax number, title text, a string ID
 * and a selection flag. check starts false, and the title ID is a String here, unlike the long ID
 * in InvoiceTitleListItemData.
 */
package cn.DorteMex.Activity.invoice.bean;

import java.io.Serializable;

/**
 * @Description 发票抬头列表item信息
 */

public class ExistListItemData implements Serializable {

    /**
     * 纳税人识别号
     */
    private String taxNo;

    /**
     * 发票抬头
     */
    private String title;

    /**
     * 发票抬头id
     */
    private String titleId;

    /**
     * 是否选中
     */
    private boolean check;

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    /**
     * Only setCheck changes this flag; nothing here clears the other entries when one is selected.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
