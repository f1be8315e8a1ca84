/*
 * Binds the include_tab_store_edit_cms layout, a search field and a nested car-layout binding,
 * under a RelativeLayout root that is also exposed as editView. bind finds et_search, then locates
 * the ll_activity_store_list_car child and delegates to IncludeTabStoreCarLayoutBinding.bind, so
 * one call binds both levels of the tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.widget.ClearEditText;

import com.dortemex.android.bbs.R;

public final class IncludeTabStoreEditCmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final IncludeTabStoreCarLayoutBinding llActivityStoreListCar;

  private IncludeTabStoreEditCmsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editView, @NonNull ClearEditText etSearch,
      @NonNull IncludeTabStoreCarLayoutBinding llActivityStoreListCar) {
    this.rootView = rootView;
    this.editView = editView;
    this.etSearch = etSearch;
    this.llActivityStoreListCar = llActivityStoreListCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTabStoreEditCmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTabStoreEditCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the cn.DorteMex.android R class while et_search comes from the bbs
    // module's R, so both must stay in step with the same XML.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.include_tab_store_edit_cms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTabStoreEditCmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // editView is the root itself, cast rather than looked up, so editView and getRoot() return
      // the same object. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout editView = (RelativeLayout) rootView;

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_activity_store_list_car;
      // Fetched as a plain View because only its presence is checked here; its type and its
      // children are checked by the nested bind below.
      View llActivityStoreListCar = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreListCar == null) {
        break missingId;
      }
      // The nested bind requires this view to be a FrameLayout holding all six car-layout
      // children. If one is absent, that call throws its own NullPointerException naming the inner
      // id, and the throw in this method is never reached.
      IncludeTabStoreCarLayoutBinding binding_llActivityStoreListCar = IncludeTabStoreCarLayoutBinding.bind(llActivityStoreListCar);

      return new IncludeTabStoreEditCmsBinding((RelativeLayout) rootView, editView, etSearch,
          binding_llActivityStoreListCar);
    }
    // Reached only when et_search or ll_activity_store_list_car is absent, with id holding
    // whichever of the two failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
