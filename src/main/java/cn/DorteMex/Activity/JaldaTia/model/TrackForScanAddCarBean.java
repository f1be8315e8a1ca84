package cn.DorteMex.Activity.JaldaTia.model;

import java.io.Serializable;

public class TrackForScanAddCarBean implements Serializable {

    /// 步骤: ListAddCar, SearchAddCar_ManualSearch, SearchAddCar_VoiceSearch, ScanCodeSuccess, ScanCodeFail
    public String mStep = "";

    /// 内容: 手动search关键字, 语音search关键字
    public String mContent = "";

    /// 结果数
    public int mResultCount = 0;

    /// 扫码车辆的vin码
    public String mVin = "";

    /// 来源
    public String mSource = "";

    /// 结果：成功、失败、取消…
    public String mResult = "";

    /// 失败原因
    public String mReason = "";

    /// 加车来源步骤
    public String mAddCarSourceStep = "";

    /**
     * All four values are copied as given; null arguments are not replaced with "".
     */
    public TrackForScanAddCarBean(String step, String content, int resultCount, String vin) {
        mStep = step;
        mContent = content;
        mResultCount = resultCount;
        mVin = vin;
    }

    /**
     * The four-value step with the source the scan came from.
     */
    public TrackForScanAddCarBean(String step, String content, int resultCount, String vin, String source) {
        this(step, content, resultCount, vin);
        mSource = source;
    }

    //监控进入添加车辆列表页的构造方法
    public TrackForScanAddCarBean(String step) {
        // mContent and mVin stay "" and mResultCount stays 0 with this constructor.
        mStep = step;
    }

    /**
     * A scan step with the page it comes from; the other fields keep their defaults.
     */
    public TrackForScanAddCarBean(String step, String source) {
        mStep = step;
        mSource = source;
    }

    /**
     * A scan step with the page it comes from and the scanned vin.
     */
    public TrackForScanAddCarBean(String step, String source, String vin) {
        mStep = step;
        mSource = source;
        mVin = vin;
    }

    /**
     * A scan step with the page it comes from, its result (成功/失败/开始…) and the failure reason.
     */
    public TrackForScanAddCarBean(String step, String source, String result, String reason) {
        mStep = step;
        mSource = source;
        mResult = result;
        mReason = reason;
    }
}
