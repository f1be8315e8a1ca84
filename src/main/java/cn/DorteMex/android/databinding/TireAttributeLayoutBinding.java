/*
 * Wraps one inflated tire-attribute layout and hands out typed, non-null references to its root
 * and 35 child views, so callers can skip repeated id lookups. Callers use one of two inflate
 * methods, which create the view tree from R.layout.tire_attribute_layout, or call bind on a tree
 * that already exists. bind looks up every child by id in a fixed order and fails on the first one
 * it cannot find. Only after every lookup succeeds does it call the private constructor, which
 * stores the views in final fields. From then on the binding holds no state beyond those
 * references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.splitview.AEImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: each field is assigned once in the constructor, and no method
 * changes which view a field points to. The views themselves remain ordinary mutable Android
 * views.
 */
public final class TireAttributeLayoutBinding implements ViewBinding {
  /**
   * Private because getRoot is its accessor; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsPerformances;

  @NonNull
  public final HorizontalScrollView hsReview;

  @NonNull
  public final IconFontTextView iftvCertificationJump;

  @NonNull
  public final ImageView imgMatchingQuotation;

  @NonNull
  public final ImageView imgMatchingQuotationRight;

  @NonNull
  public final AEImageView imgRecommendLevel;

  @NonNull
  public final ImageView imgReviewLeft;

  @NonNull
  public final ImageView imgThMatching;

  @NonNull
  public final ImageView ivBrandHonorIcon;

  @NonNull
  public final ImageView ivMatchingRankIcon;

  @NonNull
  public final LinearLayout llAccurateMatchingChange;

  @NonNull
  public final LinearLayout llCarMatchingDegree;

  @NonNull
  public final LinearLayout llHeaderMatching;

  @NonNull
  public final LinearLayout llMatchingContentRoot;

  /**
   * Although the name starts with ll, the field is typed RelativeLayout, as bind looks it up. Code
   * that uses it must treat it as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llMatchingRank;

  @NonNull
  public final LinearLayout llModifyCarScene;

  @NonNull
  public final LinearLayout llThMatching;

  /**
   * Typed RelativeLayout like llMatchingRank, while its neighbour llThMatching is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout llThMatchingTest;

  @NonNull
  public final LinearLayout llTirePerformances;

  @NonNull
  public final LinearLayout llTireReviews;

  @NonNull
  public final RelativeLayout rlBrandHonor;

  @NonNull
  public final RelativeLayout rlRecommendLevel;

  /**
   * ShadowLayout is a custom view from the forum tools package, so the layout resource must
   * declare that exact class for bind's typed lookup to hold.
   */
  @NonNull
  public final ShadowLayout slTireMatchingDegree;

  @NonNull
  public final TextView tvAccurateMatching;

  @NonNull
  public final TextView tvBrandHonorContent;

  @NonNull
  public final TextView tvBrandHonorTitle;

  @NonNull
  public final TextView tvCarMatchingDegreeTitle;

  @NonNull
  public final IconFontTextView tvMatchGo;

  @NonNull
  public final IconFontTextView tvMatchingBillboardRight;

  @NonNull
  public final TextView tvMatchingRankContent;

  @NonNull
  public final IconFontTextView tvModifyCarScene;

  @NonNull
  public final IconFontTextView tvReviewGo;

  @NonNull
  public final TextView tvSlogan1Matching;

  @NonNull
  public final TextView tvSlogan2Matching;

  @NonNull
  public final TextView tvSloganSplitMatching;

