/*
 * Shows a list of cart gift entries in a dialog that slides up at the bottom of the screen, sized
 * to full width and 65% of the screen height. A caller builds it through newInstance, which stores
 * the list in the fragment arguments. The view is inflated and bound in onCreateView.
 * onViewCreated then reads the list back and attaches an adapter. The close view dismisses the
 * dialog, and onDestroyView releases the bindings made in onCreateView.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.shoppingcar.adapter.CartGiftAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.CartGiftsEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingGiftDialogFragment extends BaseRxV4DialogFragment {

  /**
   * Set by ButterKnife.bind in onCreateView, so it is non-null only between onCreateView and
   * onDestroyView.
   */
  @BindView(R.id.rv_slogan)
  RecyclerView rvSlogan;
  /**
   * Restored from the arguments in initData; it stays null when no arguments or no list were
   * supplied.
   */
  private ArrayList<CartGiftsEntity> cartGiftsEntities;
  /**
   * Created only when a list is present, and initView checks it for null before attaching it.
   */
  private CartGiftAdapter giftAdapter;

  private Unbinder unbinder;

  /**
   * Putting the list into arguments rather than a field lets it survive the fragment being
   * recreated. The cast requires the passed list to be Serializable, and initData later reads it
   * back as an ArrayList.
   */
  public static ShoppingGiftDialogFragment newInstance(List<CartGiftsEntity> list) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("cartGiftsEntities", (Serializable) list);

    ShoppingGiftDialogFragment dialogFragment = new ShoppingGiftDialogFragment();
    dialogFragment.setArguments(bundle);

    return dialogFragment;
  }

  /**
   * Must run before initView, which only attaches the adapter built here.
   */
  private void initData() {
    if (getArguments() != null) {
      cartGiftsEntities = (ArrayList<CartGiftsEntity>) getArguments().getSerializable("cartGiftsEntities");
    }
    if (cartGiftsEntities != null) {
      giftAdapter = new CartGiftAdapter(context, cartGiftsEntities, R.layout.item_shopping_cart_gift);
    }
  }

  /**
   * Needs rvSlogan bound, which onCreateView has done by the time onViewCreated calls this. With
   * no adapter the list is simply left empty.
   */
  private void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    rvSlogan.setLayoutManager(layoutManager);
    if (giftAdapter != null) {
      rvSlogan.setAdapter(giftAdapter);
      giftAdapter.notifyDataSetChanged();
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Window features can only be requested before content is added, so this has to happen here,
    // before the view is returned.
    getDialog().getWindow().requestFeature(1);
    getDialog().setCanceledOnTouchOutside(true);
    // A transparent window background lets the inflated layout's own shape and margins show
    // instead of the default dialog frame.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    // Anchors the dialog to the bottom centre so the action-sheet animation slides it up from the
    // screen edge.
    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    params.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
    getDialog().getWindow().setAttributes(params);
    View view = inflater.inflate(R.layout.shopping_cart_gift_dialog, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The unbinder is assigned in onCreateView, so this relies on onCreateView having completed
    // for this view.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    // The window layout is set on each resume, and the height is derived from the screen height.
    // For example, a 2000 px high screen gives (int) (2000 * 0.65) = 1300 px.
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.65));
    }
    super.onResume();
  }

  @OnClick(R.id.tv_close)
  public void onViewClicked(View view) {
    // Dismissing with state loss allowed avoids an exception if the click arrives after the host
    // has saved its state.
    if (view.getId() == cn.dortemex.kf.R.id.tv_close) {
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Data comes first so that initView finds the adapter already built.
    initData();
    initView();
  }
}
