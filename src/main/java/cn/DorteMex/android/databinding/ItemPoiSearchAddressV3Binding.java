/*
 * Binds the layout item_poi_search_address_v3, a row showing a place's name and address, to typed
 * fields. inflate takes the layout from cn.DorteMex.android.R and passes the root to bind. bind
 * checks four children in order and casts the root to RelativeLayout before building the instance.
 * A missing child ends the checks and produces a NullPointerException naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

/**
 * Like ItemPoiSearchAddressBinding but tvName is a TuhuBoldTextView and a v_line view is also
 * required; ids again come from cn.dortemex.kf.R.
 */
public final class ItemPoiSearchAddressV3Binding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView addressPoint;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TuhuBoldTextView tvName;

  /**
   * Typed as plain View, so any widget with id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, with all four views already non-null.
   */
  private ItemPoiSearchAddressV3Binding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView addressPoint, @NonNull TextView tvAddress,
      @NonNull TuhuBoldTextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.addressPoint = addressPoint;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiSearchAddressV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiSearchAddressV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified cn.DorteMex.android.R for the layout because R in this file refers to
    // cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_poi_search_address_v3, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiSearchAddressV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.addressPoint;
      IconFontTextView addressPoint = ViewBindings.findChildViewById(rootView, id);
      if (addressPoint == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Assigning to TuhuBoldTextView throws ClassCastException if tv_name is a plain TextView in
      // the layout.
      TuhuBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemPoiSearchAddressV3Binding((RelativeLayout) rootView, addressPoint, tvAddress,
          tvName, vLine);
    }
    // getResourceName looks up the failed id in the root view's Resources. The resulting name is
    // what appears after the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
