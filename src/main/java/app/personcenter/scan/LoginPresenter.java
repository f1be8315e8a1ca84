/*
 * MVP view contract whose one callback receives a scanned code's check result.
 */
package app.personcenter.scan;

import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;

import com.dortemex.arch.mvp.MvpBase;

public interface LoginPresenter extends MvpBase.View {

    void onScanQRCodeAction(CheckScanCodeResult checkScanCodeResult);

}
