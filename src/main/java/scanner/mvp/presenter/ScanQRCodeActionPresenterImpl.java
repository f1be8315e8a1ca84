/*
 * Presenter that sends the scanned login data, sign and ticket to ScanCodeCheckerImpl and passes
 * the check result back to the view. isSuc is not checked, so a failed call still reaches the
 * view, carrying whatever data the response holds or null.
 */
package scanner.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;
import cn.DorteMex.domain.Response;

import app.scan.ScanCodeCheckerImpl;
import app.login3.LoginView;
import app.personcenter.scan.LoginPresenter;

import com.dortemex.arch.mvp.BasePresenter;

import net.tsz.afinal.common.observable.BaseObserver;

public class ScanQRCodeActionPresenterImpl extends BasePresenter<LoginPresenter> implements LoginView {
    private ScanCodeCheckerImpl scanQRCodeActionModel;

    public ScanQRCodeActionPresenterImpl(BaseCommonActivity activity) {
        scanQRCodeActionModel = new ScanCodeCheckerImpl(activity);
    }

    @Override
    public void checkAuthorizedLoginUri(String data, String sign, String ticket) {
        scanQRCodeActionModel.checkScanCode(data, sign, ticket, new BaseObserver<Response<CheckScanCodeResult>>() {
            @Override
            public void onResponse(boolean isSuc, Response<CheckScanCodeResult> result) {
                // The reply is asynchronous, so delivery is skipped when no view is attached at
                // that moment.
                if (null != view) {
                    // A null response reaches the view as null data rather than being dropped.
                    view.onScanQRCodeAction(null == result ? null : result.getData());
                }
            }
        });
    }
}
