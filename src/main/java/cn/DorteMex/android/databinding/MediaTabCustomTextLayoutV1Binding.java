/*
 * Binds media_tab_custom_text_layout_v1, a layout consisting of one THDesignTextView that is both
 * the root and tabText. inflate builds it, optionally adds it to a parent, and passes it to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaTabCustomTextLayoutV1Binding implements ViewBinding {
  @NonNull
  private final THDesignTextView rootView;

  @NonNull
  public final THDesignTextView tabText;

  private MediaTabCustomTextLayoutV1Binding(@NonNull THDesignTextView rootView,
      @NonNull THDesignTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public THDesignTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTabCustomTextLayoutV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaTabCustomTextLayoutV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it directly.
    View root = inflater.inflate(R.layout.media_tab_custom_text_layout_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaTabCustomTextLayoutV1Binding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is not a THDesignTextView.
    THDesignTextView tabText = (THDesignTextView) rootView;

    return new MediaTabCustomTextLayoutV1Binding((THDesignTextView) rootView, tabText);
  }
}
