/*
 * Binds the views of the activity_payorderconfirm layout to typed final fields, using the same
 * inflate-then-bind path: either inflate overload builds the tree and passes its root to bind.
 * bind looks up ten descendant ids in order and stops at the first missing one, reporting it by
 * resource name. The topLayou field is not looked up at all; it is the root view itself, so it and
 * getRoot return the same LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public final class ActivityPayorderconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollListView ListviewOr;

  @NonNull
  public final Button PaybtnLogin;

  @NonNull
  public final RelativeLayout backColor;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View footewXian;

  @NonNull
  public final LinearLayout listviewfootew;

  @NonNull
  public final TextView payorderMomeny;

  @NonNull
  public final LinearLayout tabWrapcontent;

  @NonNull
  public final Button textTabcs;

  @NonNull
  public final Button topCenterBtnPay;

  @NonNull
  public final TextView topCenterTextpay;

  /**
   * This is the same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout topLayou;

  private ActivityPayorderconfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollListView ListviewOr, @NonNull Button PaybtnLogin,
      @NonNull RelativeLayout backColor, @NonNull View footewXian,
      @NonNull LinearLayout listviewfootew, @NonNull TextView payorderMomeny,
      @NonNull LinearLayout tabWrapcontent, @NonNull Button textTabcs,
      @NonNull Button topCenterBtnPay, @NonNull TextView topCenterTextpay,
      @NonNull LinearLayout topLayou) {
    this.rootView = rootView;
    this.ListviewOr = ListviewOr;
    this.PaybtnLogin = PaybtnLogin;
    this.backColor = backColor;
    this.footewXian = footewXian;
    this.listviewfootew = listviewfootew;
    this.payorderMomeny = payorderMomeny;
    this.tabWrapcontent = tabWrapcontent;
    this.textTabcs = textTabcs;
    this.topCenterBtnPay = topCenterBtnPay;
    this.topCenterTextpay = topCenterTextpay;
    this.topLayou = topLayou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayorderconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayorderconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payorderconfirm, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayorderconfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception below.
    int id;
    // Every failed lookup breaks out of this labeled block, and the only success exit is the
    // return inside it.
    missingId: {
      id = R.id.Listview_or;
      // findChildViewById is generic, so if a view with this id exists but has another type, the
      // assignment throws ClassCastException instead of yielding null.
      ScrollListView ListviewOr = ViewBindings.findChildViewById(rootView, id);
      if (ListviewOr == null) {
        break missingId;
      }

      id = R.id.Paybtn_login;
      Button PaybtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (PaybtnLogin == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class rather than the app's own, so the view is
      // declared under that module's resources; renaming it there breaks this lookup.
      id = cn.dortemex.kf.R.id.back_color;
      RelativeLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.footew_xian;
      View footewXian = ViewBindings.findChildViewById(rootView, id);
      if (footewXian == null) {
        break missingId;
      }

      id = R.id.listviewfootew;
      LinearLayout listviewfootew = ViewBindings.findChildViewById(rootView, id);
      if (listviewfootew == null) {
        break missingId;
      }

      id = R.id.payorder_momeny_;
      TextView payorderMomeny = ViewBindings.findChildViewById(rootView, id);
      if (payorderMomeny == null) {
        break missingId;
      }

      id = R.id.tab_wrapcontent;
      LinearLayout tabWrapcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabWrapcontent == null) {
        break missingId;
      }

      id = R.id.text_tabcs;
      Button textTabcs = ViewBindings.findChildViewById(rootView, id);
      if (textTabcs == null) {
        break missingId;
      }

      id = R.id.top_center_btn_pay;
      Button topCenterBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (topCenterBtnPay == null) {
        break missingId;
      }

      id = R.id.top_center_textpay;
      TextView topCenterTextpay = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTextpay == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself fills this field. A root that is not a
      // LinearLayout throws ClassCastException at this cast, before the constructor call is
      // reached.
      LinearLayout topLayou = (LinearLayout) rootView;

      return new ActivityPayorderconfirmBinding((LinearLayout) rootView, ListviewOr, PaybtnLogin,
          backColor, footewXian, listviewfootew, payorderMomeny, tabWrapcontent, textTabcs,
          topCenterBtnPay, topCenterTextpay, topLayou);
    }
    // Reached only through a break. id still holds the last id tried, which is the one that was
    // missing; for example, if text_tabcs is absent, the first seven lookups pass and text_tabcs
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
