/*
 * Serializable result holding a numeric code and a media-data string. Gson fills it from "Code"
 * and from either "mediaData" or "MediaData".
 */
package deeplinks.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.DorteMex.util.StringUtils;

public class ResponseData implements Serializable {
    @SerializedName("Code")
    private int Code;

    @SerializedName(value = "mediaData", alternate = {"MediaData"})
    private String MediaData;

    public int getCode() {
        return Code;
    }

    public String getMediaData() {
        return MediaData;
    }

    public boolean isSuccessful() {
        // Only a code of exactly 1 counts as success. The default 0 and every other value mean
        // failure.
        return Code == 1;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setMediaData(String mediaData) {
        this.MediaData = mediaData;
    }

    @Override
    public String toString() {
        return StringUtils.appendAndClose(StringUtils.newBuilder("ResponseData{Code=").append(Code)
                .append(", MediaData='"), MediaData, '\'', '}');
    }
}
