/*
 * Binds the fragment_filter layout, whose CustomDrawerLayout root is exposed both as getRoot and
 * as filterDrawlayout, together with a RecyclerView and two bold text views. bind takes the root
 * as the drawer directly and finds the other three by ID. It throws with the resource name of the
 * first one absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.widget.CustomDrawerLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final CustomDrawerLayout filterDrawlayout;

  @NonNull
  public final RecyclerView rvIndex;

  @NonNull
  public final TuhuBoldTextView rvOk;

  @NonNull
  public final TuhuBoldTextView rvReset;

  private FragmentFilterBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull CustomDrawerLayout filterDrawlayout, @NonNull RecyclerView rvIndex,
      @NonNull TuhuBoldTextView rvOk, @NonNull TuhuBoldTextView rvReset) {
    this.rootView = rootView;
    this.filterDrawlayout = filterDrawlayout;
    this.rvIndex = rvIndex;
    this.rvOk = rvOk;
    this.rvReset = rvReset;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the drawer root; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root of any other type fails with ClassCastException before
      // any child is checked. A null root passes the cast and then fails on findViewById.
      CustomDrawerLayout filterDrawlayout = (CustomDrawerLayout) rootView;

      id = R.id.rv_index;
      RecyclerView rvIndex = rootView.findViewById(id);
      if (rvIndex == null) {
        break missingId;
      }

      id = R.id.rv_ok;
      TuhuBoldTextView rvOk = rootView.findViewById(id);
      if (rvOk == null) {
        break missingId;
      }

      id = R.id.rv_reset;
      TuhuBoldTextView rvReset = rootView.findViewById(id);
      if (rvReset == null) {
        break missingId;
      }

      // filterDrawlayout and the cast root are one object, so both fields refer to the same
      // drawer.
      return new FragmentFilterBinding((CustomDrawerLayout) rootView, filterDrawlayout, rvIndex,
          rvOk, rvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
