package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Tracking record of one OCR request (requestOCRResult): which picture was sent, whether the
 * recognition succeeded and what it returned.
 */
public class TrackForOCR implements Serializable {

    /// 图片类型：VIN码图片、行驶证图片
    public String mImageType = "";

    /// 图片URL或本地路径
    public String mImageUrl = "";

    /// 是否识别成功
    public boolean mSuccess = false;

    /// 识别结果（JSON）
    public String mResult = "";

    public TrackForOCR(String imageType, String imageUrl) {
        mImageType = imageType;
        mImageUrl = imageUrl;
    }
}
