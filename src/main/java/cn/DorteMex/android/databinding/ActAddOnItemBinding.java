/*
 * Holds typed references to the eleven child views of the act_add_on_item layout under a
 * LinearLayout root. bind resolves each child by id and fails fast on the first one it cannot
 * find. inflate creates the layout and then delegates to bind, so both entry points produce a
 * binding only when every child exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * All view fields are final and filled once by the private constructor, so callers can only obtain
 * an instance through inflate or bind.
 */
public final class ActAddOnItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final TuhuMediumTextView rmb;

  @NonNull
  public final XRecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tAllTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBack2ShoppingCar;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  @NonNull
  public final TextView tvTip;

  private ActAddOnItemBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView back,
      @NonNull RelativeLayout head, @NonNull TuhuMediumTextView rmb,
      @NonNull XRecyclerView rvProduct, @NonNull RecyclerView rvTab, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tAllTip, @NonNull TextView title, @NonNull TextView tvBack2ShoppingCar,
      @NonNull TuhuMediumTextView tvPrice, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.back = back;
    this.head = head;
    this.rmb = rmb;
    this.rvProduct = rvProduct;
    this.rvTab = rvTab;
    this.srl = srl;
    this.tAllTip = tAllTip;
    this.title = title;
    this.tvBack2ShoppingCar = tvBack2ShoppingCar;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddOnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddOnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root manually means bind always receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.act_add_on_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddOnItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into the local id before checking for null, so breaking out of the
    // labelled block leaves id naming the first missing view. For example, if rv_tab is absent, id
    // holds R.id.rv_tab and the later children are never looked up.
    missingId: {
      id = R.id.back;
      IconFontTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.rmb;
      TuhuMediumTextView rmb = ViewBindings.findChildViewById(rootView, id);
      if (rmb == null) {
        break missingId;
      }

      id = R.id.rv_product;
      XRecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.t_all_tip;
      TextView tAllTip = ViewBindings.findChildViewById(rootView, id);
      if (tAllTip == null) {
        break missingId;
      }

      // The title id is taken from another library's R class, so the layout must use that same
      // resource id for the lookup to succeed.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_back_2_shopping_car;
      TextView tvBack2ShoppingCar = ViewBindings.findChildViewById(rootView, id);
      if (tvBack2ShoppingCar == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_price;
      TuhuMediumTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the root passed to bind to be that type; any other view
      // fails here with a ClassCastException.
      return new ActAddOnItemBinding((LinearLayout) rootView, back, head, rmb, rvProduct, rvTab,
          srl, tAllTip, title, tvBack2ShoppingCar, tvPrice, tvTip);
    }
    // Turning the id into its resource name makes the exception message readable, e.g. it shows
    // the package, type and entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
