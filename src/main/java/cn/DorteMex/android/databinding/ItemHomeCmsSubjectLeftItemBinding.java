/*
 * Holds the views of the left subject card: a RelativeLayout root with a bold main title and a
 * subtitle. Its fields match ItemHomeCmsSubjectItemBinding one for one, but it requires a
 * RelativeLayout root. The parent layout binds its left include with this class. bind resolves the
 * two titles by ID and throws, naming the first one missing.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

public final class ItemHomeCmsSubjectLeftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final RelativeLayout vRoot;

  private ItemHomeCmsSubjectLeftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView tvMainTitle, @NonNull TextView tvSubTitle,
      @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCmsSubjectLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, and returns a standalone card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCmsSubjectLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the layout ID comes from cn.DorteMex.android.R, while the view IDs come from
    // cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_home_cms_subject_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCmsSubjectLeftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked before the subtitle, so a card missing both reports tv_main_title.
      id = cn.dortemex.kf.R.id.tv_main_title;
      TuhuBoldTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // No lookup is needed: vRoot is the same RelativeLayout object that getRoot returns.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      return new ItemHomeCmsSubjectLeftItemBinding((RelativeLayout) rootView, tvMainTitle,
          tvSubTitle, vRoot);
    }
    // The failing ID is converted to its full resource name for the message. An ID absent from the
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
