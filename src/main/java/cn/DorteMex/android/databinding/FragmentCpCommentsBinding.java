/*
 * Binds the views of the fragment_cp_comments layout to typed fields. inflate loads the layout,
 * can attach it to a parent, and passes the root to bind. bind looks up eleven required children
 * in a fixed order: three numbered sets, each of a TextView, a LinearLayout and a count TextView,
 * then a ChildViewPager and layout_tab. It builds an instance only if every lookup succeeds, and
 * otherwise throws naming the first missing id. Unlike most bindings here, the root is a
 * RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot is typed as RelativeLayout because bind casts the inflated root to that class.
 */
public final class FragmentCpCommentsBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hubcommentsChild1;

  @NonNull
  public final LinearLayout hubcommentsChild1Ll;

  @NonNull
  public final TextView hubcommentsChild1Num;

  @NonNull
  public final TextView hubcommentsChild2;

  @NonNull
  public final LinearLayout hubcommentsChild2Ll;

  @NonNull
  public final TextView hubcommentsChild2Num;

  @NonNull
  public final TextView hubcommentsChild3;

  @NonNull
  public final LinearLayout hubcommentsChild3Ll;

  @NonNull
  public final TextView hubcommentsChild3Num;

  @NonNull
  public final ChildViewPager hubcommentsChildviewpager;

  @NonNull
  public final LinearLayout layoutTab;

  /**
   * Receives views that bind has found and null-checked, and stores each in its final field
   * without further work.
   */
  private FragmentCpCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hubcommentsChild1, @NonNull LinearLayout hubcommentsChild1Ll,
      @NonNull TextView hubcommentsChild1Num, @NonNull TextView hubcommentsChild2,
      @NonNull LinearLayout hubcommentsChild2Ll, @NonNull TextView hubcommentsChild2Num,
      @NonNull TextView hubcommentsChild3, @NonNull LinearLayout hubcommentsChild3Ll,
      @NonNull TextView hubcommentsChild3Num, @NonNull ChildViewPager hubcommentsChildviewpager,
      @NonNull LinearLayout layoutTab) {
    this.rootView = rootView;
    this.hubcommentsChild1 = hubcommentsChild1;
    this.hubcommentsChild1Ll = hubcommentsChild1Ll;
    this.hubcommentsChild1Num = hubcommentsChild1Num;
    this.hubcommentsChild2 = hubcommentsChild2;
    this.hubcommentsChild2Ll = hubcommentsChild2Ll;
    this.hubcommentsChild2Num = hubcommentsChild2Num;
    this.hubcommentsChild3 = hubcommentsChild3;
    this.hubcommentsChild3Ll = hubcommentsChild3Ll;
    this.hubcommentsChild3Num = hubcommentsChild3Num;
    this.hubcommentsChildviewpager = hubcommentsChildviewpager;
    this.layoutTab = layoutTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The returned root is not attached, and it
    // has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false only lets parent supply the root's layout
    // params. The add below does the attaching and requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cp_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The three numbered sets are checked in order, each as label, container, then count. The
      // first missing view in that order is the one reported.
      id = R.id.hubcomments_child1;
      TextView hubcommentsChild1 = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild1 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child1_ll;
      LinearLayout hubcommentsChild1Ll = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild1Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child1_num;
      TextView hubcommentsChild1Num = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild1Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2;
      TextView hubcommentsChild2 = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild2 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2_ll;
      LinearLayout hubcommentsChild2Ll = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild2Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2_num;
      TextView hubcommentsChild2Num = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild2Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3;
      TextView hubcommentsChild3 = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild3 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3_ll;
      LinearLayout hubcommentsChild3Ll = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild3Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3_num;
      TextView hubcommentsChild3Num = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild3Num == null) {
        break missingId;
      }

      // The pager is looked up like any other child. bind sets no adapter on it and does not link
      // it to the numbered sets.
      id = R.id.hubcomments_childviewpager;
      ChildViewPager hubcommentsChildviewpager = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChildviewpager == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. A root of another type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentCpCommentsBinding((RelativeLayout) rootView, hubcommentsChild1,
          hubcommentsChild1Ll, hubcommentsChild1Num, hubcommentsChild2, hubcommentsChild2Ll,
          hubcommentsChild2Num, hubcommentsChild3, hubcommentsChild3Ll, hubcommentsChild3Num,
          hubcommentsChildviewpager, layoutTab);
    }
    // For example, if the first five lookups succeed and hubcomments_child2_num is absent, id is
    // left at that view's id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
