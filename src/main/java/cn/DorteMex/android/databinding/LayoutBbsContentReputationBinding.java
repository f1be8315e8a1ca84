/*
 * Binds layout_bbs_content_reputation, rooted in a ConstraintLayout, to thirteen typed children:
 * four relative layouts, four text views, four plain views and a ViewPager. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind resolves the thirteen ids one
 * after another beneath the root and builds the object only if none is null, so each public field
 * of an instance refers to a found view. The instance only holds these references and adds no
 * behavior beyond getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

public final class LayoutBbsContentReputationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class. getRoot returns it
   * with that type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout lytComposite;

  @NonNull
  public final RelativeLayout lytHot;

  @NonNull
  public final RelativeLayout lytNew;

  @NonNull
  public final RelativeLayout lytSort;

  @NonNull
  public final TextView txtComposite;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final View viewComposite;

  @NonNull
  public final View viewHot;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewNew;

  /**
   * The view with id vp_fragment must be an androidx ViewPager or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager vpFragment;

  /**
   * Private; bind is the only caller, and it passes a non-null view for each of the thirteen
   * children.
   */
  private LayoutBbsContentReputationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout lytComposite, @NonNull RelativeLayout lytHot,
      @NonNull RelativeLayout lytNew, @NonNull RelativeLayout lytSort,
      @NonNull TextView txtComposite, @NonNull TextView txtHot, @NonNull TextView txtNew,
      @NonNull TextView txtNum, @NonNull View viewComposite, @NonNull View viewHot,
      @NonNull View viewLine, @NonNull View viewNew, @NonNull ViewPager vpFragment) {
    this.rootView = rootView;
    this.lytComposite = lytComposite;
    this.lytHot = lytHot;
    this.lytNew = lytNew;
    this.lytSort = lytSort;
    this.txtComposite = txtComposite;
    this.txtHot = txtHot;
    this.txtNew = txtNew;
    this.txtNum = txtNum;
    this.viewComposite = viewComposite;
    this.viewHot = viewHot;
    this.viewLine = viewLine;
    this.viewNew = viewNew;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsContentReputationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params to the root, and
    // the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsContentReputationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. inflate therefore returns the
    // layout's root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_bbs_content_reputation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsContentReputationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in field order, and the first null jumps to the error path. For example, with
      // lyt_hot and vp_fragment both missing, the message names lyt_hot.
      id = R.id.lyt_composite;
      RelativeLayout lytComposite = rootView.findViewById(id);
      if (lytComposite == null) {
        break missingId;
      }

      id = R.id.lyt_hot;
      RelativeLayout lytHot = rootView.findViewById(id);
      if (lytHot == null) {
        break missingId;
      }

      id = R.id.lyt_new;
      RelativeLayout lytNew = rootView.findViewById(id);
      if (lytNew == null) {
        break missingId;
      }

      id = R.id.lyt_sort;
      RelativeLayout lytSort = rootView.findViewById(id);
      if (lytSort == null) {
        break missingId;
      }

      id = R.id.txt_composite;
      TextView txtComposite = rootView.findViewById(id);
      if (txtComposite == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = rootView.findViewById(id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_new;
      TextView txtNew = rootView.findViewById(id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.view_composite;
      View viewComposite = rootView.findViewById(id);
      if (viewComposite == null) {
        break missingId;
      }

      id = R.id.view_hot;
      View viewHot = rootView.findViewById(id);
      if (viewHot == null) {
        break missingId;
      }

      // view_line, like the other plain View fields, only needs to exist; any View subclass
      // satisfies it.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_new;
      View viewNew = rootView.findViewById(id);
      if (viewNew == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all thirteen lookups succeed. A root of
      // another class throws ClassCastException here.
      return new LayoutBbsContentReputationBinding((ConstraintLayout) rootView, lytComposite, lytHot,
          lytNew, lytSort, txtComposite, txtHot, txtNew, txtNum, viewComposite, viewHot, viewLine,
          viewNew, vpFragment);
    }
    // Builds the message from the full resource name of the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
