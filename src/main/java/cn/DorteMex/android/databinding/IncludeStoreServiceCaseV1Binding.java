/*
 * Gives typed access to a ViewPager and a StoreBannerIndicator inside
 * include_store_service_case_v1, whose root is a LinearLayout. inflate creates the tree,
 * optionally attaches it, and passes it to bind. bind looks up case_container and then
 * case_indicator. caseProductRoot is the root itself, so only those two lookups can fail, and a
 * failure throws a NullPointerException naming the missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.stores.detail.widget.StoreBannerIndicator;
import cn.DorteMex.android.R;

public final class IncludeStoreServiceCaseV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager caseContainer;

  @NonNull
  public final StoreBannerIndicator caseIndicator;

  @NonNull
  public final LinearLayout caseProductRoot;

  private IncludeStoreServiceCaseV1Binding(@NonNull LinearLayout rootView,
      @NonNull ViewPager caseContainer, @NonNull StoreBannerIndicator caseIndicator,
      @NonNull LinearLayout caseProductRoot) {
    this.rootView = rootView;
    this.caseContainer = caseContainer;
    this.caseIndicator = caseIndicator;
    this.caseProductRoot = caseProductRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreServiceCaseV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreServiceCaseV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and the branch below does that when requested.
    View root = inflater.inflate(R.layout.include_store_service_case_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreServiceCaseV1Binding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so a break reports case_container or case_indicator, whichever
    // was absent first.
    missingId: {
      id = R.id.case_container;
      ViewPager caseContainer = ViewBindings.findChildViewById(rootView, id);
      if (caseContainer == null) {
        break missingId;
      }

      id = R.id.case_indicator;
      StoreBannerIndicator caseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (caseIndicator == null) {
        break missingId;
      }

      // No lookup is needed here, because caseProductRoot is the root cast to LinearLayout and the
      // same object as getRoot().
      LinearLayout caseProductRoot = (LinearLayout) rootView;

      // rootView and caseProductRoot receive the same view.
      return new IncludeStoreServiceCaseV1Binding((LinearLayout) rootView, caseContainer,
          caseIndicator, caseProductRoot);
    }
    // Converts the failing ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
