/*
 * Holds typed references to the views of the evaluate_store_detail layout. inflate creates the
 * tree and passes it to bind. bind looks up eight required children by id, in the order the fields
 * are declared, and either returns a binding or throws with the name of the first id it could not
 * find. The root LinearLayout is returned by getRoot and is also published as llStoreRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.OrderInfoCore.View.CommentRateItemView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class EvaluateStoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentRateItemView crivEmployee;

  @NonNull
  public final CommentRateItemView crivOuter;

  @NonNull
  public final ImageView ivEmployee;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final LinearLayout llEmployee;

  @NonNull
  public final LinearLayout llStoreRate;

  @NonNull
  public final LinearLayout llStoreRoot;

  @NonNull
  public final THDesignTextView tvEmployee;

  @NonNull
  public final THDesignTextView tvStore;

  /**
   * Private; only bind creates instances, and only after all eight lookups succeed.
   */
  private EvaluateStoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommentRateItemView crivEmployee, @NonNull CommentRateItemView crivOuter,
      @NonNull ImageView ivEmployee, @NonNull ImageView ivStore, @NonNull LinearLayout llEmployee,
      @NonNull LinearLayout llStoreRate, @NonNull LinearLayout llStoreRoot,
      @NonNull THDesignTextView tvEmployee, @NonNull THDesignTextView tvStore) {
    this.rootView = rootView;
    this.crivEmployee = crivEmployee;
    this.crivOuter = crivOuter;
    this.ivEmployee = ivEmployee;
    this.ivStore = ivStore;
    this.llEmployee = llEmployee;
    this.llStoreRate = llStoreRate;
    this.llStoreRoot = llStoreRoot;
    this.tvEmployee = tvEmployee;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params. Attaching happens below,
    // so bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.evaluate_store_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateStoreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, if iv_store is absent, crivEmployee, crivOuter and ivEmployee are found, id is
    // set to R.id.iv_store, that lookup returns null, and the break skips the constructor with
    // that id kept.
    missingId: {
      id = R.id.criv_employee;
      CommentRateItemView crivEmployee = ViewBindings.findChildViewById(rootView, id);
      if (crivEmployee == null) {
        break missingId;
      }

      id = R.id.criv_outer;
      CommentRateItemView crivOuter = ViewBindings.findChildViewById(rootView, id);
      if (crivOuter == null) {
        break missingId;
      }

      id = R.id.iv_employee;
      ImageView ivEmployee = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployee == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.ll_employee;
      LinearLayout llEmployee = ViewBindings.findChildViewById(rootView, id);
      if (llEmployee == null) {
        break missingId;
      }

      id = R.id.ll_store_rate;
      LinearLayout llStoreRate = ViewBindings.findChildViewById(rootView, id);
      if (llStoreRate == null) {
        break missingId;
      }

      // No lookup is made for the store root; the root view is cast and reused. A root that is not
      // a LinearLayout fails here with ClassCastException, after six views were found.
      LinearLayout llStoreRoot = (LinearLayout) rootView;

      id = R.id.tv_employee;
      THDesignTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_store;
      THDesignTextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root field, so both fields end up holding the
      // same LinearLayout.
      return new EvaluateStoreDetailBinding((LinearLayout) rootView, crivEmployee, crivOuter,
          ivEmployee, ivStore, llEmployee, llStoreRate, llStoreRoot, tvEmployee, tvStore);
    }
    // Converts the id saved before the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
