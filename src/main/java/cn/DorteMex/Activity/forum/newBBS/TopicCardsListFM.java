/*
 * Shows the product cards attached to a topic in a bottom-anchored dialog that is 60% of the
 * screen tall. The cards arrive as the serializable `cards` argument. `onCreateView` sizes the
 * window, and `onViewCreated` reads the arguments, binds the views and builds an empty recycler.
 * The first `onStart` fills the adapter and the title. Exposure tracking runs on the lifecycle:
 * each `onPause` sends a report, and each later `onStart` logs the visible cards again. The view
 * bindings are released in `onDestroyView`.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.forum.adapter.TopicCardsAdapter;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Describe 话题商品链接弹框
 */
public class TopicCardsListFM extends BaseRxV4DialogFragment {

  /**
   * Assigned by the ButterKnife bind in `onViewCreated`, and set back to null by `unbind` in
   * `onDestroyView`.
   */
  @BindView(R.id.rv_product)
  public RecyclerView rvProduct;

  @BindView(cn.dortemex.kf.R.id.tv_product_title)
  public TextView tvProductTitle;

  /**
   * Stays null when the fragment has no arguments. A null or empty list makes the dialog dismiss
   * itself.
   */
  private List<TopicProductInfo> cardList;
  /**
   * Bound to the recycler in `initView` and registered as a lifecycle observer.
   */
  public ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
  public Unbinder unbinder;
  /**
   * Cleared by `initData`, so every later `onStart` only re-logs exposure.
   */
  public boolean isFirstOnCreate = true;

  public TopicCardsAdapter cardsAdapter;

  /**
   * Runs on the first onStart only, so returning from the background does not add the same list
   * again.
   */
  private void initData() {
    isFirstOnCreate = false;
    // This repeats the check in `onViewCreated`, which dismisses but still binds, so no data is
    // added when there are no cards.
    if (cardList == null || cardList.isEmpty()) {
      dismiss();
      return;
    }
    cardsAdapter.addData(cardList);
    // The title shows the card count, for example 3 cards give "商品列表(3)".
    tvProductTitle.setText("商品列表(" + cardList.size() + ")");
    // Passing false records the cards that are already on screen, without waiting for a scroll.
    logExpose(false);
  }

  private void initView(View view) {
    // The adapter starts empty. The cards are added only in `initData`, on the first `onStart`.
    cardsAdapter = new TopicCardsAdapter(getActivity());
    rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
    rvProduct.setHasFixedSize(true);
    // The divider uses a fixed grey colour, a half-unit dimension resource as its height and zero
    // side margins.
    rvProduct.addItemDecoration(
      new HorizontalDividerItemDecoration.Builder(getContext()).color(
        Color.parseColor("#eeeeee"))
        .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5)
        .marginResId(cn.dortemex.kf.R.dimen.margin_0, cn.dortemex.kf.R.dimen.margin_0)
        .build());
    rvProduct.setAdapter(cardsAdapter);
    exposeTimeTrackBinder.bindRecycleView(rvProduct);
    getLifecycle().addObserver(exposeTimeTrackBinder);
  }

  /**
   * True sends the exposure report for the topic page, and false records the currently visible
   * items. Nothing happens if the tracker is null.
   */
  private void logExpose(boolean isSendLog) {
    if (exposeTimeTrackBinder == null) {
      return;
    }
    if (isSendLog) {
      exposeTimeTrackBinder.exposureListingTopicDetail("/bbs/topic", "",
        "商品卡片");
    } else {
      exposeTimeTrackBinder.logNoScrollData(true);
    }
  }

  @OnClick(cn.dortemex.kf.R.id.iftv_close)
  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // Only the close button is wired to this method, through the generated binding, and it just
    // dismisses the dialog.
    if (view.getId() == cn.dortemex.kf.R.id.iftv_close) {
      dismiss();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style has to be set here, before the dialog is created, for the full-screen style to
    // take effect.
    setStyle(STYLE_NORMAL, cn.dortemex.kf.R.style.Dialog_FullScreen);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bbs_product, container, false);
    WindowManager wm =
      (WindowManager) TuHuApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    /** 取整个屏幕真实大小 **/
    Point point = new Point();
    // `getRealSize` reports the whole display, including system bars, so the height is based on
    // the physical screen.
    display.getRealSize(point);
    //获取屏幕高度，宽度已经占满了
    int screenHigh = point.y;
    //将对话框高度设置成屏幕高度的3/5
    int fragmentWindowHeight = (int) (screenHigh * 0.6);
    Window window = getDialog().getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setGravity(Gravity.BOTTOM);
    // The window is full width and anchored to the bottom with a transparent background, so only
    // the inflated layout is drawn.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fragmentWindowHeight);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This relies on `onViewCreated` having set `unbinder`. Unbinding also detaches the close
    // button's listener.
    unbinder.unbind();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Each pause sends the accumulated exposure report.
    logExpose(true);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (isFirstOnCreate) {
      initData();
    } else {
      // The report sent in onPause cleared the tracker, so the visible cards are logged again.
      logExpose(false);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      // This is an unchecked cast, so the caller must put a serializable list of
      // `TopicProductInfo` under "cards".
      cardList = (List<TopicProductInfo>) getArguments().getSerializable("cards");
    }
    if (cardList == null || cardList.isEmpty()) {
      dismiss();
    }
    // Binding has to come before `initView`, because `initView` configures `rvProduct` and reads
    // it from the bound field.
    unbinder = ButterKnife.bind(this, view);
    initView(view);
  }
}
