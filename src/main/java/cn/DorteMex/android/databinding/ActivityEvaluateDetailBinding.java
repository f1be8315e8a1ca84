/*
 * Holds typed references to the views of the activity_evaluate_detail layout: a RelativeLayout
 * root with a submit button, a header, a back area, a RecyclerView and a scrollable product-name
 * menu. Both inflate overloads end in bind. bind looks up each of the seven child views by id,
 * then either builds the binding through the private constructor or throws an exception naming the
 * first id it could not find. Every field is final, so a binding stays tied to the view tree it
 * was bound to.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEvaluateDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnSubmit;

  @NonNull
  public final LinearLayout llProductName;

  @NonNull
  public final LinearLayout llProductNameMenu;

  @NonNull
  public final RelativeLayout rlActivityBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvPage;

  @NonNull
  public final ScrollView svProductNameMenu;

  private ActivityEvaluateDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnSubmit, @NonNull LinearLayout llProductName,
      @NonNull LinearLayout llProductNameMenu, @NonNull RelativeLayout rlActivityBack,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvPage,
      @NonNull ScrollView svProductNameMenu) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llProductName = llProductName;
    this.llProductNameMenu = llProductNameMenu;
    this.rlActivityBack = rlActivityBack;
    this.rlHeader = rlHeader;
    this.rvPage = rvPage;
    this.svProductNameMenu = svProductNameMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_evaluate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing. The lookup order decides which id is reported when several are absent; for example,
    // btn_submit is reported ahead of rv_page.
    missingId: {
      id = R.id.btn_submit;
      THDesignButtonView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_product_name;
      LinearLayout llProductName = ViewBindings.findChildViewById(rootView, id);
      if (llProductName == null) {
        break missingId;
      }

      id = R.id.ll_product_name_menu;
      LinearLayout llProductNameMenu = ViewBindings.findChildViewById(rootView, id);
      if (llProductNameMenu == null) {
        break missingId;
      }

      id = R.id.rl_activity_back;
      RelativeLayout rlActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_page;
      RecyclerView rvPage = ViewBindings.findChildViewById(rootView, id);
      if (rvPage == null) {
        break missingId;
      }

      id = R.id.sv_product_name_menu;
      ScrollView svProductNameMenu = ViewBindings.findChildViewById(rootView, id);
      if (svProductNameMenu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven children are found, so a layout
      // that has every id but a different root type fails here with a ClassCastException.
      return new ActivityEvaluateDetailBinding((RelativeLayout) rootView, btnSubmit, llProductName,
          llProductNameMenu, rlActivityBack, rlHeader, rvPage, svProductNameMenu);
    }
    // The numeric id is turned into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
