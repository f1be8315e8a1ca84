/*
 * Wraps the item_rank_tag layout, a LinearLayout holding an IconFontTextView and a TextView, in a
 * holder with one final field per view. The inflate overloads inflate the layout and hand it to
 * bind, which fails with an exception naming the id of any view it cannot find.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemRankTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iftvTagIcon;

  @NonNull
  public final TextView tvRankingTag;

  private ItemRankTagBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftvTagIcon, @NonNull TextView tvRankingTag) {
    this.rootView = rootView;
    this.iftvTagIcon = iftvTagIcon;
    this.tvRankingTag = tvRankingTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is not attached yet.
    View root = inflater.inflate(R.layout.item_rank_tag, parent, false);
    // Adds the fully inflated root to parent only when asked; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTagBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if iftv_tag_icon is missing, the block is left before tv_ranking_tag is looked up,
    // so the message names iftv_tag_icon even when both views are absent.
    missingId: {
      id = R.id.iftv_tag_icon;
      IconFontTextView iftvTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (iftvTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_ranking_tag;
      TextView tvRankingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ItemRankTagBinding((LinearLayout) rootView, iftvTagIcon, tvRankingTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
