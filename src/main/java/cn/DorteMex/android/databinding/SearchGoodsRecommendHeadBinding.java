/*
 * Binds search_goods_recommend_head, a LinearLayout root with one TextView exposed as
 * tvSearchRecommendTitle. inflate creates the tree, and bind looks up the title by id. It returns
 * the binding, or throws a NullPointerException naming tv_search_recommend_title.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class SearchGoodsRecommendHeadBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchRecommendTitle;

  private SearchGoodsRecommendHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchRecommendTitle) {
    this.rootView = rootView;
    this.tvSearchRecommendTitle = tvSearchRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsRecommendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsRecommendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the head's own root rather than the parent. The separate addView only
    // runs when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_goods_recommend_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsRecommendHeadBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as R.id.tv_search_recommend_title for the
    // error message.
    missingId: {
      id = R.id.tv_search_recommend_title;
      TextView tvSearchRecommendTitle = (TextView) rootView.findViewById(id);
      if (tvSearchRecommendTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new SearchGoodsRecommendHeadBinding((LinearLayout) rootView, tvSearchRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
