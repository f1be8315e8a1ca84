/*
 * Binds weizhang_doublelist, whose ids come from two resource classes: back from the core library
 * and the rest from the app module. inflate always loads the app module's layout and hands the
 * root to bind. bind looks up six children in order and builds the binding only if all of them
 * exist. Otherwise it throws, naming the first missing id, and the root must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.WeiZhang.WeizhangDoubleList;

import com.core.android.R;
import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Holds the views of weizhang_doublelist. Unlike the other bindings, the bare R here is
 * com.core.android.R. Every id except back is therefore written fully as cn.DorteMex.android.R.
 */
public final class WeizhangDoublelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final ImageView carBrandImg;

  @NonNull
  public final TextView carBrandName;

  @NonNull
  public final ListView doubleList1;

  @NonNull
  public final ListView doubleList2;

  /**
   * Holds a view of the app's own WeizhangDoubleList class, so the layout must place that class at
   * weizhang_doubleList. A different view type there fails with a ClassCastException at the lookup
   * instead of the missing-view message.
   */
  @NonNull
  public final WeizhangDoubleList weizhangDoubleList;

  private WeizhangDoublelistBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView back, @NonNull ImageView carBrandImg,
      @NonNull TextView carBrandName, @NonNull ListView doubleList1, @NonNull ListView doubleList2,
      @NonNull WeizhangDoubleList weizhangDoubleList) {
    this.rootView = rootView;
    this.back = back;
    this.carBrandImg = carBrandImg;
    this.carBrandName = carBrandName;
    this.doubleList1 = doubleList1;
    this.doubleList2 = doubleList2;
    this.weizhangDoubleList = weizhangDoubleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeizhangDoublelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeizhangDoublelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the returned view is the layout root. Passing
    // attachToParent as true then requires a non-null parent for addView.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.weizhang_doublelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeizhangDoublelistBinding bind(@NonNull View rootView) {
    // Holds whichever id was tried last, from either resource class. A failing lookup leaves it
    // unchanged, so the error path reports exactly that view.
    int id;
    missingId: {
      // Checked first, so if back is absent the exception names it, even when later views are
      // missing too.
      id = R.id.back;
      IconFontTextView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.car_brand_img;
      ImageView carBrandImg = rootView.findViewById(cn.DorteMex.android.R.id.car_brand_img);
      if (carBrandImg == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.car_brand_name;
      TextView carBrandName = rootView.findViewById(cn.DorteMex.android.R.id.car_brand_name);
      if (carBrandName == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.double_list1;
      ListView doubleList1 = rootView.findViewById(cn.DorteMex.android.R.id.double_list1);
      if (doubleList1 == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.double_list2;
      ListView doubleList2 = rootView.findViewById(cn.DorteMex.android.R.id.double_list2);
      if (doubleList2 == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.weizhang_doubleList;
      WeizhangDoubleList weizhangDoubleList =
          rootView.findViewById(cn.DorteMex.android.R.id.weizhang_doubleList);
      if (weizhangDoubleList == null) {
        break missingId;
      }

      return new WeizhangDoublelistBinding((LinearLayout) rootView, back, carBrandImg, carBrandName,
          doubleList1, doubleList2, weizhangDoubleList);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing double_list2 after four successful lookups reports double_list2,
    // whichever resource class the id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