  /**
   * Private so that bind is the only way to build a binding, which guarantees every argument was
   * checked for null first. Arguments come in the same order as the fields, and bind passes them
   * in that order.
   */
  private TireAttributeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsPerformances, @NonNull HorizontalScrollView hsReview,
      @NonNull IconFontTextView iftvCertificationJump, @NonNull ImageView imgMatchingQuotation,
      @NonNull ImageView imgMatchingQuotationRight, @NonNull AEImageView imgRecommendLevel,
      @NonNull ImageView imgReviewLeft, @NonNull ImageView imgThMatching,
      @NonNull ImageView ivBrandHonorIcon, @NonNull ImageView ivMatchingRankIcon,
      @NonNull LinearLayout llAccurateMatchingChange, @NonNull LinearLayout llCarMatchingDegree,
      @NonNull LinearLayout llHeaderMatching, @NonNull LinearLayout llMatchingContentRoot,
      @NonNull RelativeLayout llMatchingRank, @NonNull LinearLayout llModifyCarScene,
      @NonNull LinearLayout llThMatching, @NonNull RelativeLayout llThMatchingTest,
      @NonNull LinearLayout llTirePerformances, @NonNull LinearLayout llTireReviews,
      @NonNull RelativeLayout rlBrandHonor, @NonNull RelativeLayout rlRecommendLevel,
      @NonNull ShadowLayout slTireMatchingDegree, @NonNull TextView tvAccurateMatching,
      @NonNull TextView tvBrandHonorContent, @NonNull TextView tvBrandHonorTitle,
      @NonNull TextView tvCarMatchingDegreeTitle, @NonNull IconFontTextView tvMatchGo,
      @NonNull IconFontTextView tvMatchingBillboardRight, @NonNull TextView tvMatchingRankContent,
      @NonNull IconFontTextView tvModifyCarScene, @NonNull IconFontTextView tvReviewGo,
      @NonNull TextView tvSlogan1Matching, @NonNull TextView tvSlogan2Matching,
      @NonNull TextView tvSloganSplitMatching) {
    // Plain field stores with no copying or validation; the @NonNull contract rests entirely on
    // bind's checks.
    this.rootView = rootView;
    this.hsPerformances = hsPerformances;
    this.hsReview = hsReview;
    this.iftvCertificationJump = iftvCertificationJump;
    this.imgMatchingQuotation = imgMatchingQuotation;
    this.imgMatchingQuotationRight = imgMatchingQuotationRight;
    this.imgRecommendLevel = imgRecommendLevel;
    this.imgReviewLeft = imgReviewLeft;
    this.imgThMatching = imgThMatching;
    this.ivBrandHonorIcon = ivBrandHonorIcon;
    this.ivMatchingRankIcon = ivMatchingRankIcon;
    this.llAccurateMatchingChange = llAccurateMatchingChange;
    this.llCarMatchingDegree = llCarMatchingDegree;
    this.llHeaderMatching = llHeaderMatching;
    this.llMatchingContentRoot = llMatchingContentRoot;
    this.llMatchingRank = llMatchingRank;
    this.llModifyCarScene = llModifyCarScene;
    this.llThMatching = llThMatching;
    this.llThMatchingTest = llThMatchingTest;
    this.llTirePerformances = llTirePerformances;
    this.llTireReviews = llTireReviews;
    this.rlBrandHonor = rlBrandHonor;
    this.rlRecommendLevel = rlRecommendLevel;
    this.slTireMatchingDegree = slTireMatchingDegree;
    this.tvAccurateMatching = tvAccurateMatching;
    this.tvBrandHonorContent = tvBrandHonorContent;
    this.tvBrandHonorTitle = tvBrandHonorTitle;
    this.tvCarMatchingDegreeTitle = tvCarMatchingDegreeTitle;
    this.tvMatchGo = tvMatchGo;
    this.tvMatchingBillboardRight = tvMatchingBillboardRight;
    this.tvMatchingRankContent = tvMatchingRankContent;
    this.tvModifyCarScene = tvModifyCarScene;
    this.tvReviewGo = tvReviewGo;
    this.tvSlogan1Matching = tvSlogan1Matching;
    this.tvSlogan2Matching = tvSlogan2Matching;
    this.tvSloganSplitMatching = tvSloganSplitMatching;
  }

  /**
   * Returns the RelativeLayout that bind was given, with no lookup. This satisfies the ViewBinding
   * interface, so generic code can get the root without knowing this class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment. The root then gets no layout
   * params from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static TireAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. When attachToParent is true, the root is added to
   * parent as a separate step after inflation.
   */
  @NonNull
  public static TireAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given, so parent only supplies
    // layout params during inflation. This keeps the returned View as the layout's own root rather
    // than the parent, which bind's cast to RelativeLayout needs.
    View root = inflater.inflate(R.layout.tire_attribute_layout, parent, false);
    // Attaching by hand after inflation means the root is added to parent with the layout params
    // worked out during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id makes bind throw here, so a layout that lacks a view never yields a
    // partly filled binding.
    return bind(root);
  }

  /**
   * Validates and wraps an existing tree. rootView must be a RelativeLayout, or the cast in the
   * return statement fails after all lookups succeed. It must also contain a view of the expected
   * type under every one of the 35 ids. A view found under an id but of a different class also
   * makes the typed assignment fail with a cast error instead of this method's
   * NullPointerException.
   */
  @NonNull
  public static TireAttributeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every successful path leaves through the return inside the block. Falling out of the block
    // only happens through a break, so the code after it runs only for a missing view.
    missingId: {
      // id is set before each lookup so that, at a break, it already holds the id that failed. If
      // the assignment came after the null check, the error would name the previous view.
      id = R.id.hs_performances;
      // The androidx helper searches the children of rootView through findViewById, so a match on
      // rootView's own id is not counted.
      HorizontalScrollView hsPerformances = ViewBindings.findChildViewById(rootView, R.id.hs_performances);
      if (hsPerformances == null) {
        break missingId;
      }

      id = R.id.hs_review;
      HorizontalScrollView hsReview = ViewBindings.findChildViewById(rootView, R.id.hs_review);
      if (hsReview == null) {
        break missingId;
      }

      id = R.id.iftv_certification_jump;
      IconFontTextView iftvCertificationJump = ViewBindings.findChildViewById(rootView, R.id.iftv_certification_jump);
      if (iftvCertificationJump == null) {
        break missingId;
      }

      id = R.id.img_matching_quotation;
      ImageView imgMatchingQuotation = ViewBindings.findChildViewById(rootView, R.id.img_matching_quotation);
      if (imgMatchingQuotation == null) {
        break missingId;
      }

      id = R.id.img_matching_quotation_right;
      ImageView imgMatchingQuotationRight = ViewBindings.findChildViewById(rootView, R.id.img_matching_quotation_right);
      if (imgMatchingQuotationRight == null) {
        break missingId;
      }

      id = R.id.img_recommend_level;
      AEImageView imgRecommendLevel = ViewBindings.findChildViewById(rootView, R.id.img_recommend_level);
      if (imgRecommendLevel == null) {
        break missingId;
      }

      id = R.id.img_review_left;
      ImageView imgReviewLeft = ViewBindings.findChildViewById(rootView, R.id.img_review_left);
      if (imgReviewLeft == null) {
        break missingId;
      }

      id = R.id.img_th_matching;
      ImageView imgThMatching = ViewBindings.findChildViewById(rootView, R.id.img_th_matching);
      if (imgThMatching == null) {
        break missingId;
      }

      id = R.id.iv_brand_honor_icon;
      ImageView ivBrandHonorIcon = ViewBindings.findChildViewById(rootView, R.id.iv_brand_honor_icon);
      if (ivBrandHonorIcon == null) {
        break missingId;
      }

      id = R.id.iv_matching_rank_icon;
      ImageView ivMatchingRankIcon = ViewBindings.findChildViewById(rootView, R.id.iv_matching_rank_icon);
      if (ivMatchingRankIcon == null) {
        break missingId;
      }

      id = R.id.ll_accurate_matching_change;
      LinearLayout llAccurateMatchingChange = ViewBindings.findChildViewById(rootView, R.id.ll_accurate_matching_change);
      if (llAccurateMatchingChange == null) {
        break missingId;
      }

      id = R.id.ll_car_matching_degree;
      LinearLayout llCarMatchingDegree = ViewBindings.findChildViewById(rootView, R.id.ll_car_matching_degree);
      if (llCarMatchingDegree == null) {
        break missingId;
      }

      id = R.id.ll_header_matching;
      LinearLayout llHeaderMatching = ViewBindings.findChildViewById(rootView, R.id.ll_header_matching);
      if (llHeaderMatching == null) {
        break missingId;
      }

      id = R.id.ll_matching_content_root;
      LinearLayout llMatchingContentRoot = ViewBindings.findChildViewById(rootView, R.id.ll_matching_content_root);
      if (llMatchingContentRoot == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout to match the field type, despite the ll prefix in its id.
      id = R.id.ll_matching_rank;
      RelativeLayout llMatchingRank = ViewBindings.findChildViewById(rootView, R.id.ll_matching_rank);
      if (llMatchingRank == null) {
        break missingId;
      }

      id = R.id.ll_modify_car_scene;
      LinearLayout llModifyCarScene = ViewBindings.findChildViewById(rootView, R.id.ll_modify_car_scene);
      if (llModifyCarScene == null) {
        break missingId;
      }

      id = R.id.ll_th_matching;
      LinearLayout llThMatching = ViewBindings.findChildViewById(rootView, R.id.ll_th_matching);
      if (llThMatching == null) {
        break missingId;
      }

      id = R.id.ll_th_matching_test;
      RelativeLayout llThMatchingTest = ViewBindings.findChildViewById(rootView, R.id.ll_th_matching_test);
      if (llThMatchingTest == null) {
        break missingId;
      }

      id = R.id.ll_tire_performances;
      LinearLayout llTirePerformances = ViewBindings.findChildViewById(rootView, R.id.ll_tire_performances);
      if (llTirePerformances == null) {
        break missingId;
      }

      id = R.id.ll_tire_reviews;
      LinearLayout llTireReviews = ViewBindings.findChildViewById(rootView, R.id.ll_tire_reviews);
      if (llTireReviews == null) {
        break missingId;
      }

      id = R.id.rl_brand_honor;
      RelativeLayout rlBrandHonor = ViewBindings.findChildViewById(rootView, R.id.rl_brand_honor);
      if (rlBrandHonor == null) {
        break missingId;
      }

      id = R.id.rl_recommend_level;
      RelativeLayout rlRecommendLevel = ViewBindings.findChildViewById(rootView, R.id.rl_recommend_level);
      if (rlRecommendLevel == null) {
        break missingId;
      }

      // Checked in the same way as the standard widgets; the lookup only needs the found view to
      // be a ShadowLayout.
      id = R.id.sl_tire_matching_degree;
      ShadowLayout slTireMatchingDegree = ViewBindings.findChildViewById(rootView, R.id.sl_tire_matching_degree);
      if (slTireMatchingDegree == null) {
        break missingId;
      }

      id = R.id.tv_accurate_matching;
      TextView tvAccurateMatching = ViewBindings.findChildViewById(rootView, R.id.tv_accurate_matching);
      if (tvAccurateMatching == null) {
        break missingId;
      }

      id = R.id.tv_brand_honor_content;
      TextView tvBrandHonorContent = ViewBindings.findChildViewById(rootView, R.id.tv_brand_honor_content);
      if (tvBrandHonorContent == null) {
        break missingId;
      }

      id = R.id.tv_brand_honor_title;
      TextView tvBrandHonorTitle = ViewBindings.findChildViewById(rootView, R.id.tv_brand_honor_title);
      if (tvBrandHonorTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_matching_degree_title;
      TextView tvCarMatchingDegreeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_car_matching_degree_title);
      if (tvCarMatchingDegreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_match_go;
      IconFontTextView tvMatchGo = ViewBindings.findChildViewById(rootView, R.id.tv_match_go);
      if (tvMatchGo == null) {
        break missingId;
      }

      // The IconFontTextView lookups, here and elsewhere, work like the TextView ones but need the
      // layout to declare that subclass under the id.
      id = R.id.tv_matching_billboard_right;
      IconFontTextView tvMatchingBillboardRight = ViewBindings.findChildViewById(rootView, R.id.tv_matching_billboard_right);
      if (tvMatchingBillboardRight == null) {
        break missingId;
      }

      id = R.id.tv_matching_rank_content;
      TextView tvMatchingRankContent = ViewBindings.findChildViewById(rootView, R.id.tv_matching_rank_content);
      if (tvMatchingRankContent == null) {
        break missingId;
      }

      id = R.id.tv_modify_car_scene;
      IconFontTextView tvModifyCarScene = ViewBindings.findChildViewById(rootView, R.id.tv_modify_car_scene);
      if (tvModifyCarScene == null) {
        break missingId;
      }

      id = R.id.tv_review_go;
      IconFontTextView tvReviewGo = ViewBindings.findChildViewById(rootView, R.id.tv_review_go);
      if (tvReviewGo == null) {
        break missingId;
      }

      id = R.id.tv_slogan1_matching;
      TextView tvSlogan1Matching = ViewBindings.findChildViewById(rootView, R.id.tv_slogan1_matching);
      if (tvSlogan1Matching == null) {
        break missingId;
      }

      id = R.id.tv_slogan2_matching;
      TextView tvSlogan2Matching = ViewBindings.findChildViewById(rootView, R.id.tv_slogan2_matching);
      if (tvSlogan2Matching == null) {
        break missingId;
      }

      // Last of the checks. Because they run in a fixed order, only the first missing id is ever
      // reported; ids after it are never looked up. For example, if hs_review were absent, id
      // would equal R.id.hs_review at the break and tv_slogan_split_matching would not be
      // examined.
      id = R.id.tv_slogan_split_matching;
      TextView tvSloganSplitMatching = ViewBindings.findChildViewById(rootView, R.id.tv_slogan_split_matching);
      if (tvSloganSplitMatching == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null views. The cast on rootView is the
      // single unchecked step and throws ClassCastException if the caller bound a different root
      // type.
      return new TireAttributeLayoutBinding((RelativeLayout) rootView, hsPerformances, hsReview,
          iftvCertificationJump, imgMatchingQuotation, imgMatchingQuotationRight, imgRecommendLevel,
          imgReviewLeft, imgThMatching, ivBrandHonorIcon, ivMatchingRankIcon,
          llAccurateMatchingChange, llCarMatchingDegree, llHeaderMatching, llMatchingContentRoot,
          llMatchingRank, llModifyCarScene, llThMatching, llThMatchingTest, llTirePerformances,
          llTireReviews, rlBrandHonor, rlRecommendLevel, slTireMatchingDegree, tvAccurateMatching,
          tvBrandHonorContent, tvBrandHonorTitle, tvCarMatchingDegreeTitle, tvMatchGo,
          tvMatchingBillboardRight, tvMatchingRankContent, tvModifyCarScene, tvReviewGo,
          tvSlogan1Matching, tvSlogan2Matching, tvSloganSplitMatching);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. With
    // hs_review missing, the entry part would be hs_review. If the id had no resource entry, this
    // call would itself throw instead of building the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, rather than a null binding, makes a
    // layout and binding mismatch fail at bind time, not later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
