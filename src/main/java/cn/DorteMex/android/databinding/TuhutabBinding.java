/*
 * Wraps the tuhutab layout so callers reach its views through typed fields instead of repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind, which finds each
 * required child by ID, reuses the root itself as rlRoot, and stores everything in the final
 * fields. bind can also be called directly on a view that is already inflated. A missing child
 * ends binding with a NullPointerException that names its ID.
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

public final class TuhutabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adFragment;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout tuhutabView;

  @NonNull
  public final TextView tvZc;

  private TuhutabBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFragment,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout tuhutabView, @NonNull TextView tvZc) {
    this.rootView = rootView;
    this.adFragment = adFragment;
    this.rlRoot = rlRoot;
    this.tuhutabView = tuhutabView;
    this.tvZc = tvZc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuhutabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuhutabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // but still return the inflated root. The root is then added by hand only when asked, so
    // parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.tuhutab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuhutabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID being searched for,
    // so the message below names it; a missing tv_zc, for example, gives a message ending in
    // id/tv_zc.
    missingId: {
      id = R.id.ad_fragment;
      RelativeLayout adFragment = ViewBindings.findChildViewById(rootView, id);
      if (adFragment == null) {
        break missingId;
      }

      // rlRoot is the same object as the root, not a looked-up child, and the cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tuhutab_view;
      RelativeLayout tuhutabView = ViewBindings.findChildViewById(rootView, id);
      if (tuhutabView == null) {
        break missingId;
      }

      id = R.id.tv_zc;
      TextView tvZc = ViewBindings.findChildViewById(rootView, id);
      if (tvZc == null) {
        break missingId;
      }

      return new TuhutabBinding((RelativeLayout) rootView, adFragment, rlRoot, tuhutabView, tvZc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
