/*
 * Binds the fabao layout: a LinearLayout root with two RadioButton and LinearLayout pairs (bk and
 * ptfp), an image, and the fpadrees EditText with its layout. inflate turns the layout resource
 * into views and passes the root to bind. bind resolves all seven children by id and fails with a
 * NullPointerException naming the first one absent. The binding wires no listeners and groups no
 * buttons; callers do that through the public fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FabaoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton bkCb;

  @NonNull
  public final LinearLayout bkLayout;

  @NonNull
  public final ImageView fpImg;

  @NonNull
  public final EditText fpadreesEt;

  @NonNull
  public final LinearLayout fpadreesLayout;

  @NonNull
  public final RadioButton ptfpCb;

  @NonNull
  public final LinearLayout ptfpLayout;

  /**
   * Arguments are passed by position, and several share a type; for example bkLayout,
   * fpadreesLayout and ptfpLayout are all LinearLayout. Reordering them here without matching the
   * call in bind would compile yet swap views.
   */
  private FabaoLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton bkCb,
      @NonNull LinearLayout bkLayout, @NonNull ImageView fpImg, @NonNull EditText fpadreesEt,
      @NonNull LinearLayout fpadreesLayout, @NonNull RadioButton ptfpCb,
      @NonNull LinearLayout ptfpLayout) {
    this.rootView = rootView;
    this.bkCb = bkCb;
    this.bkLayout = bkLayout;
    this.fpImg = fpImg;
    this.fpadreesEt = fpadreesEt;
    this.fpadreesLayout = fpadreesLayout;
    this.ptfpCb = ptfpCb;
    this.ptfpLayout = ptfpLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout attributes. Attaching is done after inflation
    // so that root is always the new view, not the parent.
    View root = inflater.inflate(R.layout.fabao_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabaoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bk_cb;
      // Each cast assumes the layout declares that class for the id. A mismatch throws
      // ClassCastException from the cast rather than the missing-view message.
      RadioButton bkCb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bkCb == null) {
        break missingId;
      }

      id = R.id.bk_layout;
      LinearLayout bkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bkLayout == null) {
        break missingId;
      }

      id = R.id.fp_img;
      ImageView fpImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fpImg == null) {
        break missingId;
      }

      id = R.id.fpadrees_et;
      EditText fpadreesEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fpadreesEt == null) {
        break missingId;
      }

      id = R.id.fpadrees_layout;
      LinearLayout fpadreesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fpadreesLayout == null) {
        break missingId;
      }

      id = R.id.ptfp_cb;
      RadioButton ptfpCb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ptfpCb == null) {
        break missingId;
      }

      id = R.id.ptfp_layout;
      LinearLayout ptfpLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ptfpLayout == null) {
        break missingId;
      }

      return new FabaoLayoutBinding((LinearLayout) rootView, bkCb, bkLayout, fpImg, fpadreesEt,
          fpadreesLayout, ptfpCb, ptfpLayout);
    }
    // For example, a layout lacking only fpadrees_et passes the first three checks and reports
    // fpadrees_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
