/*
 * Gives typed access to the views of the dialog_painting_tip layout: a LinearLayout root with a
 * close image, a tip image, a tips container and an acknowledge text view. The inflate overloads
 * create the layout and delegate to bind, which can also wrap a root inflated elsewhere. bind
 * checks the four ids in order and either returns the binding or throws, naming the first one that
 * is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DialogPaintingTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llTvTips;

  @NonNull
  public final TextView tvIKnow;

  private DialogPaintingTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView ivTip, @NonNull LinearLayout llTvTips, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivTip = ivTip;
    this.llTvTips = llTvTips;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaintingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaintingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself only when asked; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_painting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaintingTipBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips construction and falls through to the error path
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_tv_tips;
      LinearLayout llTvTips = ViewBindings.findChildViewById(rootView, id);
      if (llTvTips == null) {
        break missingId;
      }

      // This is the last required view; reaching past this check means all four views exist.
      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new DialogPaintingTipBinding((LinearLayout) rootView, imgClose, ivTip, llTvTips,
          tvIKnow);
    }
    // Converts the failing id to its package:type/entry resource name so the exception text points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
