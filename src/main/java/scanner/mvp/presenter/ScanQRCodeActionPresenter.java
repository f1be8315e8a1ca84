/*
 * Presenter contract that takes a scanned code string and drives its check for a
 * ScanQRCodeActionView.
 */
package scanner.mvp.presenter;

import com.dortemex.arch.mvp.BaseContract;

import scanner.mvp.view.ScanQRCodeActionView;

public interface ScanQRCodeActionPresenter extends BaseContract.Presenter<ScanQRCodeActionView> {
    void checkScanCode(String code);
}
