/*
 * Binds the views of the car_product_detail_maint_install layout to typed final fields. inflate()
 * builds the view tree and may add it to a parent, then hands the root to bind(). bind() looks up
 * each required child by id and throws if any one is missing. Callers get either a binding with
 * every field filled or an exception naming the absent view.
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

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarProductDetailMaintInstallBinding implements ViewBinding {
  /**
   * This holds the same object as llRoot: both are the view passed to bind, so getRoot() and
   * llRoot return one instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPromoteItem;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RecyclerView rvInstall;

  @NonNull
  public final IconFontTextView tvGo;

  @NonNull
  public final TextView tvPromotion;

  private CarProductDetailMaintInstallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPromoteItem, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout llTitle, @NonNull RecyclerView rvInstall,
      @NonNull IconFontTextView tvGo, @NonNull TextView tvPromotion) {
    this.rootView = rootView;
    this.llPromoteItem = llPromoteItem;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.rvInstall = rvInstall;
    this.tvGo = tvGo;
    this.tvPromotion = tvPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarProductDetailMaintInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductDetailMaintInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand when requested.
    // That path needs a non-null parent, or addView throws NullPointerException. A given parent
    // still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.car_product_detail_maint_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductDetailMaintInstallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left early, id
    // still holds the view that failed. The code after the block reads it from there.
    missingId: {
      id = R.id.ll_promote_item;
      LinearLayout llPromoteItem = ViewBindings.findChildViewById(rootView, R.id.ll_promote_item);
      if (llPromoteItem == null) {
        break missingId;
      }

      // The root is not searched for but cast directly, so bind throws ClassCastException when
      // given a root that is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_install;
      RecyclerView rvInstall = ViewBindings.findChildViewById(rootView, R.id.rv_install);
      if (rvInstall == null) {
        break missingId;
      }

      id = R.id.tv_go;
      IconFontTextView tvGo = ViewBindings.findChildViewById(rootView, R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, R.id.tv_promotion);
      if (tvPromotion == null) {
        break missingId;
      }

      return new CarProductDetailMaintInstallBinding((LinearLayout) rootView, llPromoteItem, llRoot,
          llTitle, rvInstall, tvGo, tvPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
