/*
 * Binds fragment_battery_add_address, a LinearLayout root, to final fields for fourteen child
 * views: two EditText inputs, four LinearLayout containers, a ListView, an icon-font text view and
 * six TextViews. inflate produces the tree and passes it to bind, which checks each child by id in
 * declaration order and throws on the first absent one. A returned instance therefore has every
 * field set. The constructor is private, so bind is the only path that creates instances.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentBatteryAddAddressBinding implements ViewBinding {
  /**
   * rootView is kept private and exposed through getRoot, which is typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAddressName;

  @NonNull
  public final EditText editAddressPhone;

  @NonNull
  public final LinearLayout llAddressArea;

  @NonNull
  public final LinearLayout llAddressTishi;

  @NonNull
  public final LinearLayout llLocationAddress;

  @NonNull
  public final LinearLayout llMyAddress;

  @NonNull
  public final ListView lvMyAddress;

  /**
   * This IconFontTextView is the one from com.core.android.widget.iconfont, not the
   * cn.DorteMex.view.textview class with the same name.
   */
  @NonNull
  public final IconFontTextView tvAddressArea;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressNameTitle;

  @NonNull
  public final TextView tvAddressTopTips;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvUsedLocationAddress;

  /**
   * Stores references only and changes no view. Nothing here sets listeners or adapters, so the
   * caller must attach them after bind returns.
   */
  private FragmentBatteryAddAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAddressName, @NonNull EditText editAddressPhone,
      @NonNull LinearLayout llAddressArea, @NonNull LinearLayout llAddressTishi,
      @NonNull LinearLayout llLocationAddress, @NonNull LinearLayout llMyAddress,
      @NonNull ListView lvMyAddress, @NonNull IconFontTextView tvAddressArea,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressNameTitle,
      @NonNull TextView tvAddressTopTips, @NonNull TextView tvConfirm,
      @NonNull TextView tvLocationAddress, @NonNull TextView tvUsedLocationAddress) {
    this.rootView = rootView;
    this.editAddressName = editAddressName;
    this.editAddressPhone = editAddressPhone;
    this.llAddressArea = llAddressArea;
    this.llAddressTishi = llAddressTishi;
    this.llLocationAddress = llLocationAddress;
    this.llMyAddress = llMyAddress;
    this.lvMyAddress = lvMyAddress;
    this.tvAddressArea = tvAddressArea;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressNameTitle = tvAddressNameTitle;
    this.tvAddressTopTips = tvAddressTopTips;
    this.tvConfirm = tvConfirm;
    this.tvLocationAddress = tvLocationAddress;
    this.tvUsedLocationAddress = tvUsedLocationAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root gets no
    // layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams for the root. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_battery_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryAddAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so breaking out leaves id naming the child that failed. Only
    // the first absent id in this order is reported. For example, if both tv_confirm and
    // tv_location_address are absent, the message names tv_confirm.
    missingId: {
      id = R.id.edit_address_name;
      EditText editAddressName = ViewBindings.findChildViewById(rootView, id);
      if (editAddressName == null) {
        break missingId;
      }

      id = R.id.edit_address_phone;
      EditText editAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPhone == null) {
        break missingId;
      }

      id = R.id.ll_address_area;
      LinearLayout llAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (llAddressArea == null) {
        break missingId;
      }

      id = R.id.ll_address_tishi;
      LinearLayout llAddressTishi = ViewBindings.findChildViewById(rootView, id);
      if (llAddressTishi == null) {
        break missingId;
      }

      id = R.id.ll_location_address;
      LinearLayout llLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (llLocationAddress == null) {
        break missingId;
      }

      id = R.id.ll_my_address;
      LinearLayout llMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMyAddress == null) {
        break missingId;
      }

      id = R.id.lv_my_address;
      ListView lvMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (lvMyAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_area;
      // The generic lookup takes IconFontTextView from this variable's type. A view of another
      // class at this id fails with ClassCastException rather than producing a null result.
      IconFontTextView tvAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressArea == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_name_title;
      TextView tvAddressNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_top_tips;
      TextView tvAddressTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTopTips == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_used_location_address;
      TextView tvUsedLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedLocationAddress == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Any other root throws ClassCastException, and only
      // after all fourteen children were found.
      return new FragmentBatteryAddAddressBinding((LinearLayout) rootView, editAddressName,
          editAddressPhone, llAddressArea, llAddressTishi, llLocationAddress, llMyAddress,
          lvMyAddress, tvAddressArea, tvAddressDetail, tvAddressNameTitle, tvAddressTopTips,
          tvConfirm, tvLocationAddress, tvUsedLocationAddress);
    }
    // getResourceName maps the integer back to its package:id/name form, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
