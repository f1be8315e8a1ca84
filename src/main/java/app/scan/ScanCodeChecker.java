package app.scan;

import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;
import cn.DorteMex.domain.Response;

import net.tsz.afinal.common.observable.BaseObserver;

/**
 * 检查扫描授权
 */
public interface ScanCodeChecker {
    /**
     * 授权校验
     */
    void checkScanCode(String content, String scene, String transportStr, BaseObserver<Response<CheckScanCodeResult>> observer);
}
