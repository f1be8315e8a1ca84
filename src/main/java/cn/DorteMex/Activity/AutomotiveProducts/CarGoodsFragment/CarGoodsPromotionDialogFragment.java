/*
 * Bottom sheet that lists a product's sales promotions. newInstance stores the list as a
 * Serializable argument. onCreateView styles the window, then initData reads the list back and
 * initView binds it to a PromotionAdapter. onResume sizes the window to full width and 60% of the
 * screen height, and the close view dismisses the dialog.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.PromotionAdapter;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSales;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class CarGoodsPromotionDialogFragment extends BaseRxV4DialogFragment {
  private RecyclerView promotionList;
  private TextView titleView;
  private TextView closeView;
  private PromotionAdapter promotionAdapter;
  private List<PromoteSales> promoteSales;

  public static CarGoodsPromotionDialogFragment newInstance(List<PromoteSales> promoteSales) {
    Bundle bundle = new Bundle();
    // The list must be Serializable at runtime, or this cast throws ClassCastException.
    bundle.putSerializable("promoteSalesList", (Serializable) promoteSales);
    CarGoodsPromotionDialogFragment fragment = new CarGoodsPromotionDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Runs before inflating because window features must be requested before content is added.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      getDialog().setCanceledOnTouchOutside(true);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
      WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
      wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      wlp.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
      getDialog().getWindow().setAttributes(wlp);
    }
    View view = inflater.inflate(R.layout.car_product_promotion_layout, container, false);
    initData();
    initView(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    if (getDialog() != null && getDialog().getWindow() != null) {
      // Set before super.onResume; on a 2000 px screen the height becomes 1200 px.
      getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.6));
    }
    super.onResume();
  }

  private void initData() {
    if (getArguments() == null) {
      return;
    }
    // Without arguments promoteSales stays null, and null is what reaches the adapter.
    promoteSales = (List<PromoteSales>) getArguments().getSerializable("promoteSalesList");
  }

  private void initView(View view) {
    promotionList = view.findViewById(R.id.rv_promotion_coupons);
    titleView = view.findViewById(R.id.tv_promotion_title);
    // This id comes from a different resource package than the rest of the layout.
    closeView = view.findViewById(cn.dortemex.kf.R.id.coupons_close);
    closeView.setOnClickListener(v -> onCloseClick(v));
    // Draws the title bold through its paint rather than through a typeface.
    titleView.getPaint().setFakeBoldText(true);
    LinearLayoutManager manager = new LinearLayoutManager(context);
    promotionList.setLayoutManager(manager);
    promotionAdapter = new PromotionAdapter(context);
    promotionList.setAdapter(promotionAdapter);
    promotionAdapter.setData(promoteSales);
  }

  @SensorsDataInstrumented
  private void onCloseClick(View view) {
    // Dismisses even after the state has been saved, then records the click.
    dismissAllowingStateLoss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

}
