/*
 * Implements the scan-code check with a MyCenterService created through RetrofitManager. The
 * request Observable is composed through BaseObserverSchedulers together with the lifecycle
 * provider given at construction, then subscribed with a BaseObserver. Its onResponse maps the
 * outcome onto the caller's MaybeObserver, so the caller sees either one CheckScanCodeResult or an
 * empty completion.
 */
package scanner.mvp.model;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

public class ScanQRCodeActionModelImpl
  implements ScanQRCodeActionModel
{
  private CommonLifecycleProvider lifecycleProvider;
  
  public ScanQRCodeActionModelImpl(CommonLifecycleProvider lifecycleProvider)
  {
    this.lifecycleProvider = lifecycleProvider;
  }
  
  @Override
  public void checkScanCode(String code, final MaybeObserver<CheckScanCodeResult> observer)
  {
    Observable scanCodeAction = RetrofitManager.getInstance(1).createService(MyCenterService.class).getScanCodeAction(code);
    final CommonLifecycleProvider provider = this.lifecycleProvider;
    scanCodeAction.compose(new ObservableTransformer()
    {
      @Override
      public ObservableSource apply(Observable upstream)
      {
        return BaseObserverSchedulers.a(provider, upstream);
      }
    }).subscribe(new BaseObserver<CheckScanCodeResult>()
    {
      @Override
      protected void onResponse(boolean success, CheckScanCodeResult result)
      {
        // A successful response is forwarded; on failure the observer completes without a value.
        if (success) {
          // Only onSuccess and onComplete are called on the observer here, so each outcome that
          // reaches onResponse ends the Maybe without onError.
          observer.onSuccess(result);
        } else {
          observer.onComplete();
        }
      }
    });
  }
}
