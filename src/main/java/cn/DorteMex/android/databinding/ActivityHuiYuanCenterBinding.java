/*
 * Binds the member center layout: inflating builds the view tree, and bind resolves ten required
 * children by ID into typed fields under a RelativeLayout root. Lookups run in a fixed order from
 * the details button to the page title, and the first one that returns null ends the block and
 * raises a NullPointerException naming that ID. A returned binding therefore has every field set,
 * and the fields refer to the views found in the tree, so changes made through them show on
 * screen.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivityHuiYuanCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnSeeDetails;

  @NonNull
  public final THDesignIconFontTextView iconNotice;

  @NonNull
  public final ImageView imgToTop;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout rlOfflineNotice;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvGradeRule;

  @NonNull
  public final THDesignTextView tvNotice;

  @NonNull
  public final IconFontTextView tvPageBack;

  @NonNull
  public final TextView tvPageTitle;

  private ActivityHuiYuanCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnSeeDetails,
      @NonNull THDesignIconFontTextView iconNotice, @NonNull ImageView imgToTop,
      @NonNull LinearLayout llHead, @NonNull RelativeLayout rlOfflineNotice,
      @NonNull RecyclerView rv, @NonNull TextView tvGradeRule,
      @NonNull THDesignTextView tvNotice, @NonNull IconFontTextView tvPageBack,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnSeeDetails = btnSeeDetails;
    this.iconNotice = iconNotice;
    this.imgToTop = imgToTop;
    this.llHead = llHead;
    this.rlOfflineNotice = rlOfflineNotice;
    this.rv = rv;
    this.tvGradeRule = tvGradeRule;
    this.tvNotice = tvNotice;
    this.tvPageBack = tvPageBack;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuiYuanCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root's layout params are then not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuiYuanCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent without
    // adding the view; the addView step below does the attach.
    View root = inflater.inflate(R.layout.activity_hui_yuan_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuiYuanCenterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to the ID being sought, which skips
    // the constructor call.
    missingId: {
      id = R.id.btn_see_details;
      THDesignButtonView btnSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.icon_notice;
      THDesignIconFontTextView iconNotice = ViewBindings.findChildViewById(rootView, id);
      if (iconNotice == null) {
        break missingId;
      }

      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rl_offline_notice;
      RelativeLayout rlOfflineNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlOfflineNotice == null) {
        break missingId;
      }

      // Each found view must also match its declared type; a view of another class fails with
      // ClassCastException at this assignment.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_grade_rule;
      TextView tvGradeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeRule == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      THDesignTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_page_back;
      IconFontTextView tvPageBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBack == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails only after all ten
      // lookups succeed.
      return new ActivityHuiYuanCenterBinding((RelativeLayout) rootView, btnSeeDetails, iconNotice,
          imgToTop, llHead, rlOfflineNotice, rv, tvGradeRule, tvNotice, tvPageBack, tvPageTitle);
    }
    // For example, if rv and tv_notice are both absent, id is R.id.rv here because rv is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
