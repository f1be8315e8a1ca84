/*
 * Binds layout_bbs_banner, whose ConstraintLayout root holds a Banner and a LinearLayout. The root
 * is also exposed as layoutBanner. inflate builds the layout and passes it to bind, which finds
 * the two children by id and throws a NullPointerException naming the first missing one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.talbelix.leftbanner.Banner;

public final class LayoutBbsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bbsIndicator;

  @NonNull
  public final ConstraintLayout layoutBanner;

  private LayoutBbsBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout bbsIndicator, @NonNull ConstraintLayout layoutBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.bbsIndicator = bbsIndicator;
    this.layoutBanner = layoutBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; when attachToParent is true the addView below adds
    // the root and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_bbs_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still at that view's id. If bbs_indicator is absent, id
    // is R.id.bbs_indicator when the message is built.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bbs_indicator;
      LinearLayout bbsIndicator = rootView.findViewById(id);
      if (bbsIndicator == null) {
        break missingId;
      }

      // layoutBanner is the root cast, not a child. Since the cast follows both lookups, a missing
      // child is reported before a root of the wrong type causes a ClassCastException.
      ConstraintLayout layoutBanner = (ConstraintLayout) rootView;

      return new LayoutBbsBannerBinding((ConstraintLayout) rootView, banner, bbsIndicator,
          layoutBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
