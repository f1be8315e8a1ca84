/*
 * Gives typed access to the single text view of the item_bbs_topic_circle_layout layout. Inflation
 * always goes through bind, which needs only tv_circle_name to be present and casts the root to
 * RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemBbsTopicCircleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCircleName;

  private ItemBbsTopicCircleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCircleName) {
    this.rootView = rootView;
    this.tvCircleName = tvCircleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsTopicCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from.
    // The container the caller later adds it to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsTopicCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_topic_circle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsTopicCircleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // With one child there is one check: a missing tv_circle_name breaks out at once and the code
    // below throws. Otherwise the block returns and never reaches the throw.
    missingId: {
      id = R.id.tv_circle_name;
      TextView tvCircleName = rootView.findViewById(R.id.tv_circle_name);
      if (tvCircleName == null) {
        break missingId;
      }

      return new ItemBbsTopicCircleLayoutBinding((RelativeLayout) rootView, tvCircleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
