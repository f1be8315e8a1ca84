/*
 * Binds the search_goods_key_change_layout layout to a typed holder whose root is a FrameLayout
 * and which exposes one TextView, tvKeywordChange. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the child by ID and either builds the holder or throws with
 * the missing resource name.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class SearchGoodsKeyChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvKeywordChange;

  private SearchGoodsKeyChangeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvKeywordChange) {
    this.rootView = rootView;
    this.tvKeywordChange = tvKeywordChange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsKeyChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsKeyChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind always receives the layout's own root, not the
    // parent. A given parent only supplies layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.search_goods_key_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsKeyChangeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_keyword_change;
      TextView tvKeywordChange = rootView.findViewById(id);
      if (tvKeywordChange == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SearchGoodsKeyChangeLayoutBinding((FrameLayout) rootView, tvKeywordChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
