/*
 * Builds a modal dialog that lists service-fee deductions. ServiceFeeDescBuilder captures a
 * context and a ConfirmServiceFeeInfo, and create() builds the dialog in one pass: it inflates the
 * layout, sizes the window, fills in the total and adds one row per deduction detail, then returns
 * the dialog without showing it. The overridden show() does nothing when Util reports the context
 * invalid. The confirm button only dismisses the dialog and passes the click to the Sensors Data
 * auto-track helper.
 */
package cn.DorteMex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmServiceFeeInfo;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ServiceFeeDescDialog extends Dialog {

  private final Context mContext;
  private ConfirmServiceFeeInfo confirmServiceFeeInfo;

  /**
   * Private, so instances come only from ServiceFeeDescBuilder.create(), which also sets the
   * content view and window size.
   */
  private ServiceFeeDescDialog(ServiceFeeDescBuilder builder) {
    super(builder.context, R.style.Dialog);
    mContext = builder.context;
    confirmServiceFeeInfo = builder.feeInfo;
  }

  @Override
  public void show() {
    // Returns silently instead of showing when Util.isContextInvalid flags the stored context, so
    // no window is added for it.
    if (Util.isContextInvalid(mContext)) {
      return;
    }
    super.show();
  }

  public static class ServiceFeeDescBuilder {

    private ConfirmServiceFeeInfo feeInfo;

    private final Context context;

    public ServiceFeeDescBuilder(Context context, ConfirmServiceFeeInfo feeInfo) {
      this.context = context;
      this.feeInfo = feeInfo;
    }

    public ServiceFeeDescDialog create() {
      ServiceFeeDescDialog dialog = new ServiceFeeDescDialog(this);
      View layout =
          LayoutInflater.from(context)
              .inflate(cn.DorteMex.android.R.layout.dialog_order_confirm_service_fee, null);
      dialog.setContentView(layout);
      Window window = dialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplies before dividing so integer math loses at most one pixel: a 1080-pixel screen
        // gives 1080*3/4 = 810.
        lp.width = ScreenUtil.screenWidth * 3 / 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
      }
      // Only outside touches are blocked; the dialog keeps Dialog's default cancelable setting for
      // the back key.
      dialog.setCanceledOnTouchOutside(false);
      layout.findViewById(cn.DorteMex.android.R.id.tv_sure)
          .setOnClickListener(
              new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                  dialog.dismiss();
                  SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
              });

      ((TextView) layout.findViewById(cn.DorteMex.android.R.id.tv_fee_money))
          .setText(StringUtils.formatMoneySpan("" + feeInfo.getTotalDerateMoney(), 18, 13, "#FF270A"));
      LinearLayout llServiceFeeDesc =
          (LinearLayout) layout.findViewById(cn.DorteMex.android.R.id.ll_service_fee_desc);
      // feeInfo and its detail list are used without null checks, so both must be non-null; an
      // empty list leaves the container with no rows under the total.
      List<ConfirmServiceFeeInfo.FeeDerateDetail> feeDerateDetailList = feeInfo.getFeeDerateDetailList();
      for (ConfirmServiceFeeInfo.FeeDerateDetail feeDerateDetail :
          feeDerateDetailList) {
        // Each row is inflated with a null parent and appended in list order, so rows appear in
        // the same order as getFeeDerateDetailList().
        View item =
            LayoutInflater.from(context)
                .inflate(cn.DorteMex.android.R.layout.item_dialog_order_confirm_service_fee, null);
        ((TextView) item.findViewById(cn.DorteMex.android.R.id.tv_fee_desc))
            .setText(feeDerateDetail.getDerateDesc());
        ((TextView) item.findViewById(cn.DorteMex.android.R.id.tv_item_fee_money))
            .setText(String.format("-¥%s", StringUtils.formatMoney(feeDerateDetail.getDerateMoney())));
        llServiceFeeDesc.addView(item);
      }
      return dialog;
    }
  }
}
