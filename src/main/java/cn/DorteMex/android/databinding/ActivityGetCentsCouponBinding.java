/*
 * Binds the views of the activity_get_cents_coupon layout to typed final fields, so callers reach
 * them without repeated findViewById calls. Control enters through either inflate overload, which
 * inflates the layout and passes its root to bind, or through bind directly for a view tree
 * inflated elsewhere. bind looks up the 21 child views by id in a fixed order and stops at the
 * first one that is absent, throwing with its resource name. Otherwise it builds the instance
 * through the private constructor, and getRoot then returns the LinearLayout root that every field
 * was found under.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.JaldaTia.widget.AnimEditText;
import cn.DorteMex.android.R;

/**
 * Implements ViewBinding, so getRoot narrows the return type to LinearLayout. Instances are
 * immutable after construction, and every public field is non-null because bind refuses to build
 * one while any lookup fails.
 */
public final class ActivityGetCentsCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four AnimEditText fields sit beside the plain EditText fields of the same names (brand,
   * displacement, series, year); both kinds are resolved independently by id.
   */
  @NonNull
  public final AnimEditText animEditBrand;

  @NonNull
  public final AnimEditText animEditDisplacement;

  @NonNull
  public final AnimEditText animEditSeries;

  @NonNull
  public final AnimEditText animEditYear;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgDisplacementQ;

  @NonNull
  public final ImageView imgGetCents;

  @NonNull
  public final ImageView imgYearQ;

  @NonNull
  public final RelativeLayout layoutBrand;

  @NonNull
  public final RelativeLayout layoutDisplacement;

  @NonNull
  public final RelativeLayout layoutSeries;

  @NonNull
  public final RelativeLayout layoutYear;

  @NonNull
  public final TextView textChangeCar;

  @NonNull
  public final EditText textContentBrand;

  @NonNull
  public final EditText textContentDisplacement;

  @NonNull
  public final EditText textContentSeries;

  @NonNull
  public final EditText textContentYear;

  @NonNull
  public final TextView textTitleBrand;

  @NonNull
  public final TextView textTitleDisplacement;

  @NonNull
  public final TextView textTitleSeries;

  @NonNull
  public final TextView textTitleYear;

  /**
   * Private, so bind is the only way to obtain an instance; the argument order must match the call
   * at the end of bind exactly, since many parameters share a type and a swap would still compile.
   */
  private ActivityGetCentsCouponBinding(@NonNull LinearLayout rootView,
      @NonNull AnimEditText animEditBrand, @NonNull AnimEditText animEditDisplacement,
      @NonNull AnimEditText animEditSeries, @NonNull AnimEditText animEditYear,
      @NonNull Button btnNext, @NonNull ImageView imgDisplacementQ, @NonNull ImageView imgGetCents,
      @NonNull ImageView imgYearQ, @NonNull RelativeLayout layoutBrand,
      @NonNull RelativeLayout layoutDisplacement, @NonNull RelativeLayout layoutSeries,
      @NonNull RelativeLayout layoutYear, @NonNull TextView textChangeCar,
      @NonNull EditText textContentBrand, @NonNull EditText textContentDisplacement,
      @NonNull EditText textContentSeries, @NonNull EditText textContentYear,
      @NonNull TextView textTitleBrand, @NonNull TextView textTitleDisplacement,
      @NonNull TextView textTitleSeries, @NonNull TextView textTitleYear) {
    this.rootView = rootView;
    this.animEditBrand = animEditBrand;
    this.animEditDisplacement = animEditDisplacement;
    this.animEditSeries = animEditSeries;
    this.animEditYear = animEditYear;
    this.btnNext = btnNext;
    this.imgDisplacementQ = imgDisplacementQ;
    this.imgGetCents = imgGetCents;
    this.imgYearQ = imgYearQ;
    this.layoutBrand = layoutBrand;
    this.layoutDisplacement = layoutDisplacement;
    this.layoutSeries = layoutSeries;
    this.layoutYear = layoutYear;
    this.textChangeCar = textChangeCar;
    this.textContentBrand = textContentBrand;
    this.textContentDisplacement = textContentDisplacement;
    this.textContentSeries = textContentSeries;
    this.textContentYear = textContentYear;
    this.textTitleBrand = textTitleBrand;
    this.textTitleDisplacement = textTitleDisplacement;
    this.textTitleSeries = textTitleSeries;
    this.textTitleYear = textTitleYear;
  }

  /**
   * Returns the root handed to bind, not a copy, so adding it to a parent or changing it affects
   * the same view tree the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout params in the XML root are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static ActivityGetCentsCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityGetCentsCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout root itself
    // rather than the parent; attaching is then done by hand below, which keeps bind working on
    // the right view.
    View root = inflater.inflate(R.layout.activity_get_cents_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the returned object describes a tree that may already
    // be on screen.
    return bind(root);
  }

  @NonNull
  public static ActivityGetCentsCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A labeled block replaces 21 nested ifs: each failed lookup breaks out with id still holding
    // the id that was not found, and only the path where every lookup succeeds reaches the return.
    missingId: {
      id = R.id.animEditBrand;
      AnimEditText animEditBrand = rootView.findViewById(id);
      if (animEditBrand == null) {
        break missingId;
      }

      id = R.id.animEditDisplacement;
      AnimEditText animEditDisplacement = rootView.findViewById(id);
      if (animEditDisplacement == null) {
        break missingId;
      }

      id = R.id.animEditSeries;
      AnimEditText animEditSeries = rootView.findViewById(id);
      if (animEditSeries == null) {
        break missingId;
      }

      id = R.id.animEditYear;
      AnimEditText animEditYear = rootView.findViewById(id);
      if (animEditYear == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgDisplacementQ;
      ImageView imgDisplacementQ = rootView.findViewById(id);
      if (imgDisplacementQ == null) {
        break missingId;
      }

      id = R.id.imgGetCents;
      ImageView imgGetCents = rootView.findViewById(id);
      if (imgGetCents == null) {
        break missingId;
      }

      id = R.id.imgYearQ;
      ImageView imgYearQ = rootView.findViewById(id);
      if (imgYearQ == null) {
        break missingId;
      }

      id = R.id.layoutBrand;
      RelativeLayout layoutBrand = rootView.findViewById(id);
      if (layoutBrand == null) {
        break missingId;
      }

      id = R.id.layoutDisplacement;
      RelativeLayout layoutDisplacement = rootView.findViewById(id);
      if (layoutDisplacement == null) {
        break missingId;
      }

      id = R.id.layoutSeries;
      RelativeLayout layoutSeries = rootView.findViewById(id);
      if (layoutSeries == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      RelativeLayout layoutYear = rootView.findViewById(id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.textChangeCar;
      TextView textChangeCar = rootView.findViewById(id);
      if (textChangeCar == null) {
        break missingId;
      }

      id = R.id.textContentBrand;
      EditText textContentBrand = rootView.findViewById(id);
      if (textContentBrand == null) {
        break missingId;
      }

      id = R.id.textContentDisplacement;
      EditText textContentDisplacement = rootView.findViewById(id);
      if (textContentDisplacement == null) {
        break missingId;
      }

      id = R.id.textContentSeries;
      EditText textContentSeries = rootView.findViewById(id);
      if (textContentSeries == null) {
        break missingId;
      }

      id = R.id.textContentYear;
      EditText textContentYear = rootView.findViewById(id);
      if (textContentYear == null) {
        break missingId;
      }

      id = R.id.textTitleBrand;
      TextView textTitleBrand = rootView.findViewById(id);
      if (textTitleBrand == null) {
        break missingId;
      }

      id = R.id.textTitleDisplacement;
      TextView textTitleDisplacement = rootView.findViewById(id);
      if (textTitleDisplacement == null) {
        break missingId;
      }

      id = R.id.textTitleSeries;
      TextView textTitleSeries = rootView.findViewById(id);
      if (textTitleSeries == null) {
        break missingId;
      }

      id = R.id.textTitleYear;
      TextView textTitleYear = rootView.findViewById(id);
      if (textTitleYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is called on a different layout's root that happens to contain all these ids.
      return new ActivityGetCentsCouponBinding((LinearLayout) rootView, animEditBrand,
          animEditDisplacement, animEditSeries, animEditYear, btnNext, imgDisplacementQ, imgGetCents,
          imgYearQ, layoutBrand, layoutDisplacement, layoutSeries, layoutYear, textChangeCar,
          textContentBrand, textContentDisplacement, textContentSeries, textContentYear,
          textTitleBrand, textTitleDisplacement, textTitleSeries, textTitleYear);
    }
    // Reached only through a break, so id is always the first missing id in lookup order; for
    // instance, if both btnNext and imgYearQ are absent, only btnNext is reported. getResourceName
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout and this class disagree, rather than
    // returning a partly filled binding whose fields would be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
