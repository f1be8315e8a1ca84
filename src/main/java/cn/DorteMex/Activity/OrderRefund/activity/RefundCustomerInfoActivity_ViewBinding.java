/*
 * Binds a RefundCustomerInfoActivity's view fields to views in its layout and sends clicks on five
 * of them to the activity's single onClick. The constructor looks up each id under the source view
 * with ButterKnife's Utils, stores the result in the activity's field, and keeps the five
 * clickable views in this object's own fields. unbind reverses this: it nulls every field it set
 * on the activity, detaches the five listeners and drops its own references. A second unbind
 * throws.
 */
package cn.DorteMex.Activity.OrderRefund.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.BounceScrollView;

import butterknife.internal.Utils;

public class RefundCustomerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null and checks it to detect a repeated
   * call.
   */
  public RefundCustomerInfoActivity target;

  /**
   * This field and the next four keep the clickable views, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  public View reasonWarpView;

  public View backButtonView;

  public View describeMatchView;

  public View submitButtonView;

  public View goodsWarpView;

  @UiThread
  public RefundCustomerInfoActivity_ViewBinding(RefundCustomerInfoActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window. If the layout has not been set yet, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundCustomerInfoActivity_ViewBinding(final RefundCustomerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception thrown when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.complaint_return_reason_warp, "field 'reason_warp' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so the layout's element type and
    // the field type must agree.
    target.reason_warp = Utils.castView(view, R.id.complaint_return_reason_warp, "field 'reason_warp'", RelativeLayout.class);
    reasonWarpView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debouncing listener until
    // the current click has been handled on the main thread. A quick double tap therefore calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share target.onClick, which must tell them apart by v.getId().
        target.onClick(v);
      }
    });
    // Views that need no listener are looked up and cast in a single step.
    target.empty = Utils.findRequiredViewAsType(source, R.id.order_empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.textNullTip, "field 'tv_empty_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.top_center_textpay, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_back, "field 'bt_title_button' and method 'onClick'");
    target.bt_title_button = Utils.castView(view, R.id.btn_top_back, "field 'bt_title_button'", IconFontTextView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bt_describes = Utils.findRequiredViewAsType(source, R.id.top_center_btn_pay, "field 'bt_describes'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.complaint_return_recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.complaint_return_nested, "field 'nested'", BounceScrollView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.order_return_reason, "field 'tv_reason'", TextView.class);
    target.iconRefundReason = Utils.findRequiredViewAsType(source, R.id.icon_order_return_reason, "field 'iconRefundReason'", IconFontTextView.class);
    target.order_return_goods = Utils.findRequiredViewAsType(source, R.id.order_return_goods, "field 'order_return_goods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_return_describe_match, "field 'describe_match' and method 'onClick'");
    target.describe_match = Utils.castView(view, R.id.complaint_return_describe_match, "field 'describe_match'", LinearLayout.class);
    describeMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ed_length = Utils.findRequiredViewAsType(source, R.id.complaint_return_edi_Limit, "field 'ed_length'", TextView.class);
    target.ed_describe = Utils.findRequiredViewAsType(source, R.id.complaint_return_edi, "field 'ed_describe'", EditText.class);
    target.complaint_return_describe_left = Utils.findRequiredViewAsType(source, R.id.complaint_return_describe_left, "field 'complaint_return_describe_left'", TextView.class);
    target.grid_View = Utils.findRequiredViewAsType(source, R.id.complaint_return_files, "field 'grid_View'", MyGridGetView.class);
    view = Utils.findRequiredView(source, R.id.complaint_return_btn, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.complaint_return_btn, "field 'btn_submit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, lookups again assign only fields, except the goods wrapper below, which also
    // gets a click listener.
    target.ic_checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox_icon, "field 'ic_checkbox'", IconFontTextView.class);
    target.checkbox_content = Utils.findRequiredViewAsType(source, R.id.re_checkbox_content, "field 'checkbox_content'", RelativeLayout.class);
    target.tv_checkbox_describe = Utils.findRequiredViewAsType(source, R.id.checkbox_icon_describe, "field 'tv_checkbox_describe'", TextView.class);
    target.complaint_files_standard = Utils.findRequiredViewAsType(source, R.id.complaint_files_standard, "field 'complaint_files_standard'", TextView.class);
    target.refund_customer_sweet_wrap = Utils.findRequiredViewAsType(source, R.id.refund_customer_sweet_wrap, "field 'refund_customer_sweet_wrap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.complaint_return_goods_warp, "field 'complaint_return_goods_warp' and method 'onClick'");
    target.complaint_return_goods_warp = Utils.castView(view, R.id.complaint_return_goods_warp, "field 'complaint_return_goods_warp'", RelativeLayout.class);
    goodsWarpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.complaint_return_goods_num_left = Utils.findRequiredViewAsType(source, R.id.complaint_return_goods_num_left, "field 'complaint_return_goods_num_left'", TextView.class);
    // This view is bound as an EditText, so the activity field must be declared as EditText or one
    // of its supertypes.
    target.complaint_return_goods_num_prices_left = Utils.findRequiredViewAsType(source, R.id.complaint_return_goods_num_prices_left, "field 'complaint_return_goods_num_prices_left'", EditText.class);
    target.complaint_return_match_parent = Utils.findRequiredViewAsType(source, R.id.complaint_return_match_parent, "field 'complaint_return_match_parent'", LinearLayout.class);
    target.complaint_goods_click_content = Utils.findRequiredViewAsType(source, R.id.complaint_goods_click_content, "field 'complaint_goods_click_content'", TextView.class);
    target.lyt_next_reason = Utils.findRequiredViewAsType(source, R.id.lyt_next_reason, "field 'lyt_next_reason'", LinearLayout.class);
    // If any earlier lookup throws, the fields after it stay unset and the constructor returns no
    // binding.
    target.tag_reason = Utils.findRequiredViewAsType(source, R.id.tag_reason, "field 'tag_reason'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is cleared.
    RefundCustomerInfoActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any of these fields read in the activity gives null, so its code must not
    // touch views after unbind.
    target.reason_warp = null;
    target.empty = null;
    target.tv_empty_title = null;
    target.tv_title = null;
    target.bt_title_button = null;
    target.bt_describes = null;
    target.recyclerView = null;
    target.nested = null;
    target.tv_reason = null;
    target.iconRefundReason = null;
    target.order_return_goods = null;
    target.describe_match = null;
    target.ed_length = null;
    target.ed_describe = null;
    target.complaint_return_describe_left = null;
    target.grid_View = null;
    target.btn_submit = null;
    target.ic_checkbox = null;
    target.checkbox_content = null;
    target.tv_checkbox_describe = null;
    target.complaint_files_standard = null;
    target.refund_customer_sweet_wrap = null;
    target.complaint_return_goods_warp = null;
    target.complaint_return_goods_num_left = null;
    target.complaint_return_goods_num_prices_left = null;
    target.complaint_return_match_parent = null;
    target.complaint_goods_click_content = null;
    target.lyt_next_reason = null;
    target.tag_reason = null;

    // The listeners are removed through this object's own fields because the matching activity
    // fields were nulled above.
    reasonWarpView.setOnClickListener(null);
    reasonWarpView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    describeMatchView.setOnClickListener(null);
    describeMatchView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    goodsWarpView.setOnClickListener(null);
    goodsWarpView = null;
  }
}
