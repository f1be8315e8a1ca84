package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed access to the views of layout_oem_holder. Its root LinearLayout is also exposed as llRoot.
 */
public final class LayoutOemHolderBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout llRoot;

  @NonNull public final TextView tvDesc;

  @NonNull public final TextView tvTitle;

  private LayoutOemHolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while the child ids in bind come from the imported
    // cn.dortemex.kf.R. The inflater's false flag returns the root view itself.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_oem_holder, parent, false);
    // Manual attach. A true flag with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOemHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break lands on the throw below. Every path to it sets id first.
    missingId: {
      // llRoot is the root view, not a lookup, so it never triggers the missing-view error. A
      // non-LinearLayout root throws ClassCastException here instead.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Resolved through cn.dortemex.kf.R, so the view must carry that module's tv_desc id.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutOemHolderBinding((LinearLayout) rootView, llRoot, tvDesc, tvTitle);
    }
    // An id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // before the intended exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
