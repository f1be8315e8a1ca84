/*
 * Shows a screen with two tabs, refund and after-sales, that swap a fragment in one frame. Both
 * fragments are created once in initView and reused. Each tab click replaces the frame's content,
 * reports a click event, and moves the highlight colour and the underline to the chosen tab's
 * label. The refund list is shown first. The class is registered under a route path with a login
 * interceptor.
 */
package cn.DorteMex.Activity.OrderRefund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderRefund.fragment.ComplaintListFragment;
import cn.DorteMex.Activity.OrderRefund.fragment.RefundCutomerListFragment;
import cn.DorteMex.android.R;
import cn.dortemex.annotation.lib_router_annotation.Router;

import app.api.ApiUrls;
import app.track2.ElementTracker;

/**
 * Description： 退款/售后列表
 */
@Router(
    value = "/refundList",
    interceptors = "login")
public class RefundCustomerListActivity extends BaseRxActivity
    implements View.OnClickListener {
  /**
   * These fields are the two tab containers, their labels and their underline views, plus the
   * title and back views.
   */
  private RelativeLayout rlyt_refund_list;
  private RelativeLayout rlyt_compalint_list;
  private TextView text_refund_list;
  private TextView auto_top_center;
  private ImageView btn_top_left;
  private TextView text_compalint_list;
  private View view_refund_list;
  private View view_compalint_list;
  /**
   * The fragments are kept in fields so that switching tabs shows the same instances again instead
   * of building new ones.
   */
  private RefundCutomerListFragment refundCutomerListFragment;
  private ComplaintListFragment complaintListFragment;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initView, because every findViewById there depends on it.
    setContentView(R.layout.order_customer_return);
    initView();
  }

  /**
   * Ids are taken from two R classes. The title bar ids and colours come from cn.dortemex.kf.R, and
   * the tab ids come from cn.DorteMex.android.R, so onClick must compare against the same class.
   */
  private void initView() {
    text_refund_list = (TextView) findViewById(R.id.text_refund_list);
    rlyt_refund_list = (RelativeLayout) findViewById(R.id.rlyt_refund_list);
    view_refund_list = findViewById(R.id.view_refund_list);

    auto_top_center = findViewById(cn.dortemex.kf.R.id.auto_top_center);
    rlyt_compalint_list = (RelativeLayout) findViewById(R.id.rlyt_compalint_list);
    text_compalint_list = (TextView) findViewById(R.id.text_compalint_list);
    btn_top_left = (ImageView) findViewById(cn.dortemex.kf.R.id.btn_top_left);
    view_compalint_list = findViewById(R.id.view_compalint_list);

    // The activity itself handles clicks for all three views; onClick picks the action by view id.
    btn_top_left.setOnClickListener(this);
    rlyt_compalint_list.setOnClickListener(this);
    rlyt_refund_list.setOnClickListener(this);

    auto_top_center.setVisibility(View.VISIBLE);
    auto_top_center.setText("退款/售后");
    refundCutomerListFragment = new RefundCutomerListFragment();
    // The after-sales fragment is given its list address: ApiUrls.mobileSiteUrl with a fixed path
    // appended.
    complaintListFragment = ComplaintListFragment.newInstance(ApiUrls.mobileSiteUrl + "user/afterSales/list");

    // commitAllowingStateLoss does not throw if the activity state has already been saved, but the
    // transaction can be lost when the activity is restored.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.frameLayout, refundCutomerListFragment)
        .commitAllowingStateLoss();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The back button is compared against the kf.R id, because that is the class it was looked up
    // with.
    if (id == cn.dortemex.kf.R.id.btn_top_left) {
      onBackPressed();

    } else if (id == R.id.rlyt_compalint_list) {//仅售后
      //选择退款or售后 按钮点击
      ElementTracker.reportClickElementTrack(
          "refund_List_ChooseRefundType",
          "a1.b584.c414.clickElement",
          "售后");
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.frameLayout, complaintListFragment)
          .commitAllowingStateLoss();
      // The chosen tab's label gets colorFF270A and a visible underline; the other label gets
      // color050912 and its underline is hidden.
      TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.color050912, text_refund_list);
      view_refund_list.setVisibility(View.GONE);
      TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.colorFF270A, text_compalint_list);
      view_compalint_list.setVisibility(View.VISIBLE);

    } else if (id == R.id.rlyt_refund_list) { //仅退款
      //选择退款or售后 按钮点击
      ElementTracker.reportClickElementTrack(
          "refund_List_ChooseRefundType",
          "a1.b584.c414.clickElement",
          "退款");
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.frameLayout, refundCutomerListFragment)
          .commitAllowingStateLoss();
      // This mirrors the after-sales branch with the two tabs swapped.
      TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.colorFF270A, text_refund_list);
      view_refund_list.setVisibility(View.VISIBLE);
      TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.color050912, text_compalint_list);
      view_compalint_list.setVisibility(View.GONE);
    }
  }
}
