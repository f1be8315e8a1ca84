/*
 * Binds a title row layout whose RelativeLayout root doubles as the rlTitle field, alongside an
 * icon view and a title text view. inflate builds the tree and hands it to bind, which looks up
 * imgIc and then tvTitle under the root. A missing view ends binding with a NullPointerException
 * naming its ID.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemTitleContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView imgIc;

  /**
   * Holds the root view itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemTitleContentBinding(@NonNull RelativeLayout rootView, @NonNull IconFontTextView imgIc,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIc = imgIc;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get layout parameters; attaching is left to the check below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_ic;
      IconFontTextView imgIc = ViewBindings.findChildViewById(rootView, id);
      if (imgIc == null) {
        break missingId;
      }

      // rlTitle is taken from the root rather than found by ID, so it needs no null check, and
      // getRoot() and rlTitle return the same object.
      RelativeLayout rlTitle = (RelativeLayout) rootView;

      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTitleContentBinding((RelativeLayout) rootView, imgIc, rlTitle, tvTitle);
    }
    // If img_ic is found but tv_title is not, id holds tv_title's value here. getResourceName
    // turns it into the package:type/name form that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
