/*
 * Shows a dialog fragment with a send button and a close icon, and both of them only dismiss it.
 * onCreateView inflates the layout, onViewCreated looks up the two views and routes their clicks
 * to this fragment, and onStart gives the window a transparent background with no dimming.
 */
package cn.DorteMex.Activity.live.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveCouponNoneDialog extends BaseRxV4DialogFragment {
  private TextView sendView;
  private IconFontTextView closeView;

  private void initListener() {
    sendView.setOnClickListener(this);
    closeView.setOnClickListener(this);
  }

  private void initView(View mView) {
    sendView = mView.findViewById(R.id.txt_send);
    closeView = mView.findViewById(R.id.close);
  }

  /**
   * Both ids fall through to the same dismiss. The analytics call runs after the switch, so every
   * click reaching this method is recorded, including ids not listed.
   */
  @Override @SensorsDataInstrumented public void onClick(View v) {
    switch (v.getId()) {
      case R.id.txt_send:
      case R.id.close:
        dismiss();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_live_coupon_none, container, false);
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams windowParams = window.getAttributes();
    windowParams.dimAmount = 0.0f;
    // This is an assignment, not a bitwise or, so it replaces every flag the window had with the
    // dim flag alone. The dim strength is zero from the line above.
    windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(windowParams);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    initListener();
  }
}
