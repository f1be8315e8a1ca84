/*
 * Holds typed references to the views of the fragment_hubcomments layout, whose root is a
 * RelativeLayout. A caller gets an instance from inflate, which inflates the layout and hands its
 * root to bind, or from bind directly on a view that is already inflated. bind looks up each
 * required child by ID in a fixed order and throws on the first one that is absent, so every
 * public field of a returned binding is non-null. All fields are final and set once in the private
 * constructor, so one binding always reflects one inflated hierarchy.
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
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.android.R;

public final class FragmentHubcommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * hubcommentsChild1 through hubcommentsChild3Num form three parallel sets of a TextView, a
   * LinearLayout and a second TextView, one set per numeric suffix.
   */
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

  /**
   * Typed as ChildViewPager, so bind throws ClassCastException if the layout declares a different
   * class under this ID.
   */
  @NonNull
  public final ChildViewPager hubcommentsChildviewpager;

  @NonNull
  public final LinearLayout layoutTab;

  /**
   * bind gets rlRoot by casting the root view rather than by an ID lookup, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private FragmentHubcommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hubcommentsChild1, @NonNull LinearLayout hubcommentsChild1Ll,
      @NonNull TextView hubcommentsChild1Num, @NonNull TextView hubcommentsChild2,
      @NonNull LinearLayout hubcommentsChild2Ll, @NonNull TextView hubcommentsChild2Num,
      @NonNull TextView hubcommentsChild3, @NonNull LinearLayout hubcommentsChild3Ll,
      @NonNull TextView hubcommentsChild3Num, @NonNull ChildViewPager hubcommentsChildviewpager,
      @NonNull LinearLayout layoutTab, @NonNull RelativeLayout rlRoot) {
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
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubcommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not resolved against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubcommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent; with true it would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_hubcomments, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubcommentsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup returned null, which then names the missing view.
    int id;
    // Each step sets id before its lookup and breaks out of missingId on null; the return at the
    // end is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.hubcomments_child1;
      TextView hubcommentsChild1 = rootView.findViewById(id);
      if (hubcommentsChild1 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child1_ll;
      LinearLayout hubcommentsChild1Ll = rootView.findViewById(id);
      if (hubcommentsChild1Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child1_num;
      TextView hubcommentsChild1Num = rootView.findViewById(id);
      if (hubcommentsChild1Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2;
      TextView hubcommentsChild2 = rootView.findViewById(id);
      if (hubcommentsChild2 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2_ll;
      LinearLayout hubcommentsChild2Ll = rootView.findViewById(id);
      if (hubcommentsChild2Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2_num;
      TextView hubcommentsChild2Num = rootView.findViewById(id);
      if (hubcommentsChild2Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3;
      TextView hubcommentsChild3 = rootView.findViewById(id);
      if (hubcommentsChild3 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3_ll;
      LinearLayout hubcommentsChild3Ll = rootView.findViewById(id);
      if (hubcommentsChild3Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3_num;
      TextView hubcommentsChild3Num = rootView.findViewById(id);
      if (hubcommentsChild3Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_childviewpager;
      ChildViewPager hubcommentsChildviewpager = rootView.findViewById(id);
      if (hubcommentsChildviewpager == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view exception below.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new FragmentHubcommentsBinding((RelativeLayout) rootView, hubcommentsChild1,
          hubcommentsChild1Ll, hubcommentsChild1Num, hubcommentsChild2, hubcommentsChild2Ll,
          hubcommentsChild2Num, hubcommentsChild3, hubcommentsChild3Ll, hubcommentsChild3Num,
          hubcommentsChildviewpager, layoutTab, rlRoot);
    }
    // For example, if layout_tab is absent, id still equals R.id.layout_tab here, so the message
    // ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
