/*
 * Binds a home_search_hot_bang_lyout2 tree, whose root is a LinearLayout, to typed final fields
 * for that root and four child views. inflate creates the tree and calls bind, which resolves each
 * ID in a fixed order. bind returns a complete binding, or throws on the first ID it cannot find.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class HomeSearchHotBangLyout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView bangNum;

  @NonNull
  public final TuhuBoldTextView bangTitle;

  @NonNull
  public final TextView bangTitleSub;

  @NonNull
  public final TextView bangTitleTagXin;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the public fields are never
   * null.
   */
  private HomeSearchHotBangLyout2Binding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView bangNum, @NonNull TuhuBoldTextView bangTitle,
      @NonNull TextView bangTitleSub, @NonNull TextView bangTitleTagXin) {
    this.rootView = rootView;
    this.bangNum = bangNum;
    this.bangTitle = bangTitle;
    this.bangTitleSub = bangTitleSub;
    this.bangTitleTagXin = bangTitleTagXin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchHotBangLyout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchHotBangLyout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than parent, which bind
    // needs; the manual addView that follows attaches it, and when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.home_search_hot_bang_lyout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchHotBangLyout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a failed lookup, id still holds the ID just tried; for example, it is R.id.bang_title
    // when bang_num is found but bang_title is not.
    missingId: {
      id = R.id.bang_num;
      TuhuBoldTextView bangNum = rootView.findViewById(id);
      if (bangNum == null) {
        break missingId;
      }

      // bang_title and the two IDs after it use the same R.id constants as the lyout1 binding; the
      // lookups are confined to this rootView's subtree, so the same IDs in another inflated tree
      // do not interfere.
      id = R.id.bang_title;
      TuhuBoldTextView bangTitle = rootView.findViewById(id);
      if (bangTitle == null) {
        break missingId;
      }

      id = R.id.bang_title_sub;
      TextView bangTitleSub = rootView.findViewById(id);
      if (bangTitleSub == null) {
        break missingId;
      }

      id = R.id.bang_title_tag_xin;
      TextView bangTitleTagXin = rootView.findViewById(id);
      if (bangTitleTagXin == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, even after all
      // four lookups have succeeded.
      return new HomeSearchHotBangLyout2Binding((LinearLayout) rootView, bangNum, bangTitle,
          bangTitleSub, bangTitleTagXin);
    }
    // The message carries the resolved package:type/entry name of the missing view instead of its
    // raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
