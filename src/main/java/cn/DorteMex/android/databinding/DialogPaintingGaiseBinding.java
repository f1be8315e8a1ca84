/*
 * Wraps the dialog_painting_gaise layout, giving typed access to two ImageView children and one
 * TextView under a LinearLayout root. The inflate overloads create the tree and hand it to bind.
 * bind looks up the three children in order and calls the private constructor only when all three
 * exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaintingGaiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIDesc;

  @NonNull
  public final TextView tvIKnow;

  /**
   * Private, so instances only come from bind, after every argument is known to be non-null.
   */
  private DialogPaintingGaiseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgIDesc, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgIDesc = imgIDesc;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaintingGaiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaintingGaiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params while attachToRoot
    // stays false. Attachment happens below only on request.
    View root = inflater.inflate(R.layout.dialog_painting_gaise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaintingGaiseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go img_close, img_i_desc, tv_i_know. The first null breaks out, so if img_close and
    // tv_i_know were both absent, only img_close is named.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_i_desc;
      ImageView imgIDesc = ViewBindings.findChildViewById(rootView, R.id.img_i_desc);
      if (imgIDesc == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, R.id.tv_i_know);
      if (tvIKnow == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws ClassCastException.
      return new DialogPaintingGaiseBinding((LinearLayout) rootView, imgClose, imgIDesc, tvIKnow);
    }
    // The id left by the failed step becomes a package:type/entry name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
