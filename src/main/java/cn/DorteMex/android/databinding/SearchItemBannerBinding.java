/*
 * Binds search_item_banner, a LinearLayout root with an ImageView and a TextView for a banner tag.
 * bind finds iv_banner_tag, then tv_banner_tag, by id. vItemTag is not looked up: it is the root
 * itself, so vItemTag and getRoot return the same LinearLayout. A missing child stops the lookups
 * and throws a NullPointerException with that id's resource name.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class SearchItemBannerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBannerTag;

  @NonNull
  public final TextView tvBannerTag;

  @NonNull
  public final LinearLayout vItemTag;

  private SearchItemBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBannerTag,
      @NonNull TextView tvBannerTag, @NonNull LinearLayout vItemTag) {
    this.rootView = rootView;
    this.ivBannerTag = ivBannerTag;
    this.tvBannerTag = tvBannerTag;
    this.vItemTag = vItemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the banner root rather than the parent. attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.search_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // iv_banner_tag is searched first. A layout lacking both tags therefore reports iv_banner_tag,
    // and tv_banner_tag is searched only once the image is found.
    missingId: {
      id = R.id.iv_banner_tag;
      ImageView ivBannerTag = (ImageView) rootView.findViewById(id);
      if (ivBannerTag == null) {
        break missingId;
      }

      id = R.id.tv_banner_tag;
      TextView tvBannerTag = (TextView) rootView.findViewById(id);
      if (tvBannerTag == null) {
        break missingId;
      }

      // vItemTag is the root view itself
      LinearLayout vItemTag = (LinearLayout) rootView;

      // vItemTag and rootView are the same object here. A root that is not a LinearLayout has
      // already thrown ClassCastException at the vItemTag cast above.
      return new SearchItemBannerBinding((LinearLayout) rootView, ivBannerTag, tvBannerTag,
          vItemTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
