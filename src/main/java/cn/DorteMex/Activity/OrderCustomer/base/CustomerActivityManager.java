/*
 * Base for after-sales screens that builds a presenter in onCreate and acts as its LoadingView,
 * showing one loading dialog and failure toasts. Dialog and message calls are skipped once the
 * activity is unusable or no presenter exists. On destroy the dialog is dismissed and the
 * presenter's view is detached if the presenter is one of the listed presenter types.
 */
package cn.DorteMex.Activity.OrderCustomer.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.CustomerReturn.presenter.CustomerReturnPickupPresenter;
import cn.DorteMex.Activity.OrderCustomer.presenter.BaseComplaintPresenter;
import cn.DorteMex.Activity.OrderCustomer.presenter.BaseDetailsPresenter;
import cn.DorteMex.Activity.OrderCustomer.presenter.BaseReturnInfoPresenter;
import cn.DorteMex.Activity.OrderCustomer.presenter.BaseLogisticsPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;

/**
 * 售后相关 Activity 管理
 */

public abstract class CustomerActivityManager<P> extends BaseRxActivity implements LoadingView {

	protected P presenter;

	private Dialog productDialog;

	private Activity context;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// A null from createPresenter turns off showLoading and showFailed, since both check the
		// presenter.
		presenter = createPresenter();
	}

	protected abstract P createPresenter();

	public boolean isBaseFinishing() {
		return baseProductFinishing();
	}

	public boolean baseProductFinishing() {
		return Util.isContextUnusable(context);
	}

	@Override
	public void showLoading(boolean[] state) {
		createDialog(state);
	}

	@Override
	public void showFailed(String message) {
		if (!baseProductFinishing() && null != presenter) {
			NotifyMsgHelper.w(CustomerActivityManager.this, message, false);
		}
	}

	@Override
	public void cancelLoading() {
		cancelDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelDialog();
		unPresenter();
	}

	/**
	 * 显示加载框
	 */

	private void createDialog(boolean[] state) {
		// state needs at least three entries: state[0] asks for a dialog and state[1] is a cancel
		// flag. state[2] picks the mode: when true, state[1] goes to setCanceledOnTouchOutside;
		// otherwise the dialog is made non-cancelable. A dialog is built only if none is held, so
		// repeated calls do nothing until cancelLoading clears it.
		if (!baseProductFinishing() && null != presenter) {
			if (null == productDialog) {
				if (state[0]) {
					productDialog = LoadingDialogUtil.createLoadingDialog(context);
					if (null != productDialog) {
						if (!productDialog.isShowing()) {
							boolean cancelable = state[1];
							boolean canceledOnTouchOutside = state[2];
							productDialog.show();
							if (canceledOnTouchOutside) {
								productDialog.setCanceledOnTouchOutside(cancelable);
							} else {
								productDialog.setCancelable(false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds two coloured spans, with the integer colours written as decimal values; msg and
	 * highColor are inserted unescaped, so any HTML in them is interpreted.
	 */
	protected CharSequence getTextContent(String msg, int textColor, String highColor,
			int highTextColor) {
		return Html.fromHtml("<font color='" + textColor + "'>" + msg + "</font>"
				+ "<font color='" + highTextColor + "'>" + highColor + "</font>");
	}

	private void cancelDialog() {
		// The dialog is dismissed when showing, and the reference is always cleared.
		if (productDialog != null) {
			if (productDialog.isShowing()) {
				productDialog.dismiss();
			}
			productDialog = null;
		}
	}

	/**
	 * 销毁各个类型的 Presenter
	 */
	private void unPresenter() {
		// Each listed presenter type is detached on its own; a presenter of any other type is left
		// attached.
		if (null != presenter && presenter instanceof BaseComplaintPresenter) {
			((BaseComplaintPresenter) presenter).detachView();
		}
		if (null != presenter && presenter instanceof BaseDetailsPresenter) {
			((BaseDetailsPresenter) presenter).detachView();
		}
		if (null != presenter && presenter instanceof BaseLogisticsPresenter) {
			((BaseLogisticsPresenter) presenter).detachView();
		}
		if (null != presenter && presenter instanceof BaseReturnInfoPresenter) {
			((BaseReturnInfoPresenter) presenter).detachView();
		}
		if (null != presenter && presenter instanceof CustomerReturnPickupPresenter) {
			((CustomerReturnPickupPresenter) presenter).detachView();
		}
	}

}
