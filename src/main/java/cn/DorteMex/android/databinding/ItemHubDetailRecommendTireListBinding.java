/*
 * Binds the item_hub_detail_recommend_tire_list layout, whose root must be a RelativeLayout, to
 * one public final field per child: an image view, an IconFontTextView and three plain TextViews.
 * inflate builds the tree and passes it to bind. bind finds each child by id and either returns a
 * complete binding or throws, naming the first child it could not find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemHubDetailRecommendTireListBinding implements ViewBinding {
  /**
   * This is the root itself, returned by getRoot; it has no public field of its own in this
   * binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemHubDetailRecommendTireListIsbest;

  @NonNull
  public final IconFontTextView tvHub;

  @NonNull
  public final TextView tvItemHubDetailRecommendTireListTire;

  @NonNull
  public final TextView tvItemHubDetailRecommendTireListTirePercentage;

  @NonNull
  public final TextView tvItemHubDetailRecommendTireListTireSpeed;

  private ItemHubDetailRecommendTireListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemHubDetailRecommendTireListIsbest, @NonNull IconFontTextView tvHub,
      @NonNull TextView tvItemHubDetailRecommendTireListTire,
      @NonNull TextView tvItemHubDetailRecommendTireListTirePercentage,
      @NonNull TextView tvItemHubDetailRecommendTireListTireSpeed) {
    this.rootView = rootView;
    this.ivItemHubDetailRecommendTireListIsbest = ivItemHubDetailRecommendTireListIsbest;
    this.tvHub = tvHub;
    this.tvItemHubDetailRecommendTireListTire = tvItemHubDetailRecommendTireListTire;
    this.tvItemHubDetailRecommendTireListTirePercentage = tvItemHubDetailRecommendTireListTirePercentage;
    this.tvItemHubDetailRecommendTireListTireSpeed = tvItemHubDetailRecommendTireListTireSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHubDetailRecommendTireListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHubDetailRecommendTireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. When attachToParent is true, the addView below
    // does it, and a null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.item_hub_detail_recommend_tire_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHubDetailRecommendTireListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // The five lookups run in field order and stop at the first null via break, leaving id set to
    // that view. For example, if tv_hub alone were missing, the message would name tv_hub.
    missingId: {
      id = R.id.iv_item_hub_detail_recommend_tire_list_isbest;
      ImageView ivItemHubDetailRecommendTireListIsbest = rootView.findViewById(id);
      if (ivItemHubDetailRecommendTireListIsbest == null) {
        break missingId;
      }

      id = R.id.tv_hub;
      // The variable is typed as IconFontTextView, so the view found under tv_hub must be of that
      // class or the assignment fails with ClassCastException.
      IconFontTextView tvHub = rootView.findViewById(id);
      if (tvHub == null) {
        break missingId;
      }

      id = R.id.tv_item_hub_detail_recommend_tire_list_tire;
      TextView tvItemHubDetailRecommendTireListTire = rootView.findViewById(id);
      if (tvItemHubDetailRecommendTireListTire == null) {
        break missingId;
      }

      id = R.id.tv_item_hub_detail_recommend_tire_list_tire_percentage;
      TextView tvItemHubDetailRecommendTireListTirePercentage = rootView.findViewById(id);
      if (tvItemHubDetailRecommendTireListTirePercentage == null) {
        break missingId;
      }

      id = R.id.tv_item_hub_detail_recommend_tire_list_tire_speed;
      TextView tvItemHubDetailRecommendTireListTireSpeed = rootView.findViewById(id);
      if (tvItemHubDetailRecommendTireListTireSpeed == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces here
      // rather than before the lookups.
      return new ItemHubDetailRecommendTireListBinding((RelativeLayout) rootView,
          ivItemHubDetailRecommendTireListIsbest, tvHub, tvItemHubDetailRecommendTireListTire,
          tvItemHubDetailRecommendTireListTirePercentage, tvItemHubDetailRecommendTireListTireSpeed);
    }
    // This is only reached via break; it converts the failing id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
