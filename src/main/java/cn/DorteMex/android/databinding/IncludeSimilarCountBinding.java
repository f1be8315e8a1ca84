/*
 * Binds the similar-count layout, whose LinearLayout root also serves as the llCount field, and
 * one TextView found by id. inflate builds the layout and hands the root to bind, which throws if
 * the text view is absent.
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

public final class IncludeSimilarCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvCount;

  private IncludeSimilarCountBinding(@NonNull LinearLayout rootView,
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
  public static IncludeSimilarCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSimilarCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_similar_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSimilarCountBinding bind(@NonNull View rootView) {
    // The root itself is used as llCount, so llCount and getRoot return the same object. A root
    // that is not a LinearLayout throws ClassCastException here, before any lookup runs.
    LinearLayout llCount = (LinearLayout) rootView;

    int id;
    // Only tv_count is searched for, so id can only name that view when the exception below is
    // thrown.
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new IncludeSimilarCountBinding((LinearLayout) rootView, llCount, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
