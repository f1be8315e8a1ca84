/*
 * Binds the item_vote_add layout, whose RelativeLayout root is also exposed as rlVoteAdd, plus the
 * tv_add text child. bind takes rlVoteAdd from the root without a lookup and then finds tv_add by
 * id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemVoteAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same view getRoot returns; bind sets it from the root itself.
   */
  @NonNull
  public final RelativeLayout rlVoteAdd;

  @NonNull
  public final TextView tvAdd;

  private ItemVoteAddBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlVoteAdd,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.rlVoteAdd = rlVoteAdd;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vote_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout rlVoteAdd = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even when tv_add exists.
    int id;
    missingId: {
      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new ItemVoteAddBinding((RelativeLayout) rootView, rlVoteAdd, tvAdd);
    }
    // Only tv_add can be missing here, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
