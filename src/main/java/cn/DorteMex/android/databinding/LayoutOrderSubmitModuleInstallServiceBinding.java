/*
 * Binds the install-service layout: a RelativeLayout root containing an IconFontTextView, a
 * LinearLayout and two TextViews. inflate resolves the layout and hands the root to bind. bind
 * looks up all four children in order and throws on the first one missing. Only after every lookup
 * succeeds is the private constructor called, so no field is null on a built instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

/**
 * Fields are public and final, so callers read the views directly and cannot replace them after
 * binding.
 */
public final class LayoutOrderSubmitModuleInstallServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView ivActivityOrderStoreBack;

  @NonNull
  public final LinearLayout lytClick;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtTitle;

  private LayoutOrderSubmitModuleInstallServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView ivActivityOrderStoreBack, @NonNull LinearLayout lytClick,
      @NonNull TextView txtDes, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivActivityOrderStoreBack = ivActivityOrderStoreBack;
    this.lytClick = lytClick;
    this.txtDes = txtDes;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitModuleInstallServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitModuleInstallServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through cn.DorteMex.android.R, whereas bind reads every child id from
    // the imported cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_module_install_service, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitModuleInstallServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order. For example, if both txt_des and txt_title are absent, id is
    // R.id.txt_des when the block is left, and only that name appears in the message.
    missingId: {
      id = R.id.iv_activity_order_store_back;
      IconFontTextView ivActivityOrderStoreBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityOrderStoreBack == null) {
        break missingId;
      }

      id = R.id.lyt_click;
      LinearLayout lytClick = ViewBindings.findChildViewById(rootView, id);
      if (lytClick == null) {
        break missingId;
      }

      id = R.id.txt_des;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, and a root of any other type throws ClassCastException.
      return new LayoutOrderSubmitModuleInstallServiceBinding((RelativeLayout) rootView,
          ivActivityOrderStoreBack, lytClick, txtDes, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
