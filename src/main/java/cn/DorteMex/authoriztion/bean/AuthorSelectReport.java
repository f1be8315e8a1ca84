/*
 * Response bean extending BaseBean whose only own content is the file links nested under the
 * FileInfo key, which Gson reads into an AuthorFileInfoData.
 */
package cn.DorteMex.authoriztion.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class AuthorSelectReport extends BaseBean {

    /**
     * Stays null when the response has no FileInfo object, so readers must check before using its
     * links.
     */
    @SerializedName(value = "FileInfo")
    private AuthorFileInfoData fileInfoData;

    public AuthorFileInfoData getFileInfoData() {
        return fileInfoData;
    }

    public void setFileInfoData(AuthorFileInfoData fileInfoData) {
        this.fileInfoData = fileInfoData;
    }

    @Override
    public String toString() {
        return "AuthorSelectReport{" +
                "fileInfoData=" + fileInfoData +
                '}';
    }
}
