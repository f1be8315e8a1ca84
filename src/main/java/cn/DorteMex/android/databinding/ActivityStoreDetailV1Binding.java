/*
 * Binds the store detail layout, whose RelativeLayout root holds a custom nested scroll view, a
 * select button in its container, a suspend-status text and several layout sections. inflate
 * creates the tree and passes it to bind, which looks up nine required children by id in a fixed
 * order. bind builds the binding only when all of them exist and otherwise throws with the name of
 * the first missing id. Each public field is then a direct, non-null reference into that tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.widget.YDistanceNestedScrollView;

public final class ActivityStoreDetailV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityStoreDetailSuspendStatus;

  @NonNull
  public final THDesignButtonView btnStoreDetailSelect;

  /**
   * Typed as a plain View, so any view class used for this filler in the layout binds without a
   * cast error.
   */
  @NonNull
  public final View fillHeight;

  @NonNull
  public final FrameLayout flActivityStoreDetailUpperRoot;

  @NonNull
  public final LinearLayout llActivityStoreDetailDownHide;

  @NonNull
  public final LinearLayout llActivityStoreDetailTopPart;

  @NonNull
  public final LinearLayout llStoreInfoRoot;

  @NonNull
  public final YDistanceNestedScrollView nscActivityStoreDetail;

  @NonNull
  public final RelativeLayout storeDetailSelectContainer;

  /**
   * Private so that a binding comes only from bind, which checks every reference before calling
   * it.
   */
  private ActivityStoreDetailV1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityStoreDetailSuspendStatus,
      @NonNull THDesignButtonView btnStoreDetailSelect, @NonNull View fillHeight,
      @NonNull FrameLayout flActivityStoreDetailUpperRoot,
      @NonNull LinearLayout llActivityStoreDetailDownHide,
      @NonNull LinearLayout llActivityStoreDetailTopPart, @NonNull LinearLayout llStoreInfoRoot,
      @NonNull YDistanceNestedScrollView nscActivityStoreDetail,
      @NonNull RelativeLayout storeDetailSelectContainer) {
    this.rootView = rootView;
    this.activityStoreDetailSuspendStatus = activityStoreDetailSuspendStatus;
    this.btnStoreDetailSelect = btnStoreDetailSelect;
    this.fillHeight = fillHeight;
    this.flActivityStoreDetailUpperRoot = flActivityStoreDetailUpperRoot;
    this.llActivityStoreDetailDownHide = llActivityStoreDetailDownHide;
    this.llActivityStoreDetailTopPart = llActivityStoreDetailTopPart;
    this.llStoreInfoRoot = llStoreInfoRoot;
    this.nscActivityStoreDetail = nscActivityStoreDetail;
    this.storeDetailSelectContainer = storeDetailSelectContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container LayoutParams, so the caller decides how to attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the root is added once. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_store_detail_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailV1Binding bind(@NonNull View rootView) {
    // Holds the id being looked up and survives a break, so the failure message can name it.
    int id;
    // Each lookup breaks out at its first null. If, for example, both the select button and the
    // scroll view are absent, the message names the button's id, because it is checked earlier.
    missingId: {
      id = R.id.activity_store_detail_suspend_status;
      // findChildViewById searches below the root, not the root view itself, so none of these ids
      // can be matched by the root RelativeLayout.
      TextView activityStoreDetailSuspendStatus = ViewBindings.findChildViewById(rootView, id);
      if (activityStoreDetailSuspendStatus == null) {
        break missingId;
      }

      id = R.id.btn_store_detail_select;
      THDesignButtonView btnStoreDetailSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreDetailSelect == null) {
        break missingId;
      }

      id = R.id.fill_height;
      View fillHeight = ViewBindings.findChildViewById(rootView, id);
      if (fillHeight == null) {
        break missingId;
      }

      id = R.id.fl_activity_store_detail_upper_root;
      FrameLayout flActivityStoreDetailUpperRoot = ViewBindings.findChildViewById(rootView, id);
      if (flActivityStoreDetailUpperRoot == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_detail_down_hide;
      LinearLayout llActivityStoreDetailDownHide = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreDetailDownHide == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_detail_top_part;
      LinearLayout llActivityStoreDetailTopPart = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreDetailTopPart == null) {
        break missingId;
      }

      id = R.id.ll_store_info_root;
      LinearLayout llStoreInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (llStoreInfoRoot == null) {
        break missingId;
      }

      id = R.id.nsc_activity_store_detail;
      YDistanceNestedScrollView nscActivityStoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (nscActivityStoreDetail == null) {
        break missingId;
      }

      id = R.id.store_detail_select_container;
      RelativeLayout storeDetailSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailSelectContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top-level type throws ClassCastException at
      // this cast.
      return new ActivityStoreDetailV1Binding((RelativeLayout) rootView,
          activityStoreDetailSuspendStatus, btnStoreDetailSelect, fillHeight,
          flActivityStoreDetailUpperRoot, llActivityStoreDetailDownHide,
          llActivityStoreDetailTopPart, llStoreInfoRoot, nscActivityStoreDetail,
          storeDetailSelectContainer);
    }
    // getResourceName maps the int id to its full resource name, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
