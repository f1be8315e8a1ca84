/*
 * Small option holder for an upload: a field id, marked as for video only, and whether headers are
 * wanted. Both fields are public as well as having accessors.
 */
package cn.DorteMex.authoriztion.parameters;

import cn.DorteMex.util.TextUtil;

public class UploadParameters {
    /*视频专用*/
    public String fieldId;
    //设置是否需要头文件
    public boolean isSupportHeaders;

    public boolean isSupportHeaders() {
        return isSupportHeaders;
    }

    /**
     * Passes fieldId through TextUtil.nullToEmpty instead of returning it raw, while toString
     * prints the raw field.
     */
    public String getFieldId() {
        return TextUtil.nullToEmpty(fieldId);
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setSupportHeaders(boolean supportHeaders) {
        isSupportHeaders = supportHeaders;
    }

    @Override
    public String toString() {
        return "UploadParameters{" +
                "fieldId='" + fieldId + '\'' +
                ", isSupportHeaders=" + isSupportHeaders +
                '}';
    }
}
