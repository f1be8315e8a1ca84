/*
 * Binds the item_bbs_search_tag layout, whose root is a RelativeLayout holding an image and two
 * text views, to typed fields. The inflate overloads build the tree and pass it to bind. bind
 * resolves the three children in order and either returns a filled binding or throws, naming the
 * first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemBbsSearchTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTagDesc;

  @NonNull
  public final TextView tvTagTitle;

  private ItemBbsSearchTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTag,
      @NonNull TextView tvTagDesc, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvTagDesc = tvTagDesc;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached afterwards through addView, so the returned
    // root is the inflated item rather than the parent.
    View root = inflater.inflate(R.layout.item_bbs_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsSearchTagBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(R.id.iv_tag);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      TextView tvTagDesc = rootView.findViewById(R.id.tv_tag_desc);
      if (tvTagDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = rootView.findViewById(R.id.tv_tag_title);
      if (tvTagTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a tree with another root type
      // passes all lookups and then fails here with ClassCastException.
      return new ItemBbsSearchTagBinding((RelativeLayout) rootView, ivTag, tvTagDesc, tvTagTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
