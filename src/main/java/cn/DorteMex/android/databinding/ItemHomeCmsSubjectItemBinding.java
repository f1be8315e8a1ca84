/*
 * Holds the views of one right-hand subject card: a LinearLayout root with a bold main title and a
 * subtitle. It can be inflated on its own, or nested when ItemHomeCmsSubjectBinding calls bind on
 * an included view. bind looks up the two titles, exposes the root again as vRoot, and throws with
 * the resource name of a missing title.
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

import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

public final class ItemHomeCmsSubjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final LinearLayout vRoot;

  private ItemHomeCmsSubjectItemBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView tvMainTitle, @NonNull TextView tvSubTitle,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCmsSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCmsSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while the IDs below come from the imported
    // cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_home_cms_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCmsSubjectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The main title is checked first, so a card missing both titles reports tv_main_title.
      id = cn.dortemex.kf.R.id.tv_main_title;
      TuhuBoldTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // The search stays inside this card's root, so same-named subtitles in sibling cards of the
      // parent layout do not collide.
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This casts the root itself. When the card is bound as an include inside
      // ItemHomeCmsSubjectBinding, the included root must be a LinearLayout or this throws
      // ClassCastException.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ItemHomeCmsSubjectItemBinding((LinearLayout) rootView, tvMainTitle, tvSubTitle,
          vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
