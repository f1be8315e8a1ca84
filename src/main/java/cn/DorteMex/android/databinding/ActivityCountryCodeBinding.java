/*
 * Binds the activity_country_code layout to typed view references. inflate builds the view tree,
 * and bind looks up the six required children beneath the root. Once all six are found, bind
 * passes them and the root to the private constructor. Every field is final and set once, so a
 * binding describes exactly one inflated tree, and a missing child ends bind with a
 * NullPointerException instead of a binding that holds null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.LettersSideBar;

/**
 * Instances come only from bind, because the constructor is private; each one holds the root and
 * six children found beneath it.
 */
public final class ActivityCountryCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ImageView ivCountryCodeBack;

  @NonNull
  public final RelativeLayout layoutCountryCodeTitle;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LettersSideBar sideBarList;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Stores the views exactly as bind hands them over; no lookup or null check happens here.
   */
  private ActivityCountryCodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialog,
      @NonNull ImageView ivCountryCodeBack, @NonNull RelativeLayout layoutCountryCodeTitle,
      @NonNull RecyclerView recyclerList, @NonNull LettersSideBar sideBarList,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.ivCountryCodeBack = ivCountryCodeBack;
    this.layoutCountryCodeTitle = layoutCountryCodeTitle;
    this.recyclerList = recyclerList;
    this.sideBarList = sideBarList;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done below by addView, so bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_country_code, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iv_country_code_back;
      ImageView ivCountryCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCodeBack == null) {
        break missingId;
      }

      id = R.id.layout_country_code_title;
      RelativeLayout layoutCountryCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryCodeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.side_bar_list;
      LettersSideBar sideBarList = ViewBindings.findChildViewById(rootView, id);
      if (sideBarList == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; a root of any other type fails
      // here with ClassCastException.
      return new ActivityCountryCodeBinding((RelativeLayout) rootView, dialog, ivCountryCodeBack,
          layoutCountryCodeTitle, recyclerList, sideBarList, tvCountryCode);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, with
    // dialog present and iv_country_code_back absent, the message names iv_country_code_back in
    // the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
