/*
 * Ties the views of the fragment_store_evaluation layout to typed final fields, so callers read
 * them without repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each of the 27 child views by id in a fixed order, casts the root to
 * LinearLayout and passes everything to the private constructor. Since the constructor is reached
 * only from bind after every lookup has succeeded, each field of a finished object holds a
 * non-null view. If any lookup fails, bind throws instead of returning, and the message names the
 * first id that was absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps no state beyond view references set once in the constructor. Renaming an id or changing a
 * view's type in the layout needs a matching change to the field type and to the lookup in bind.
 * Otherwise the typed assignment of findChildViewById's result fails with a ClassCastException.
 */
public final class FragmentStoreEvaluationBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, like every public field below. None of them is looked up again
   * after bind, so a view later replaced in the tree is not reflected here.
   */
  @NonNull
  public final FrameLayout flFragmentStoreEvaluationFrag;

  /**
   * The scroll view and the header LinearLayout below are looked up separately by their own ids,
   * so nothing here checks that one contains the other.
   */
  @NonNull
  public final HorizontalScrollView hsvFragmentEvaluationListHeader;

  @NonNull
  public final LinearLayout llFragmentEvaluationListHeader;

  @NonNull
  public final LinearLayout llFragmentStoreEvaluationComment;

  /**
   * One of five rating bars whose suffixes (beautify, install, maintenance, pq, tire) recur in the
   * RelativeLayout and THDesignTextView fields. The binding keeps them as separate references and
   * links none of them together.
   */
  @NonNull
  public final RatingBar rbFragmentStoreEvaluationBeautify;

  @NonNull
  public final RatingBar rbFragmentStoreEvaluationInstall;

  @NonNull
  public final RatingBar rbFragmentStoreEvaluationMaintenance;

  @NonNull
  public final RatingBar rbFragmentStoreEvaluationPq;

  @NonNull
  public final RatingBar rbFragmentStoreEvaluationTire;

  @NonNull
  public final RelativeLayout rlFragmentStoreEvaluationBeautify;

  @NonNull
  public final RelativeLayout rlFragmentStoreEvaluationInstall;

  @NonNull
  public final RelativeLayout rlFragmentStoreEvaluationMaintenance;

  @NonNull
  public final RelativeLayout rlFragmentStoreEvaluationPq;

  @NonNull
  public final RelativeLayout rlFragmentStoreEvaluationTire;

  /**
   * THDesignTextView fields come in a plain form and a Point form for each of those five suffixes.
   * The condition, serve and skill Point views have no rating bar or RelativeLayout with the same
   * suffix.
   */
  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationBeautify;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationBeautifyPoint;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationConditionPoint;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationInstall;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationInstallPoint;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationMaintenance;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationMaintenancePoint;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationPq;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationPqPoint;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationServePoint;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationSkillPoint;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationTire;

  @NonNull
  public final THDesignTextView tvFragmentStoreEvaluationTirePoint;

  /**
   * Private, so bind is the only way to build an instance. The parameters arrive in the same order
   * as bind's lookups and are stored unchanged.
   */
  private FragmentStoreEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragmentStoreEvaluationFrag,
      @NonNull HorizontalScrollView hsvFragmentEvaluationListHeader,
      @NonNull LinearLayout llFragmentEvaluationListHeader,
      @NonNull LinearLayout llFragmentStoreEvaluationComment,
      @NonNull RatingBar rbFragmentStoreEvaluationBeautify,
      @NonNull RatingBar rbFragmentStoreEvaluationInstall,
      @NonNull RatingBar rbFragmentStoreEvaluationMaintenance,
      @NonNull RatingBar rbFragmentStoreEvaluationPq, @NonNull RatingBar rbFragmentStoreEvaluationTire,
      @NonNull RelativeLayout rlFragmentStoreEvaluationBeautify,
      @NonNull RelativeLayout rlFragmentStoreEvaluationInstall,
      @NonNull RelativeLayout rlFragmentStoreEvaluationMaintenance,
      @NonNull RelativeLayout rlFragmentStoreEvaluationPq,
      @NonNull RelativeLayout rlFragmentStoreEvaluationTire,
      @NonNull THDesignTextView tvFragmentStoreEvaluationBeautify,
      @NonNull THDesignTextView tvFragmentStoreEvaluationBeautifyPoint,
      @NonNull THDesignTextView tvFragmentStoreEvaluationConditionPoint,
      @NonNull THDesignTextView tvFragmentStoreEvaluationInstall,
      @NonNull THDesignTextView tvFragmentStoreEvaluationInstallPoint,
      @NonNull THDesignTextView tvFragmentStoreEvaluationMaintenance,
      @NonNull THDesignTextView tvFragmentStoreEvaluationMaintenancePoint,
      @NonNull THDesignTextView tvFragmentStoreEvaluationPq,
      @NonNull THDesignTextView tvFragmentStoreEvaluationPqPoint,
      @NonNull THDesignTextView tvFragmentStoreEvaluationServePoint,
      @NonNull THDesignTextView tvFragmentStoreEvaluationSkillPoint,
      @NonNull THDesignTextView tvFragmentStoreEvaluationTire,
      @NonNull THDesignTextView tvFragmentStoreEvaluationTirePoint) {
    this.rootView = rootView;
    this.flFragmentStoreEvaluationFrag = flFragmentStoreEvaluationFrag;
    this.hsvFragmentEvaluationListHeader = hsvFragmentEvaluationListHeader;
    this.llFragmentEvaluationListHeader = llFragmentEvaluationListHeader;
    this.llFragmentStoreEvaluationComment = llFragmentStoreEvaluationComment;
    this.rbFragmentStoreEvaluationBeautify = rbFragmentStoreEvaluationBeautify;
    this.rbFragmentStoreEvaluationInstall = rbFragmentStoreEvaluationInstall;
    this.rbFragmentStoreEvaluationMaintenance = rbFragmentStoreEvaluationMaintenance;
    this.rbFragmentStoreEvaluationPq = rbFragmentStoreEvaluationPq;
    this.rbFragmentStoreEvaluationTire = rbFragmentStoreEvaluationTire;
    this.rlFragmentStoreEvaluationBeautify = rlFragmentStoreEvaluationBeautify;
    this.rlFragmentStoreEvaluationInstall = rlFragmentStoreEvaluationInstall;
    this.rlFragmentStoreEvaluationMaintenance = rlFragmentStoreEvaluationMaintenance;
    this.rlFragmentStoreEvaluationPq = rlFragmentStoreEvaluationPq;
    this.rlFragmentStoreEvaluationTire = rlFragmentStoreEvaluationTire;
    this.tvFragmentStoreEvaluationBeautify = tvFragmentStoreEvaluationBeautify;
    this.tvFragmentStoreEvaluationBeautifyPoint = tvFragmentStoreEvaluationBeautifyPoint;
    this.tvFragmentStoreEvaluationConditionPoint = tvFragmentStoreEvaluationConditionPoint;
    this.tvFragmentStoreEvaluationInstall = tvFragmentStoreEvaluationInstall;
    this.tvFragmentStoreEvaluationInstallPoint = tvFragmentStoreEvaluationInstallPoint;
    this.tvFragmentStoreEvaluationMaintenance = tvFragmentStoreEvaluationMaintenance;
    this.tvFragmentStoreEvaluationMaintenancePoint = tvFragmentStoreEvaluationMaintenancePoint;
    this.tvFragmentStoreEvaluationPq = tvFragmentStoreEvaluationPq;
    this.tvFragmentStoreEvaluationPqPoint = tvFragmentStoreEvaluationPqPoint;
    this.tvFragmentStoreEvaluationServePoint = tvFragmentStoreEvaluationServePoint;
    this.tvFragmentStoreEvaluationSkillPoint = tvFragmentStoreEvaluationSkillPoint;
    this.tvFragmentStoreEvaluationTire = tvFragmentStoreEvaluationTire;
    this.tvFragmentStoreEvaluationTirePoint = tvFragmentStoreEvaluationTirePoint;
  }

  /**
   * Returns the same object that was passed to bind, typed as LinearLayout rather than View, so
   * callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout
   * parameters from a container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout parameters from the
    // parent while leaving the attach to the explicit addView below. This way the view is added at
    // most once.
    View root = inflater.inflate(R.layout.fragment_store_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way on a detached or a just-attached root. Its lookups search only under
    // the view given, so other children of parent are never matched.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate. It throws NullPointerException if a
   * required id is absent, and ClassCastException if the root is not a LinearLayout or a found
   * view has a type other than its field's.
   */
  @NonNull
  public static FragmentStoreEvaluationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so the exception names only the
      // earliest missing id. For example, if the first 17 views are found but
      // tv_fragment_store_evaluation_install is absent, id still holds that resource when the
      // block is left. The message reports it even if later views are missing too.
      id = R.id.fl_fragment_store_evaluation_frag;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      FrameLayout flFragmentStoreEvaluationFrag = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentStoreEvaluationFrag == null) {
        break missingId;
      }

      id = R.id.hsv_fragment_evaluation_list_header;
      HorizontalScrollView hsvFragmentEvaluationListHeader = ViewBindings.findChildViewById(rootView, id);
      if (hsvFragmentEvaluationListHeader == null) {
        break missingId;
      }

      id = R.id.ll_fragment_evaluation_list_header;
      LinearLayout llFragmentEvaluationListHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentEvaluationListHeader == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_evaluation_comment;
      LinearLayout llFragmentStoreEvaluationComment = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentStoreEvaluationComment == null) {
        break missingId;
      }

      id = R.id.rb_fragment_store_evaluation_beautify;
      RatingBar rbFragmentStoreEvaluationBeautify = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentStoreEvaluationBeautify == null) {
        break missingId;
      }

      id = R.id.rb_fragment_store_evaluation_install;
      RatingBar rbFragmentStoreEvaluationInstall = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentStoreEvaluationInstall == null) {
        break missingId;
      }

      id = R.id.rb_fragment_store_evaluation_maintenance;
      RatingBar rbFragmentStoreEvaluationMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentStoreEvaluationMaintenance == null) {
        break missingId;
      }

      id = R.id.rb_fragment_store_evaluation_pq;
      RatingBar rbFragmentStoreEvaluationPq = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentStoreEvaluationPq == null) {
        break missingId;
      }

      id = R.id.rb_fragment_store_evaluation_tire;
      RatingBar rbFragmentStoreEvaluationTire = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentStoreEvaluationTire == null) {
        break missingId;
      }

      id = R.id.rl_fragment_store_evaluation_beautify;
      RelativeLayout rlFragmentStoreEvaluationBeautify = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStoreEvaluationBeautify == null) {
        break missingId;
      }

      id = R.id.rl_fragment_store_evaluation_install;
      RelativeLayout rlFragmentStoreEvaluationInstall = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStoreEvaluationInstall == null) {
        break missingId;
      }

      id = R.id.rl_fragment_store_evaluation_maintenance;
      RelativeLayout rlFragmentStoreEvaluationMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStoreEvaluationMaintenance == null) {
        break missingId;
      }

      id = R.id.rl_fragment_store_evaluation_pq;
      RelativeLayout rlFragmentStoreEvaluationPq = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStoreEvaluationPq == null) {
        break missingId;
      }

      id = R.id.rl_fragment_store_evaluation_tire;
      RelativeLayout rlFragmentStoreEvaluationTire = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStoreEvaluationTire == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_beautify;
      THDesignTextView tvFragmentStoreEvaluationBeautify = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationBeautify == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_beautify_point;
      THDesignTextView tvFragmentStoreEvaluationBeautifyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationBeautifyPoint == null) {
        break missingId;
      }

      // The condition point view is checked between the beautify and install text views. This
      // order decides only which id a failure reports, not which binding is produced.
      id = R.id.tv_fragment_store_evaluation_condition_point;
      THDesignTextView tvFragmentStoreEvaluationConditionPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationConditionPoint == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_install;
      THDesignTextView tvFragmentStoreEvaluationInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationInstall == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_install_point;
      THDesignTextView tvFragmentStoreEvaluationInstallPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationInstallPoint == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_maintenance;
      THDesignTextView tvFragmentStoreEvaluationMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_maintenance_point;
      THDesignTextView tvFragmentStoreEvaluationMaintenancePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationMaintenancePoint == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_pq;
      THDesignTextView tvFragmentStoreEvaluationPq = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationPq == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_pq_point;
      THDesignTextView tvFragmentStoreEvaluationPqPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationPqPoint == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_serve_point;
      THDesignTextView tvFragmentStoreEvaluationServePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationServePoint == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_skill_point;
      THDesignTextView tvFragmentStoreEvaluationSkillPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationSkillPoint == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_evaluation_tire;
      THDesignTextView tvFragmentStoreEvaluationTire = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationTire == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every id resolved to a view.
      id = R.id.tv_fragment_store_evaluation_tire_point;
      THDesignTextView tvFragmentStoreEvaluationTirePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentStoreEvaluationTirePoint == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentStoreEvaluationBinding((LinearLayout) rootView, flFragmentStoreEvaluationFrag,
          hsvFragmentEvaluationListHeader, llFragmentEvaluationListHeader,
          llFragmentStoreEvaluationComment, rbFragmentStoreEvaluationBeautify,
          rbFragmentStoreEvaluationInstall, rbFragmentStoreEvaluationMaintenance,
          rbFragmentStoreEvaluationPq, rbFragmentStoreEvaluationTire,
          rlFragmentStoreEvaluationBeautify, rlFragmentStoreEvaluationInstall,
          rlFragmentStoreEvaluationMaintenance, rlFragmentStoreEvaluationPq,
          rlFragmentStoreEvaluationTire, tvFragmentStoreEvaluationBeautify,
          tvFragmentStoreEvaluationBeautifyPoint, tvFragmentStoreEvaluationConditionPoint,
          tvFragmentStoreEvaluationInstall, tvFragmentStoreEvaluationInstallPoint,
          tvFragmentStoreEvaluationMaintenance, tvFragmentStoreEvaluationMaintenancePoint,
          tvFragmentStoreEvaluationPq, tvFragmentStoreEvaluationPqPoint,
          tvFragmentStoreEvaluationServePoint, tvFragmentStoreEvaluationSkillPoint,
          tvFragmentStoreEvaluationTire, tvFragmentStoreEvaluationTirePoint);
    }

    // Reached only through a break, because the block always ends in a return when every view is
    // found. getResourceName turns the int id into a readable name of the form package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
