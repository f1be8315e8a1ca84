/*
 * View contract that receives the server's CheckScanCodeResult for a scanned code through
 * onScanQRCodeAction.
 */
package scanner.mvp.view;

import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;

import com.dortemex.arch.mvp.BaseContract;

public interface ScanQRCodeActionView
  extends BaseContract.View
{
  public abstract void onScanQRCodeAction(CheckScanCodeResult code);
}
