/*
 * Describes one attached file: its id, server path and file type, plus a thumbnail and a link for
 * videos. Gson fills the path and the type from either of two key spellings.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerTosucFiles implements Serializable {
    @SerializedName("PKID")
    private String PKID;
    /**
     * Gson reads this from ServerPath or fileUrl but writes it back as ServerPath; if both keys
     * arrive in one object, the later one in the JSON wins.
     */
    @SerializedName(value = "ServerPath", alternate = {"fileUrl"})
    private String ServerPath;
    /**
     * The same rule applies here: FileType or fileType is accepted, and the value stays a String
     * for callers to interpret.
     */
    @SerializedName(value = "FileType", alternate = {"fileType"})
    private String FileType;
    /**
     * The JSON key VideoThumUrl differs from the field name, so only the annotation links them.
     */
    @SerializedName("VideoThumUrl")
    private String VideoThumbnailUrl;//视频缩略图
    @SerializedName("ServerPathVideo")
    private String ServerPathVideo;//视频链接

    public String getFileType() {
        return FileType;
    }

    public String getPKID() {
        return PKID;
    }

    public String getServerPath() {
        return ServerPath;
    }

    public String getServerPathVideo() {
        return ServerPathVideo;
    }

    public String getVideoThumbnailUrl() {
        return VideoThumbnailUrl;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public void setPKID(String PKID) {
        this.PKID = PKID;
    }

    public void setServerPath(String serverPath) {
        ServerPath = serverPath;
    }

    public void setServerPathVideo(String serverPathVideo) {
        ServerPathVideo = serverPathVideo;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        VideoThumbnailUrl = videoThumbnailUrl;
    }

    @Override
    public String toString() {
        return "CustomerTosucFiles{" +
                "PKID='" + PKID + '\'' +
                ", ServerPath='" + ServerPath + '\'' +
                ", VideoThumbnailUrl='" + VideoThumbnailUrl + '\'' +
                ", ServerPathVideo='" + ServerPathVideo + '\'' +
                ", FileType='" + FileType + '\'' +
                '}';
    }
}
