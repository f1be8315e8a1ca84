/*
 * Binds the views of the include_fragment_car_goods_details_selected layout to typed final fields,
 * so callers reach them without doing their own lookups. Either inflate overload reads the layout
 * and passes its root to bind. bind looks up eleven child views by id in a fixed order and builds
 * the object through the private constructor only when all of them are present. A missing child
 * ends bind with a NullPointerException naming that view, so no instance ever holds a null field.
 * The root must be a LinearLayout, since bind casts it to one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarGoodsDetailsSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTimeliness;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llSelectedContainer;

  @NonNull
  public final LinearLayout llSelectedCount;

  @NonNull
  public final LinearLayout llStoreInfo;

  @NonNull
  public final LinearLayout llTimelinessRoot;

  /**
   * Typed as the IconFontTextView from com.core.android.widget.iconfont. bind casts the found view
   * to that class, so the layout must use it or a subclass.
   */
  @NonNull
  public final IconFontTextView nextInter;

  @NonNull
  public final RelativeLayout rlSelectedParent;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTimelinessDes;

  private IncludeFragmentCarGoodsDetailsSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTimeliness, @NonNull LinearLayout llCarInfo,
      @NonNull LinearLayout llSelectedContainer, @NonNull LinearLayout llSelectedCount,
      @NonNull LinearLayout llStoreInfo, @NonNull LinearLayout llTimelinessRoot,
      @NonNull IconFontTextView nextInter, @NonNull RelativeLayout rlSelectedParent,
      @NonNull TextView tvCarInfo, @NonNull TextView tvSelected, @NonNull TextView tvTimelinessDes) {
    this.rootView = rootView;
    this.ivTimeliness = ivTimeliness;
    this.llCarInfo = llCarInfo;
    this.llSelectedContainer = llSelectedContainer;
    this.llSelectedCount = llSelectedCount;
    this.llStoreInfo = llStoreInfo;
    this.llTimelinessRoot = llTimelinessRoot;
    this.nextInter = nextInter;
    this.rlSelectedParent = rlSelectedParent;
    this.tvCarInfo = tvCarInfo;
    this.tvSelected = tvSelected;
    this.tvTimelinessDes = tvTimelinessDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a parent and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here, and any attaching is done by the addView below. With attachToParent
    // true that call needs a non-null parent.
    View root = inflater.inflate(R.layout.include_fragment_car_goods_details_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks a required child has already been
    // added to the parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so whichever check breaks leaves id naming the view
      // that was not found. For example, if iv_timeliness is present but ll_car_info is not, id
      // holds the ll_car_info id at the throw.
      id = R.id.iv_timeliness;
      // findChildViewById searches beneath rootView. A view of the wrong class under this id fails
      // the cast with ClassCastException rather than producing the missing-view error.
      ImageView ivTimeliness = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimeliness == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not the app's own R, so the layout must use the
      // id declared there.
      id = cn.dortemex.kf.R.id.ll_car_info;
      LinearLayout llCarInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_selected_container;
      LinearLayout llSelectedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectedContainer == null) {
        break missingId;
      }

      id = R.id.ll_selected_count;
      LinearLayout llSelectedCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectedCount == null) {
        break missingId;
      }

      id = R.id.ll_store_info;
      LinearLayout llStoreInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_timeliness_root;
      LinearLayout llTimelinessRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimelinessRoot == null) {
        break missingId;
      }

      id = R.id.next_inter;
      IconFontTextView nextInter = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextInter == null) {
        break missingId;
      }

      id = R.id.rl_selected_parent;
      RelativeLayout rlSelectedParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedParent == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_timeliness_des;
      TextView tvTimelinessDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimelinessDes == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new IncludeFragmentCarGoodsDetailsSelectedBinding((LinearLayout) rootView, ivTimeliness,
          llCarInfo, llSelectedContainer, llSelectedCount, llStoreInfo, llTimelinessRoot, nextInter,
          rlSelectedParent, tvCarInfo, tvSelected, tvTimelinessDes);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry form
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
