/*
 * Binds the orderinfo_return_ul layout, a LinearLayout root containing a ViewPager, a
 * PagerSlidingTabStrip and three layout containers, and exposes each as a typed field. inflate
 * builds the tree and hands it to bind, which looks the five children up in order and either
 * returns the binding or throws naming the first missing id. The pager and tab strip are only held
 * here; nothing in this class connects them to each other.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;

public final class OrderinfoReturnUlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager PagerinfoReturn;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final RelativeLayout orderButtonReturn;

  @NonNull
  public final LinearLayout orderReturnWrap;

  /**
   * A custom tab strip type from cn.DorteMex.view; the result of the lookup is assigned to this
   * type, so the view with id tabOrderInfoReturn must be one or a ClassCastException follows.
   */
  @NonNull
  public final PagerSlidingTabStrip tabOrderInfoReturn;

  private OrderinfoReturnUlBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager PagerinfoReturn, @NonNull LinearLayout backColor,
      @NonNull RelativeLayout orderButtonReturn, @NonNull LinearLayout orderReturnWrap,
      @NonNull PagerSlidingTabStrip tabOrderInfoReturn) {
    this.rootView = rootView;
    this.PagerinfoReturn = PagerinfoReturn;
    this.backColor = backColor;
    this.orderButtonReturn = orderButtonReturn;
    this.orderReturnWrap = orderReturnWrap;
    this.tabOrderInfoReturn = tabOrderInfoReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderinfoReturnUlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderinfoReturnUlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only provides layout params for the root. It is attached below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.orderinfo_return_ul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderinfoReturnUlBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    // Any null lookup jumps past the return with id still set to the id that failed, so the
    // message after the block names the view that stopped binding.
    missingId: {
      id = R.id.PagerinfoReturn;
      ViewPager PagerinfoReturn = ViewBindings.findChildViewById(rootView, id);
      if (PagerinfoReturn == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf resource class rather than the app's own, so the view
      // must carry that id for the lookup to succeed.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.order_button_Return;
      RelativeLayout orderButtonReturn = ViewBindings.findChildViewById(rootView, id);
      if (orderButtonReturn == null) {
        break missingId;
      }

      id = R.id.order_return_wrap;
      LinearLayout orderReturnWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnWrap == null) {
        break missingId;
      }

      id = R.id.tabOrderInfoReturn;
      PagerSlidingTabStrip tabOrderInfoReturn = ViewBindings.findChildViewById(rootView, id);
      if (tabOrderInfoReturn == null) {
        break missingId;
      }

      // The cast assumes the root of orderinfo_return_ul is a LinearLayout; a different root type
      // throws ClassCastException here.
      return new OrderinfoReturnUlBinding((LinearLayout) rootView, PagerinfoReturn, backColor,
          orderButtonReturn, orderReturnWrap, tabOrderInfoReturn);
    }
    // Converts the numeric id to its full resource name, so a missing PagerinfoReturn, for
    // example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
