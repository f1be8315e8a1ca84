/*
 * Bottom sheet that lists a product's platform promises. newInstance packs the list, the page url
 * and the title into arguments. onCreateView styles the window, then initData reads the arguments
 * and tracks exposure, and initView binds the list, the title and the buttons. Tapping an item
 * opens its router and tracks the click, and both the close icon and the button dismiss the
 * dialog.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.PromiseInfoAdapter;

import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.common.AskRiderItemListeners;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.PromiseInfo;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class CarGoodsPlatformProtectionDialogFragment extends BaseRxV4DialogFragment {
  private RecyclerView protectionList;
  private THDesignTextView titleView;
  private IconFontTextView closeView;
  private THDesignButtonView knowButton;
  private PromiseInfoAdapter promiseAdapter;
  private List<PromiseInfo> promiseInfos;
  private String pageUrl;
  private String title;

  public static CarGoodsPlatformProtectionDialogFragment newInstance(List<PromiseInfo> promiseInfoList, String pageUrl, String title) {
    Bundle bundle = new Bundle();
    // The list must be Serializable at runtime, or this cast throws ClassCastException.
    bundle.putSerializable("promiseInfoList", (Serializable) promiseInfoList);
    bundle.putString("pageUrl", pageUrl);
    bundle.putString("title", title);
    CarGoodsPlatformProtectionDialogFragment fragment = new CarGoodsPlatformProtectionDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Only records the click for analytics.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Window features must be requested before the content view is added, so this runs before
    // inflating; the transparent background lets the layout's own shape show.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      getDialog().setCanceledOnTouchOutside(true);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
      WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
      wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      wlp.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
      getDialog().getWindow().setAttributes(wlp);
    }
    View view = inflater.inflate(R.layout.car_product_platform_protection_layout, container, false);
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
      // Full width and 60% of the height, so a 2000 px screen gives 1200 px; the int cast drops
      // any fraction.
      getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.6));
    }
    super.onResume();
  }

  private void initData() {
    if (getArguments() == null) {
      return;
    }
    promiseInfos = (List<PromiseInfo>) getArguments().getSerializable("promiseInfoList");
    pageUrl = getArguments().getString("pageUrl");
    title = getArguments().getString("title");
    if (promiseInfos != null) {
      // Exposure is tracked each time the view is created, and only when a list was passed.
      ProductTrackUtils.trackPromiseShow(promiseInfos, pageUrl);
    }
  }

  private void initView(View view) {
    protectionList = view.findViewById(R.id.rv_protection_content);
    titleView = view.findViewById(R.id.tv_protection_title);
    // An empty title keeps the layout's default text.
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }
    closeView = view.findViewById(R.id.iftv_protection_close);
    closeView.setOnClickListener(v -> onCloseClick(v));
    knowButton = view.findViewById(R.id.tv_know);
    knowButton.setOnClickListener(v -> onKnowClick(v));
    LinearLayoutManager manager = new LinearLayoutManager(context);
    protectionList.setLayoutManager(manager);
    promiseAdapter = new PromiseInfoAdapter(context);
    protectionList.setAdapter(promiseAdapter);
    promiseAdapter.onItemClickListener = new AskRiderItemListeners.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // The position indexes promiseInfos, the same list given to the adapter; items without a
        // router do nothing and are not tracked.
        if (promiseInfos != null
          && promiseInfos.get(position) != null
          && promiseInfos.get(position).getRouter() != null) {
          RouterBuilder.create(promiseInfos.get(position).getRouter())
            .open(CarGoodsPlatformProtectionDialogFragment.this.context);
          ProductTrackUtils.trackPromiseClick(promiseInfos.get(position), position, pageUrl);
        }
      }
    };
    // This is null when no arguments were given.
    promiseAdapter.setData(promiseInfos);
  }


  @SensorsDataInstrumented
  private void onCloseClick(View view) {
    // Dismisses even if the state has already been saved, at the cost of that dismissal not being
    // kept in saved state.
    dismissAllowingStateLoss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }


  @SensorsDataInstrumented
  private void onKnowClick(View view) {
    // Same behaviour as the close icon.
    dismissAllowingStateLoss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }


}
