package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Tracking record of one step of vehicle certification by scanning the driving licence: the step,
 * the scan failure and hint counters, the result and the recognised licence fields.
 */
public class TrackForVehicleCertification implements Serializable {

    /// 步骤
    public String mStep = "";

    /// 扫描失败次数
    public int mScanErrCount;

    /// 提示展示次数
    public int mHintShowCount;

    /// 提示后拍照次数
    public int mHintTakePictureCount;

    /// 结果：成功、失败、取消
    public String mResult;

    /// 失败原因
    public String mReason;

    /// 行驶证图片URL
    public String mImageUrl;

    public String mCarNumber;

    public String mEngineNumber;

    public String mRegisterDate;

    public String mVin;

    public String mOwner;

    public String mUseCharacter;

    public TrackForVehicleCertification(String step, int scanErrCount, int hintShowCount, int hintTakePictureCount) {
        mStep = step;
        mScanErrCount = scanErrCount;
        mHintShowCount = hintShowCount;
        mHintTakePictureCount = hintTakePictureCount;
    }
}
