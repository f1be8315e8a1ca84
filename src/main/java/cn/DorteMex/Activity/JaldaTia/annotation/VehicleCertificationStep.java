/*
 * String constants used as step labels for a vehicle certification scan flow: start, SDK and image
 * recognition completion, upload, submit and cancel, each with floating-layer variants where
 * present. Source retention means the annotation is absent from compiled classes.
 */
package cn.DorteMex.Activity.JaldaTia.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VehicleCertificationStep {
    String START_SCAN = "开始扫描";
    String FLOAT_START_SCAN = "浮层开始扫描";
    String SDK_SCAN_COMPLETE = "SDK扫描完成";
    String API_UPLOAD_IMAGE = "API上传图片";
    String IMAGE_RECOGNITION_COMPLETE = "图片识别完成";
    String SUBMIT_AUTH = "提交认证";
    String CANCEL_SCAN = "取消扫描";
    String FLOAT_CANCEL_SCAN = "浮层取消扫描";
    String FLOAT_CANCEL_AUTH = "浮层取消认证";
}
