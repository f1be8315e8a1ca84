/*
 * Binds the v_gul_img_tag layout, which is a single IconFontTextView with no children to look up.
 * bind therefore only checks and casts the root, and inflate builds that view and passes it to
 * bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class VGulImgTagBinding implements ViewBinding {
  @NonNull
  private final IconFontTextView rootView;

  @NonNull
  public final IconFontTextView tvImgTagRecentView;

  private VGulImgTagBinding(@NonNull IconFontTextView rootView,
      @NonNull IconFontTextView tvImgTagRecentView) {
    this.rootView = rootView;
    this.tvImgTagRecentView = tvImgTagRecentView;
  }

  @Override
  @NonNull
  public IconFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VGulImgTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VGulImgTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.v_gul_img_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VGulImgTagBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only checks are this null test and the cast below,
    // which throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvImgTagRecentView and the root are the same view, exposed under two names.
    IconFontTextView tvImgTagRecentView = (IconFontTextView) rootView;

    return new VGulImgTagBinding((IconFontTextView) rootView, tvImgTagRecentView);
  }
}
