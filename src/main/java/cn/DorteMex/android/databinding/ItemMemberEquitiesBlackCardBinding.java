/*
 * Wraps the item_member_equities_black_card layout: an icon, a description, a title and a
 * top-right mark under a RelativeLayout root. inflate builds the tree and calls bind, which
 * resolves the four children in order and throws on the first one missing. getRoot hands back the
 * root typed as RelativeLayout.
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

public final class ItemMemberEquitiesBlackCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every public field below is a descendant that bind found under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopRightMark;

  private ItemMemberEquitiesBlackCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvTopRightMark) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTopRightMark = tvTopRightMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberEquitiesBlackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberEquitiesBlackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is deferred so the returned root is the
    // layout's own, not parent.
    View root = inflater.inflate(R.layout.item_member_equities_black_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberEquitiesBlackCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The title id comes from the cn.dortemex.thcrashreporter R class. The view must still exist
      // in this layout's tree, or binding stops here.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_right_mark;
      TextView tvTopRightMark = rootView.findViewById(id);
      if (tvTopRightMark == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new ItemMemberEquitiesBlackCardBinding((RelativeLayout) rootView, imgIcon,
          tvDescription, tvTitle, tvTopRightMark);
    }
    // getResourceName turns the failed int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
