/*
 * Holds typed references to the views of one item_activity_technician_list row, found once so
 * callers can fill the row without repeated id searches. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind checks each required view in a fixed order and builds the instance only
 * when all are present; otherwise it throws, naming the first missing id. Every reference is
 * final, so a binding stays tied to the one view tree it was built from.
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

import cn.DorteMex.Activity.stores.technician.view.TechnicianChampionView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.CircularImage;

public final class ItemActivityTechnicianListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores it as
   * llItemFragmentStoreDescTechnicianRoot, so both fields hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImage ivItemFragmentStoreDescTechnicianAvatar;

  @NonNull
  public final FlowLayout llItemFragmentStoreDescTechnicianCars;

  @NonNull
  public final LinearLayout llItemFragmentStoreDescTechnicianCarsRoot;

  @NonNull
  public final LinearLayout llItemFragmentStoreDescTechnicianEvaluate;

  /**
   * Not looked up by id: bind fills it with rootView cast to RelativeLayout.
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
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup succeeds; the arguments are stored as given.
   */
  private ItemActivityTechnicianListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImage ivItemFragmentStoreDescTechnicianAvatar,
      @NonNull FlowLayout llItemFragmentStoreDescTechnicianCars,
      @NonNull LinearLayout llItemFragmentStoreDescTechnicianCarsRoot,
      @NonNull LinearLayout llItemFragmentStoreDescTechnicianEvaluate,
      @NonNull RelativeLayout llItemFragmentStoreDescTechnicianRoot,
      @NonNull LinearLayout technicianName, @NonNull TechnicianChampionView technicianRank,
      @NonNull TextView tvItemFragmentStoreDescTechnicianCertified,
      @NonNull TextView tvItemFragmentStoreDescTechnicianEvaluate,
      @NonNull TextView tvItemFragmentStoreDescTechnicianName,
      @NonNull TextView tvItemFragmentStoreDescTechnicianService, @NonNull TextView tvScoreTitle) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityTechnicianListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching; without a parent the inflater has nothing to turn
    // the root's layout_ attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityTechnicianListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the row root rather than parent, which
    // bind needs; parent is still passed so the root gets layout parameters that match it.
    View root = inflater.inflate(R.layout.item_activity_technician_list, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException; @Nullable only holds when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityTechnicianListBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a failed lookup leaves the block, id still holds the
    // failing id for the error message.
    int id;
    // Any break jumps past the constructor call to the throw below. Lookups stop at the first
    // miss: if the avatar and cars views exist but
    // ll_item_fragment_store_desc_technician_cars_root does not, id holds that third id and only
    // it is named, even if later views are missing too.
    missingId: {
      id = R.id.iv_item_fragment_store_desc_technician_avatar;
      // Searches below rootView, not rootView itself; the result is cast to the declared type on
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // the missing-view error.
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

      // The root needs no lookup; this cast throws ClassCastException if rootView is not a
      // RelativeLayout, and it runs only after the first four views are found.
      RelativeLayout llItemFragmentStoreDescTechnicianRoot = (RelativeLayout) rootView;

      id = R.id.technician_name;
      LinearLayout technicianName = ViewBindings.findChildViewById(rootView, id);
      if (technicianName == null) {
        break missingId;
      }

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

      id = R.id.tv_score_title;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      return new ItemActivityTechnicianListBinding((RelativeLayout) rootView,
          ivItemFragmentStoreDescTechnicianAvatar, llItemFragmentStoreDescTechnicianCars,
          llItemFragmentStoreDescTechnicianCarsRoot, llItemFragmentStoreDescTechnicianEvaluate,
          llItemFragmentStoreDescTechnicianRoot, technicianName, technicianRank,
          tvItemFragmentStoreDescTechnicianCertified, tvItemFragmentStoreDescTechnicianEvaluate,
          tvItemFragmentStoreDescTechnicianName, tvItemFragmentStoreDescTechnicianService,
          tvScoreTitle);
    }
    // Reached only through a break; turns the numeric id into its resource name so the exception
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
