/*
 * Holds typed references to the views of the add_address_main layout so callers can reach them
 * without looking each one up. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up fourteen child views by id in a fixed order and, only once all are found,
 * hands them with the root to the private constructor. Every field is final and set once, and if
 * any view is missing bind throws instead of returning a partly filled binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.SlideSwitch;

public final class AddAddressMainBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, exposed only through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkFormAddAddress;

  /**
   * Typed as SlideSwitch; if the view carrying this id is some other class, the assignment in bind
   * throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final SlideSwitch checkboxSelect;

  @NonNull
  public final EditText editAddressAddress;

  @NonNull
  public final EditText editAddressName;

  @NonNull
  public final EditText editAddressPhone;

  @NonNull
  public final LinearLayout llAddressLocation;

  @NonNull
  public final LinearLayout llAddressTishi;

  @NonNull
  public final RelativeLayout llCheckAddressDefault;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout searchListSort;

  @NonNull
  public final TextView tvAddressLocation;

  @NonNull
  public final TextView tvAddressNameTitle;

  @NonNull
  public final TextView tvAddressTopTips;

  @NonNull
  public final TextView tvSaveAddress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AddAddressMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkFormAddAddress, @NonNull SlideSwitch checkboxSelect,
      @NonNull EditText editAddressAddress, @NonNull EditText editAddressName,
      @NonNull EditText editAddressPhone, @NonNull LinearLayout llAddressLocation,
      @NonNull LinearLayout llAddressTishi, @NonNull RelativeLayout llCheckAddressDefault,
      @NonNull LinearLayout llHide, @NonNull LinearLayout searchListSort,
      @NonNull TextView tvAddressLocation, @NonNull TextView tvAddressNameTitle,
      @NonNull TextView tvAddressTopTips, @NonNull TextView tvSaveAddress) {
    this.rootView = rootView;
    this.checkFormAddAddress = checkFormAddAddress;
    this.checkboxSelect = checkboxSelect;
    this.editAddressAddress = editAddressAddress;
    this.editAddressName = editAddressName;
    this.editAddressPhone = editAddressPhone;
    this.llAddressLocation = llAddressLocation;
    this.llAddressTishi = llAddressTishi;
    this.llCheckAddressDefault = llCheckAddressDefault;
    this.llHide = llHide;
    this.searchListSort = searchListSort;
    this.tvAddressLocation = tvAddressLocation;
    this.tvAddressNameTitle = tvAddressNameTitle;
    this.tvAddressTopTips = tvAddressTopTips;
    this.tvSaveAddress = tvSaveAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.add_address_main, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the layout itself for bind; a true attachToParent
      // needs a non-null parent because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so at any break id holds exactly the view that was
    // not found, and views after it are never searched.
    missingId: {
      id = R.id.check_form_add_address;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the id.
      LinearLayout checkFormAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkFormAddAddress == null) {
        break missingId;
      }

      id = R.id.checkbox_select;
      SlideSwitch checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.edit_address_address;
      EditText editAddressAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddressAddress == null) {
        break missingId;
      }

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

      id = R.id.ll_address_location;
      LinearLayout llAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (llAddressLocation == null) {
        break missingId;
      }

      id = R.id.ll_address_tishi;
      LinearLayout llAddressTishi = ViewBindings.findChildViewById(rootView, id);
      if (llAddressTishi == null) {
        break missingId;
      }

      id = R.id.ll_check_address_default;
      RelativeLayout llCheckAddressDefault = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAddressDefault == null) {
        break missingId;
      }

      id = R.id.ll_hide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.search_list_sort;
      LinearLayout searchListSort = ViewBindings.findChildViewById(rootView, id);
      if (searchListSort == null) {
        break missingId;
      }

      id = R.id.tv_address_location;
      TextView tvAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLocation == null) {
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

      id = R.id.tv_save_address;
      TextView tvSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddress == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new AddAddressMainBinding((LinearLayout) rootView, checkFormAddAddress, checkboxSelect,
          editAddressAddress, editAddressName, editAddressPhone, llAddressLocation, llAddressTishi,
          llCheckAddressDefault, llHide, searchListSort, tvAddressLocation, tvAddressNameTitle,
          tvAddressTopTips, tvSaveAddress);
    }
    // Example: if the first two lookups succeed and edit_address_address is absent, id still holds
    // R.id.edit_address_address, so getResourceName yields a name of the form
    // package:id/edit_address_address that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no throws clause or catch
    // to use bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
