/*
 * Wraps layout_store_list_color_block, a LinearLayout root with no child views referenced, so the
 * binding holds only that root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutStoreListColorBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutStoreListColorBlockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreListColorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreListColorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_store_list_color_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Has no child ids to look up. The only checks are an explicit null test, which throws
   * NullPointerException with the message rootView, and the cast, which throws ClassCastException
   * if the root is not a LinearLayout.
   */
  @NonNull
  public static LayoutStoreListColorBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStoreListColorBlockBinding((LinearLayout) rootView);
  }
}
