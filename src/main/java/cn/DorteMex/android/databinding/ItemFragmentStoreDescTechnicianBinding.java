/*
 * Binds the item_fragment_store_desc_technician layout, whose root is a ShadowLayout, to twelve
 * typed child-view fields plus the root. Both inflate overloads inflate the layout and pass the
 * tree to bind. bind looks up every child by id in a fixed order and calls the private constructor
 * only when all twelve are present. The first child not found ends the search, and bind throws a
 * NullPointerException carrying that child's resource name. Callers therefore get either a binding
 * whose fields are all non-null or an exception, never a partly filled binding.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.stores.technician.view.TechnicianChampionView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.CircularImage;

public final class ItemFragmentStoreDescTechnicianBinding implements ViewBinding {

  /**
   * Typed as ShadowLayout, so getRoot returns the root with that type and callers need no cast.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CircularImage ivItemFragmentStoreDescTechnicianAvatar;

  @NonNull
  public final FlowLayout llItemFragmentStoreDescTechnicianCars;

  @NonNull
  public final LinearLayout llItemFragmentStoreDescTechnicianCarsRoot;

  @NonNull
  public final LinearLayout llItemFragmentStoreDescTechnicianEvaluate;

  /**
   * Declared as RelativeLayout and found by id among the root's descendants, so it is a separate
   * view from the ShadowLayout root held in rootView.
   */
  @NonNull
  public final RelativeLayout llItemFragmentStoreDescTechnicianRoot;

  @NonNull
  public final LinearLayout technicianName;

  @NonNull
  public final TechnicianChampionView technicianRank;

  @NonNull
  public final TextView tvItemFragmentStoreDescTechnicianCertified;

  @NonNull
  public final TextView tvItemFragmentStoreDescTechnicianEvaluate;

  @NonNull
  public final TextView tvItemFragmentStoreDescTechnicianName;

  @NonNull
  public final TextView tvItemFragmentStoreDescTechnicianService;

  @NonNull
  public final TextView tvScoreTitle;

  /**
   * Private, so instances come only from bind, which passes all twelve children in declaration
   * order after each was found.
   */
  private ItemFragmentStoreDescTechnicianBinding(@NonNull ShadowLayout rootView,
      @NonNull CircularImage ivItemFragmentStoreDescTechnicianAvatar,
      @NonNull FlowLayout llItemFragmentStoreDescTechnicianCars,
      @NonNull LinearLayout llItemFragmentStoreDescTechnicianCarsRoot,
      @NonNull LinearLayout llItemFragmentStoreDescTechnicianEvaluate,
      @NonNull RelativeLayout llItemFragmentStoreDescTechnicianRoot,
      @NonNull LinearLayout technicianName, @NonNull TechnicianChampionView technicianRank,
      @NonNull TextView tvItemFragmentStoreDescTechnicianCertified,
      @NonNull TextView tvItemFragmentStoreDescTechnicianEvaluate,
      @NonNull TextView tvItemFragmentStoreDescTechnicianName,
      @NonNull TextView tvItemFragmentStoreDescTechnicianService,
      @NonNull TextView tvScoreTitle) {
    this.rootView = rootView;
    this.ivItemFragmentStoreDescTechnicianAvatar = ivItemFragmentStoreDescTechnicianAvatar;
    this.llItemFragmentStoreDescTechnicianCars = llItemFragmentStoreDescTechnicianCars;
    this.llItemFragmentStoreDescTechnicianCarsRoot = llItemFragmentStoreDescTechnicianCarsRoot;
    this.llItemFragmentStoreDescTechnicianEvaluate = llItemFragmentStoreDescTechnicianEvaluate;
    this.llItemFragmentStoreDescTechnicianRoot = llItemFragmentStoreDescTechnicianRoot;
    this.technicianName = technicianName;
    this.technicianRank = technicianRank;
    this.tvItemFragmentStoreDescTechnicianCertified = tvItemFragmentStoreDescTechnicianCertified;
    this.tvItemFragmentStoreDescTechnicianEvaluate = tvItemFragmentStoreDescTechnicianEvaluate;
    this.tvItemFragmentStoreDescTechnicianName = tvItemFragmentStoreDescTechnicianName;
    this.tvItemFragmentStoreDescTechnicianService = tvItemFragmentStoreDescTechnicianService;
    this.tvScoreTitle = tvScoreTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentStoreDescTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentStoreDescTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is requested, so the parent only
    // supplies layout params and the add is done below; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_fragment_store_desc_technician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentStoreDescTechnicianBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each of the twelve lookups assigns id before searching, so a break leaves id naming
      // exactly the view that failed.
      id = R.id.iv_item_fragment_store_desc_technician_avatar;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException here, not the
      // missing-view error.
      CircularImage ivItemFragmentStoreDescTechnicianAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFragmentStoreDescTechnicianAvatar == null) {
        break missingId;
      }

      id = R.id.ll_item_fragment_store_desc_technician_cars;
      FlowLayout llItemFragmentStoreDescTechnicianCars = ViewBindings.findChildViewById(rootView, id);
      if (llItemFragmentStoreDescTechnicianCars == null) {
        break missingId;
      }

      id = R.id.ll_item_fragment_store_desc_technician_cars_root;
      LinearLayout llItemFragmentStoreDescTechnicianCarsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemFragmentStoreDescTechnicianCarsRoot == null) {
        break missingId;
      }

      id = R.id.ll_item_fragment_store_desc_technician_evaluate;
      LinearLayout llItemFragmentStoreDescTechnicianEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llItemFragmentStoreDescTechnicianEvaluate == null) {
        break missingId;
      }

      // Despite its root-like name, this view is searched only among descendants, so it must be
      // nested inside the ShadowLayout and cannot be the root itself.
      id = R.id.ll_item_fragment_store_desc_technician_root;
      RelativeLayout llItemFragmentStoreDescTechnicianRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemFragmentStoreDescTechnicianRoot == null) {
        break missingId;
      }

      id = R.id.technician_name;
      LinearLayout technicianName = ViewBindings.findChildViewById(rootView, id);
      if (technicianName == null) {
        break missingId;
      }

      // Typed as TechnicianChampionView, so the view carrying technician_rank in the layout must
      // be of that class or the assignment cast fails.
      id = R.id.technician_rank;
      TechnicianChampionView technicianRank = ViewBindings.findChildViewById(rootView, id);
      if (technicianRank == null) {
        break missingId;
      }

      id = R.id.tv_item_fragment_store_desc_technician_certified;
      TextView tvItemFragmentStoreDescTechnicianCertified = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragmentStoreDescTechnicianCertified == null) {
        break missingId;
      }

      id = R.id.tv_item_fragment_store_desc_technician_evaluate;
      TextView tvItemFragmentStoreDescTechnicianEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragmentStoreDescTechnicianEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_item_fragment_store_desc_technician_name;
      TextView tvItemFragmentStoreDescTechnicianName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragmentStoreDescTechnicianName == null) {
        break missingId;
      }

      id = R.id.tv_item_fragment_store_desc_technician_service;
      TextView tvItemFragmentStoreDescTechnicianService = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragmentStoreDescTechnicianService == null) {
        break missingId;
      }

      // Last lookup; reaching past it means all twelve children exist and have the expected types.
      id = R.id.tv_score_title;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      // The cast to ShadowLayout runs only after every lookup succeeds, so a root of another type
      // passes all twelve checks and then fails with ClassCastException.
      return new ItemFragmentStoreDescTechnicianBinding((ShadowLayout) rootView,
          ivItemFragmentStoreDescTechnicianAvatar, llItemFragmentStoreDescTechnicianCars,
          llItemFragmentStoreDescTechnicianCarsRoot, llItemFragmentStoreDescTechnicianEvaluate,
          llItemFragmentStoreDescTechnicianRoot, technicianName, technicianRank,
          tvItemFragmentStoreDescTechnicianCertified, tvItemFragmentStoreDescTechnicianEvaluate,
          tvItemFragmentStoreDescTechnicianName, tvItemFragmentStoreDescTechnicianService,
          tvScoreTitle);
    }
    // Example: if the avatar and cars views exist but cars_root does not, the block breaks after
    // the third lookup and the message names ll_item_fragment_store_desc_technician_cars_root;
    // later ids are not checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
