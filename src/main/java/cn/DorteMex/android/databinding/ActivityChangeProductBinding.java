/*
 * Holds typed references to the change-product screen, whose root is a DrawerLayout holding a
 * product list, a condition list, several linear layouts and two text buttons. inflate builds the
 * layout detached and optionally adds it to a parent. bind then looks up eight children by id in a
 * fixed order before building the binding. The drawer itself is not looked up because it is the
 * root view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * 更換品項
 */
public final class ActivityChangeProductBinding implements ViewBinding {

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final TextView btnEnsurechoose;

  @NonNull
  public final TextView btnRechoose;

  @NonNull
  public final LinearLayout changeDrawerContent;

  /**
   * Always the same object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final DrawerLayout changeProductDrawer;

  @NonNull
  public final XRecyclerView changeProductLv;

  @NonNull
  public final RecyclerView productCondition;

  @NonNull
  public final LinearLayout productNone;

  @NonNull
  public final LinearLayout shaixuanLayout;

  private ActivityChangeProductBinding(@NonNull DrawerLayout rootView,
      @NonNull IconFontTextView back, @NonNull TextView btnEnsurechoose,
      @NonNull TextView btnRechoose, @NonNull LinearLayout changeDrawerContent,
      @NonNull DrawerLayout changeProductDrawer, @NonNull XRecyclerView changeProductLv,
      @NonNull RecyclerView productCondition, @NonNull LinearLayout productNone,
      @NonNull LinearLayout shaixuanLayout) {
    this.rootView = rootView;
    this.back = back;
    this.btnEnsurechoose = btnEnsurechoose;
    this.btnRechoose = btnRechoose;
    this.changeDrawerContent = changeDrawerContent;
    this.changeProductDrawer = changeProductDrawer;
    this.changeProductLv = changeProductLv;
    this.productCondition = productCondition;
    this.productNone = productNone;
    this.shaixuanLayout = shaixuanLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Typed as DrawerLayout, so callers can work the drawer through getRoot without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityChangeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is false, the returned
    // root is left unattached for the caller to place.
    View root = inflater.inflate(R.layout.activity_change_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeProductBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.back;
      IconFontTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_ensurechoose;
      TextView btnEnsurechoose = ViewBindings.findChildViewById(rootView, id);
      if (btnEnsurechoose == null) {
        break missingId;
      }

      id = R.id.btn_rechoose;
      TextView btnRechoose = ViewBindings.findChildViewById(rootView, id);
      if (btnRechoose == null) {
        break missingId;
      }

      id = R.id.change_drawer_content;
      LinearLayout changeDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (changeDrawerContent == null) {
        break missingId;
      }

      // No lookup for the drawer: the layout's root is the drawer, so rootView is cast directly,
      // and any other root type throws ClassCastException here, before the remaining lookups run.
      DrawerLayout changeProductDrawer = (DrawerLayout) rootView;

      // Lookups resume after the cast; a missing change_product_lv leaves id at that value, so the
      // error names it even though four lookups already passed.
      id = R.id.change_product_lv;
      XRecyclerView changeProductLv = ViewBindings.findChildViewById(rootView, id);
      if (changeProductLv == null) {
        break missingId;
      }

      id = R.id.product_condition;
      RecyclerView productCondition = ViewBindings.findChildViewById(rootView, id);
      if (productCondition == null) {
        break missingId;
      }

      id = R.id.product_none;
      LinearLayout productNone = ViewBindings.findChildViewById(rootView, id);
      if (productNone == null) {
        break missingId;
      }

      id = R.id.shaixuan_layout;
      LinearLayout shaixuanLayout = ViewBindings.findChildViewById(rootView, id);
      if (shaixuanLayout == null) {
        break missingId;
      }

      // The same root goes in twice, once as the root and once as changeProductDrawer.
      return new ActivityChangeProductBinding((DrawerLayout) rootView, back, btnEnsurechoose,
          btnRechoose, changeDrawerContent, changeProductDrawer, changeProductLv, productCondition,
          productNone, shaixuanLayout);
    }
    // Resolves the id of the first failed lookup into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
