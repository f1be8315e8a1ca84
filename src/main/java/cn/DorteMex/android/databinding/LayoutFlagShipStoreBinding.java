/*
 * Binds the views of the layout_flag_ship_store layout to final fields, with the LinearLayout root
 * also exposed as llStoreShopping. bind resolves the other six views by id in declared order and
 * throws with the name of the first missing id. The inflate methods only create the tree and pass
 * it to bind. All fields are set once, in the private constructor, and never change afterwards.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFlagShipStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStoreCover;

  @NonNull
  public final LinearLayout llStoreShopping;

  @NonNull
  public final LinearLayout llStoreShow;

  @NonNull
  public final LinearLayout llStoreTop;

  @NonNull
  public final IconFontTextView tvGo;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTuhuSelfSupport;

  private LayoutFlagShipStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStoreCover, @NonNull LinearLayout llStoreShopping,
      @NonNull LinearLayout llStoreShow, @NonNull LinearLayout llStoreTop,
      @NonNull IconFontTextView tvGo, @NonNull TextView tvStoreName,
      @NonNull TextView tvTuhuSelfSupport) {
    this.rootView = rootView;
    this.imgStoreCover = imgStoreCover;
    this.llStoreShopping = llStoreShopping;
    this.llStoreShow = llStoreShow;
    this.llStoreTop = llStoreTop;
    this.tvGo = tvGo;
    this.tvStoreName = tvStoreName;
    this.tvTuhuSelfSupport = tvTuhuSelfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlagShipStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created on its own and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlagShipStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root, which bind expects.
    // Attaching is done by hand, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_flag_ship_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlagShipStoreBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.img_store_cover;
      ImageView imgStoreCover = ViewBindings.findChildViewById(rootView, id);
      if (imgStoreCover == null) {
        break missingId;
      }

      // The root is cast instead of searched, because findChildViewById looks only below the root.
      // llStoreShopping and getRoot() are therefore the same view, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llStoreShopping = (LinearLayout) rootView;

      id = R.id.ll_store_show;
      LinearLayout llStoreShow = ViewBindings.findChildViewById(rootView, id);
      if (llStoreShow == null) {
        break missingId;
      }

      id = R.id.ll_store_top;
      LinearLayout llStoreTop = ViewBindings.findChildViewById(rootView, id);
      if (llStoreTop == null) {
        break missingId;
      }

      id = R.id.tv_go;
      // IconFontTextView here is the com.core class imported above. A view of another class with
      // id tv_go throws ClassCastException at this assignment.
      IconFontTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // This id is taken from cn.DorteMex.android.tire.R, so renaming it there breaks this lookup and
      // not the app's R.
      id = cn.DorteMex.android.tire.R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_tuhu_self_support;
      TextView tvTuhuSelfSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvTuhuSelfSupport == null) {
        break missingId;
      }

      // Argument order follows the constructor. Three LinearLayouts and two TextViews sit side by
      // side in the list, so a swap among them would still compile.
      return new LayoutFlagShipStoreBinding((LinearLayout) rootView, imgStoreCover, llStoreShopping, llStoreShow, llStoreTop, tvGo, tvStoreName, tvTuhuSelfSupport);
    }
    // For example, a layout missing only tv_go passes the first three lookups and the root cast,
    // then throws with tv_go's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
