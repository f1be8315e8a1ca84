/*
 * Contract for sending a scanned code to the server and reporting the result to a MaybeObserver.
 */
package scanner.mvp.model;

import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;

import io.reactivex.MaybeObserver;

public interface ScanQRCodeActionModel {
    void checkScanCode(String code, MaybeObserver<CheckScanCodeResult> observer);
}
