/*
 * Binds the views of layout_store_list_filtration_view, rooted in a LinearLayout, to typed fields:
 * three FlowLayouts, three LinearLayouts, a ScrollView and two TuhuBoldTextViews. inflate produces
 * the view tree and passes its root to bind, which resolves the nine children by id in a fixed
 * order. The private constructor runs only after all nine are found. A missing view ends the
 * lookups at once and raises a NullPointerException naming that view's resource id, so a partly
 * filled binding is never returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Holds one final reference per bound view; none can be null on a constructed instance because
 * bind checks each before construction.
 */
public final class LayoutStoreListFiltrationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowActivityStoreFiltrationBrandCertified;

  @NonNull
  public final FlowLayout flowActivityStoreFiltrationStoreType;

  @NonNull
  public final LinearLayout llActivityStoreFiltrationBrandCertified;

  @NonNull
  public final LinearLayout llActivityStoreFiltrationLive;

  @NonNull
  public final LinearLayout llActivityStoreFiltrationStoreType;

  /**
   * Declared as a FlowLayout even though the name starts with ll. The local assignment in bind
   * casts the found view to this type, so a view of another type under this id fails with
   * ClassCastException rather than a null.
   */
  @NonNull
  public final FlowLayout llStoreServeFiltrationContainer;

  @NonNull
  public final ScrollView svStoreListFiltration;

  @NonNull
  public final TuhuBoldTextView tvActivityStoreFiltrationConfirm;

  @NonNull
  public final TuhuBoldTextView tvActivityStoreFiltrationReset;

  /**
   * Private, so the only way to get an instance is through bind; it stores the references
   * unchanged.
   */
  private LayoutStoreListFiltrationViewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowActivityStoreFiltrationBrandCertified,
      @NonNull FlowLayout flowActivityStoreFiltrationStoreType,
      @NonNull LinearLayout llActivityStoreFiltrationBrandCertified,
      @NonNull LinearLayout llActivityStoreFiltrationLive,
      @NonNull LinearLayout llActivityStoreFiltrationStoreType,
      @NonNull FlowLayout llStoreServeFiltrationContainer, @NonNull ScrollView svStoreListFiltration,
      @NonNull TuhuBoldTextView tvActivityStoreFiltrationConfirm,
      @NonNull TuhuBoldTextView tvActivityStoreFiltrationReset) {
    this.rootView = rootView;
    this.flowActivityStoreFiltrationBrandCertified = flowActivityStoreFiltrationBrandCertified;
    this.flowActivityStoreFiltrationStoreType = flowActivityStoreFiltrationStoreType;
    this.llActivityStoreFiltrationBrandCertified = llActivityStoreFiltrationBrandCertified;
    this.llActivityStoreFiltrationLive = llActivityStoreFiltrationLive;
    this.llActivityStoreFiltrationStoreType = llActivityStoreFiltrationStoreType;
    this.llStoreServeFiltrationContainer = llStoreServeFiltrationContainer;
    this.svStoreListFiltration = svStoreListFiltration;
    this.tvActivityStoreFiltrationConfirm = tvActivityStoreFiltrationConfirm;
    this.tvActivityStoreFiltrationReset = tvActivityStoreFiltrationReset;
  }

  /**
   * Returns the root with its concrete LinearLayout type, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root gets no layout params and its layout_*
   * attributes apply only once the caller adds it to a container.
   */
  @NonNull
  public static LayoutStoreListFiltrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not the parent, comes back to be bound;
   * the parent only supplies layout params. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static LayoutStoreListFiltrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_list_filtration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the nine ids up one after another in the order below. For example, if the first seven
   * are found but tv_activity_store_filtration_confirm is not, id is left as that id, the labeled
   * break jumps past the return, and the reset button is never looked up.
   */
  @NonNull
  public static LayoutStoreListFiltrationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block is the only way to reach the error path below.
    missingId: {
      id = R.id.flow_activity_store_filtration_brand_certified;
      FlowLayout flowActivityStoreFiltrationBrandCertified = ViewBindings.findChildViewById(rootView, id);
      if (flowActivityStoreFiltrationBrandCertified == null) {
        break missingId;
      }

      id = R.id.flow_activity_store_filtration_store_type;
      FlowLayout flowActivityStoreFiltrationStoreType = ViewBindings.findChildViewById(rootView, id);
      if (flowActivityStoreFiltrationStoreType == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_filtration_brand_certified;
      LinearLayout llActivityStoreFiltrationBrandCertified = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreFiltrationBrandCertified == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_filtration_live;
      LinearLayout llActivityStoreFiltrationLive = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreFiltrationLive == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_filtration_store_type;
      LinearLayout llActivityStoreFiltrationStoreType = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreFiltrationStoreType == null) {
        break missingId;
      }

      id = R.id.ll_store_serve_filtration_container;
      FlowLayout llStoreServeFiltrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStoreServeFiltrationContainer == null) {
        break missingId;
      }

      id = R.id.sv_store_list_filtration;
      ScrollView svStoreListFiltration = ViewBindings.findChildViewById(rootView, id);
      if (svStoreListFiltration == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_filtration_confirm;
      TuhuBoldTextView tvActivityStoreFiltrationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreFiltrationConfirm == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_filtration_reset;
      TuhuBoldTextView tvActivityStoreFiltrationReset = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreFiltrationReset == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new LayoutStoreListFiltrationViewBinding((LinearLayout) rootView,
          flowActivityStoreFiltrationBrandCertified, flowActivityStoreFiltrationStoreType,
          llActivityStoreFiltrationBrandCertified, llActivityStoreFiltrationLive,
          llActivityStoreFiltrationStoreType, llStoreServeFiltrationContainer, svStoreListFiltration,
          tvActivityStoreFiltrationConfirm, tvActivityStoreFiltrationReset);
    }
    // Converts the id into its package:type/entry resource name for the message; an id that cannot
    // be resolved makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
