/*
 * Binds the layout_order_info_detail layout to typed final fields, so callers reach its header
 * views and its RecyclerView without looking them up by id. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up seven child views and creates the binding
 * only when all of them are present. The binding cannot change once built, and getRoot returns the
 * LinearLayout root that bind received.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView explainCustomerService;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final RelativeLayout headAuto;

  @NonNull
  public final FrameLayout orderInfoHeaderBack;

  @NonNull
  public final RelativeLayout orderInfoHeaderMore;

  @NonNull
  public final IconFontTextView orderInfoHeaderMoreIco;

  @NonNull
  public final RecyclerView recyclerContent;

  private LayoutOrderInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView explainCustomerService, @NonNull RelativeLayout head,
      @NonNull RelativeLayout headAuto, @NonNull FrameLayout orderInfoHeaderBack,
      @NonNull RelativeLayout orderInfoHeaderMore, @NonNull IconFontTextView orderInfoHeaderMoreIco,
      @NonNull RecyclerView recyclerContent) {
    this.rootView = rootView;
    this.explainCustomerService = explainCustomerService;
    this.head = head;
    this.headAuto = headAuto;
    this.orderInfoHeaderBack = orderInfoHeaderBack;
    this.orderInfoHeaderMore = orderInfoHeaderMore;
    this.orderInfoHeaderMoreIco = orderInfoHeaderMoreIco;
    this.recyclerContent = recyclerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and attaching is
    // done by hand below so that bind gets the inflated root rather than the parent.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_order_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderInfoDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves the block with id naming the view
    // that failed. Finishing the block means all seven lookups succeeded and the method returns
    // from inside it.
    missingId: {
      id = R.id.explain_customer_service;
      IconFontTextView explainCustomerService = rootView.findViewById(id);
      if (explainCustomerService == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_auto;
      RelativeLayout headAuto = rootView.findViewById(id);
      if (headAuto == null) {
        break missingId;
      }

      id = R.id.order_info_header_back;
      FrameLayout orderInfoHeaderBack = rootView.findViewById(id);
      if (orderInfoHeaderBack == null) {
        break missingId;
      }

      id = R.id.order_info_header_more;
      RelativeLayout orderInfoHeaderMore = rootView.findViewById(id);
      if (orderInfoHeaderMore == null) {
        break missingId;
      }

      id = R.id.order_info_header_more_ico;
      IconFontTextView orderInfoHeaderMoreIco = rootView.findViewById(id);
      if (orderInfoHeaderMoreIco == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a LinearLayout, even if every
      // child view was found.
      return new LayoutOrderInfoDetailBinding((LinearLayout) rootView, explainCustomerService, head,
          headAuto, orderInfoHeaderBack, orderInfoHeaderMore, orderInfoHeaderMoreIco,
          recyclerContent);
    }
    // Only a break reaches this line. For example, if head is absent, id is R.id.head and the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
