/*
 * Shared base for tab entries; it holds the tips, title and extra parameter string that
 * OrderTabBean and ScanProductTabBean inherit.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;

public class BaseTabBean extends BaseBean {
    /**
     * These fields are public, so they can be read or written directly as well as through the
     * accessors below; both paths reach the same value.
     */
    public String tips;
    public String title;
    public String extendParam;

    public String getExtendParam() {
        return extendParam;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
