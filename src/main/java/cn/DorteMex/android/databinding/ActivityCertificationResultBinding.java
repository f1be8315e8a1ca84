/*
 * Binds the certification result layout to typed fields, so callers can reach its thirteen views
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required view under the root and, only if all are found, passes the root and
 * the views to the private constructor. If a view is missing, binding stops with a
 * NullPointerException that names the first absent id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityCertificationResultBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, cast to LinearLayout, and is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView carBand;

  @NonNull
  public final ImageView carBrandImg;

  @NonNull
  public final TextView carCardNum;

  @NonNull
  public final TextView carSeries;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llLinkHolderContainer;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final LinearLayout llQaHolderContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLeftOperation;

  @NonNull
  public final TuhuBoldTextView tvLinkHint;

  @NonNull
  public final TextView tvRightOperation;

  @NonNull
  public final TuhuBoldTextView tvStatus;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is set
   * once and is never null.
   */
  private ActivityCertificationResultBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView carBand, @NonNull ImageView carBrandImg,
      @NonNull TextView carCardNum, @NonNull TextView carSeries, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llLinkHolderContainer, @NonNull LinearLayout llOperation,
      @NonNull LinearLayout llQaHolderContainer, @NonNull TextView tvHint,
      @NonNull TextView tvLeftOperation, @NonNull TuhuBoldTextView tvLinkHint,
      @NonNull TextView tvRightOperation, @NonNull TuhuBoldTextView tvStatus) {
    this.rootView = rootView;
    this.carBand = carBand;
    this.carBrandImg = carBrandImg;
    this.carCardNum = carCardNum;
    this.carSeries = carSeries;
    this.ivStatus = ivStatus;
    this.llLinkHolderContainer = llLinkHolderContainer;
    this.llOperation = llOperation;
    this.llQaHolderContainer = llQaHolderContainer;
    this.tvHint = tvHint;
    this.tvLeftOperation = tvLeftOperation;
    this.tvLinkHint = tvLinkHint;
    this.tvRightOperation = tvRightOperation;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityCertificationResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater even though attaching is off here, so the root's layout
    // params are built for that parent's type while the adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_certification_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the optional addView, a missing view throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one absent, so only that id is
   * reported. For example, if car_band is found but car_brand_img is not, id still holds
   * R.id.car_brand_img when the block is left, and the message names that resource.
   */
  @NonNull
  public static ActivityCertificationResultBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.car_band;
      TuhuBoldTextView carBand = rootView.findViewById(R.id.car_band);
      if (carBand == null) {
        break missingId;
      }

      id = R.id.car_brand_img;
      ImageView carBrandImg = rootView.findViewById(R.id.car_brand_img);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.car_card_num;
      TextView carCardNum = rootView.findViewById(R.id.car_card_num);
      if (carCardNum == null) {
        break missingId;
      }

      id = R.id.car_series;
      TextView carSeries = rootView.findViewById(R.id.car_series);
      if (carSeries == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(R.id.iv_status);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_link_holder_container;
      LinearLayout llLinkHolderContainer = rootView.findViewById(R.id.ll_link_holder_container);
      if (llLinkHolderContainer == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = rootView.findViewById(R.id.ll_operation);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.ll_qa_holder_container;
      LinearLayout llQaHolderContainer = rootView.findViewById(R.id.ll_qa_holder_container);
      if (llQaHolderContainer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_left_operation;
      TextView tvLeftOperation = rootView.findViewById(R.id.tv_left_operation);
      if (tvLeftOperation == null) {
        break missingId;
      }

      id = R.id.tv_link_hint;
      TuhuBoldTextView tvLinkHint = rootView.findViewById(R.id.tv_link_hint);
      if (tvLinkHint == null) {
        break missingId;
      }

      id = R.id.tv_right_operation;
      TextView tvRightOperation = rootView.findViewById(R.id.tv_right_operation);
      if (tvRightOperation == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TuhuBoldTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all lookups pass.
      return new ActivityCertificationResultBinding((LinearLayout) rootView, carBand, carBrandImg,
          carCardNum, carSeries, ivStatus, llLinkHolderContainer, llOperation, llQaHolderContainer,
          tvHint, tvLeftOperation, tvLinkHint, tvRightOperation, tvStatus);
    }
    // Only a break reaches this line, so id is always the one whose lookup returned null, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
