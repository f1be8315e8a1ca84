package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * Result of the driving licence OCR call: the recognised front side of the licence.
 */
public class OCRIdentificationData implements Serializable {

    private OCRFrontInfoData frontInfo;

    public OCRFrontInfoData getFrontInfo() {
        return frontInfo;
    }

    public void setFrontInfo(OCRFrontInfoData frontInfo) {
        this.frontInfo = frontInfo;
    }
}
