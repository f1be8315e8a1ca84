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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconDefault;

  @NonNull
  public final IconFontTextView iconEditAddress;

  @NonNull
  public final IconFontTextView iconEditContanctName;

  @NonNull
  public final ImageView imgTagCountrySubsidy;

  @NonNull
  public final RelativeLayout lytAddress;

  @NonNull
  public final ConstraintLayout lytContactName;

  @NonNull
  public final LinearLayout lytParent;

  /**
   * lytView is typed only as View, so callers need a cast to reach any subtype methods.
   */
  @NonNull
  public final View lytView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtContactName;

  @NonNull
  public final TextView txtPhone;

  private LayoutSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView iconDefault,
      @NonNull IconFontTextView iconEditAddress, @NonNull IconFontTextView iconEditContanctName,
      @NonNull ImageView imgTagCountrySubsidy, @NonNull RelativeLayout lytAddress,
      @NonNull ConstraintLayout lytContactName, @NonNull LinearLayout lytParent,
      @NonNull View lytView, @NonNull TextView txtAddress, @NonNull TextView txtContactName,
      @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.iconDefault = iconDefault;
    this.iconEditAddress = iconEditAddress;
    this.iconEditContanctName = iconEditContanctName;
    this.imgTagCountrySubsidy = imgTagCountrySubsidy;
    this.lytAddress = lytAddress;
    this.lytContactName = lytContactName;
    this.lytParent = lytParent;
    this.lytView = lytView;
    this.txtAddress = txtAddress;
    this.txtContactName = txtContactName;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root instead of parent; parent only shapes layout
    // parameters, and attaching is done by addView so bind gets the right view.
    View root = inflater.inflate(R.layout.layout_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAddressBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it names the missing view on failure.
    int id;
    // Lookups run in field order and stop at the first miss. If lyt_contactName is absent, the
    // five lookups before it succeed, id is left at lyt_contactName's id, the lyt_view and text
    // lookups never run, and the exception names lyt_contactName.
    missingId: {
      id = R.id.icon_default;
      TextView iconDefault = ViewBindings.findChildViewById(rootView, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.icon_edit_address;
      IconFontTextView iconEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconEditAddress == null) {
        break missingId;
      }

      id = R.id.icon_edit_contanct_name;
      IconFontTextView iconEditContanctName = ViewBindings.findChildViewById(rootView, id);
      if (iconEditContanctName == null) {
        break missingId;
      }

      id = R.id.img_tag_country_subsidy;
      ImageView imgTagCountrySubsidy = ViewBindings.findChildViewById(rootView, id);
      if (imgTagCountrySubsidy == null) {
        break missingId;
      }

      id = R.id.lyt_address;
      RelativeLayout lytAddress = ViewBindings.findChildViewById(rootView, id);
      if (lytAddress == null) {
        break missingId;
      }

      id = R.id.lyt_contactName;
      ConstraintLayout lytContactName = ViewBindings.findChildViewById(rootView, id);
      if (lytContactName == null) {
        break missingId;
      }

      // lytParent is the root itself, taken by cast because findChildViewById searches only
      // beneath the root; a root that is not a LinearLayout throws ClassCastException here, but
      // only once the six earlier lookups have passed.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.lyt_view;
      // Any view type matches here, so this lookup fails only when no child carries lyt_view's id.
      View lytView = ViewBindings.findChildViewById(rootView, id);
      if (lytView == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_contactName;
      TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // rootView and lytParent are passed the same object, so padding, visibility or children
      // changed through either field act on one LinearLayout.
      return new LayoutSelectAddressBinding((LinearLayout) rootView, iconDefault, iconEditAddress,
          iconEditContanctName, imgTagCountrySubsidy, lytAddress, lytContactName, lytParent, lytView,
          txtAddress, txtContactName, txtPhone);
    }
    // getResourceName gives the id in package:type/entry form, so a missing txt_phone is reported
    // ending in id/txt_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
