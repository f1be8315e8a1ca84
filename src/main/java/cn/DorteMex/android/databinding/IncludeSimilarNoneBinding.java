/*
 * Binds the similar-none layout: a LinearLayout root that is also exposed as llCount, and one
 * TextView looked up by id. inflate creates the layout and passes its root to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeSimilarNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvCount;

  private IncludeSimilarNoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCount, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llCount = llCount;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSimilarNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSimilarNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_similar_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSimilarNoneBinding bind(@NonNull View rootView) {
    // llCount is the root cast to LinearLayout rather than a child found by lookup, so both
    // references point at one view, and any other root type fails here with ClassCastException.
    LinearLayout llCount = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // This line is reached only when tv_count was found; if it is missing, control skips to the
      // exception that names it.
      return new IncludeSimilarNoneBinding((LinearLayout) rootView, llCount, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
