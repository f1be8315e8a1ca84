/*
 * Binds the tv_tag layout to a holder whose root is a ConstraintLayout. The holder exposes that
 * root again as parent, along with imgMore (an IconFontTextView), tvTag and the ImageView txtHot.
 * inflate produces the root and passes it to bind, which finds the three children by ID and throws
 * NullPointerException naming the first missing one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class TvTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView imgMore;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final ImageView txtHot;

  private TvTagBinding(@NonNull ConstraintLayout rootView, @NonNull IconFontTextView imgMore,
      @NonNull ConstraintLayout parent, @NonNull TextView tvTag, @NonNull ImageView txtHot) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.parent = parent;
    this.tvTag = tvTag;
    this.txtHot = txtHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflate parameter named parent is not the parent field: it is the container given to
    // LayoutInflater, not the layout root.
    View root = inflater.inflate(R.layout.tv_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_more;
      IconFontTextView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      // Taking the root as parent sits between lookups but cannot fail, so it never sets id or
      // breaks out.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      ImageView txtHot = rootView.findViewById(id);
      if (txtHot == null) {
        break missingId;
      }

      return new TvTagBinding((ConstraintLayout) rootView, imgMore, parent, tvTag, txtHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
