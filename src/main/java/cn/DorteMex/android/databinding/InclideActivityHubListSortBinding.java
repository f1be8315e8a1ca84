/*
 * Binds the inclide_activity_hub_list_sort layout to typed fields. These are a dismiss Button, an
 * arrow ImageView and five plain Views, plus five RelativeLayouts and five TextViews matched by
 * the name parts comment, price ascend, price descend, recommend and sale. Each inflate overload
 * inflates the layout and passes it to bind. bind runs seventeen child lookups in a fixed order
 * and stops at the first null, throwing with that id's resource name. When every lookup succeeds,
 * it passes all the views to the private constructor. The container field is the root itself
 * rather than a looked-up child.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class InclideActivityHubListSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActivityHubListSortDismiss;

  @NonNull
  public final ImageView hubListUpArrow;

  /**
   * Heads a group of five fields typed as plain View, so any widget class carrying these ids
   * satisfies the lookup. Their name parts match those of the five RelativeLayout and TextView
   * groups below.
   */
  @NonNull
  public final View hublistByCommentFenge;

  @NonNull
  public final View hublistByPriceAscendFenge;

  @NonNull
  public final View hublistByPriceDescendFenge;

  @NonNull
  public final View hublistByRecommendFenge;

  @NonNull
  public final View hublistBySaleFenge;

  /**
   * Holds the same object as rootView, because bind casts the root into this field, so getRoot and
   * this field return one view.
   */
  @NonNull
  public final LinearLayout llActivityHubListSortContainer;

  /**
   * Heads a group of five RelativeLayouts, each found by its own id. The group is checked in bind
   * in the order comment, price ascend, price descend, recommend, sale.
   */
  @NonNull
  public final RelativeLayout rlActivityHubListFiltrateByComment;

  @NonNull
  public final RelativeLayout rlActivityHubListFiltrateByPriceAscend;

  @NonNull
  public final RelativeLayout rlActivityHubListFiltrateByPriceDescend;

  @NonNull
  public final RelativeLayout rlActivityHubListFiltrateByRecommend;

  @NonNull
  public final RelativeLayout rlActivityHubListFiltrateBySale;

  /**
   * Heads a group of five TextViews, named in the same five-part order as the RelativeLayouts
   * above and looked up after all of them.
   */
  @NonNull
  public final TextView tvActivityHubListFiltrateByComment;

  @NonNull
  public final TextView tvActivityHubListFiltrateByPriceAscend;

  @NonNull
  public final TextView tvActivityHubListFiltrateByPriceDescend;

  @NonNull
  public final TextView tvActivityHubListFiltrateByRecommend;

  @NonNull
  public final TextView tvActivityHubListFiltrateBySale;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view, so
   * none of the eighteen public fields can be null.
   */
  private InclideActivityHubListSortBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActivityHubListSortDismiss, @NonNull ImageView hubListUpArrow,
      @NonNull View hublistByCommentFenge, @NonNull View hublistByPriceAscendFenge,
      @NonNull View hublistByPriceDescendFenge, @NonNull View hublistByRecommendFenge,
      @NonNull View hublistBySaleFenge, @NonNull LinearLayout llActivityHubListSortContainer,
      @NonNull RelativeLayout rlActivityHubListFiltrateByComment,
      @NonNull RelativeLayout rlActivityHubListFiltrateByPriceAscend,
      @NonNull RelativeLayout rlActivityHubListFiltrateByPriceDescend,
      @NonNull RelativeLayout rlActivityHubListFiltrateByRecommend,
      @NonNull RelativeLayout rlActivityHubListFiltrateBySale,
      @NonNull TextView tvActivityHubListFiltrateByComment,
      @NonNull TextView tvActivityHubListFiltrateByPriceAscend,
      @NonNull TextView tvActivityHubListFiltrateByPriceDescend,
      @NonNull TextView tvActivityHubListFiltrateByRecommend,
      @NonNull TextView tvActivityHubListFiltrateBySale) {
    this.rootView = rootView;
    this.btnActivityHubListSortDismiss = btnActivityHubListSortDismiss;
    this.hubListUpArrow = hubListUpArrow;
    this.hublistByCommentFenge = hublistByCommentFenge;
    this.hublistByPriceAscendFenge = hublistByPriceAscendFenge;
    this.hublistByPriceDescendFenge = hublistByPriceDescendFenge;
    this.hublistByRecommendFenge = hublistByRecommendFenge;
    this.hublistBySaleFenge = hublistBySaleFenge;
    this.llActivityHubListSortContainer = llActivityHubListSortContainer;
    this.rlActivityHubListFiltrateByComment = rlActivityHubListFiltrateByComment;
    this.rlActivityHubListFiltrateByPriceAscend = rlActivityHubListFiltrateByPriceAscend;
    this.rlActivityHubListFiltrateByPriceDescend = rlActivityHubListFiltrateByPriceDescend;
    this.rlActivityHubListFiltrateByRecommend = rlActivityHubListFiltrateByRecommend;
    this.rlActivityHubListFiltrateBySale = rlActivityHubListFiltrateBySale;
    this.tvActivityHubListFiltrateByComment = tvActivityHubListFiltrateByComment;
    this.tvActivityHubListFiltrateByPriceAscend = tvActivityHubListFiltrateByPriceAscend;
    this.tvActivityHubListFiltrateByPriceDescend = tvActivityHubListFiltrateByPriceDescend;
    this.tvActivityHubListFiltrateByRecommend = tvActivityHubListFiltrateByRecommend;
    this.tvActivityHubListFiltrateBySale = tvActivityHubListFiltrateBySale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclideActivityHubListSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclideActivityHubListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater only uses parent for layout params and the
    // attach decision stays with the check below.
    View root = inflater.inflate(R.layout.inclide_activity_hub_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclideActivityHubListSortBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource id.
    int id;
    // The checks run in this order: button, arrow, the five plain Views, then the container cast,
    // the five RelativeLayouts and the five TextViews. The first null decides the reported id.
    missingId: {
      id = R.id.btn_activity_hub_list_sort_dismiss;
      Button btnActivityHubListSortDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityHubListSortDismiss == null) {
        break missingId;
      }

      id = R.id.hub_list_up_arrow;
      ImageView hubListUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (hubListUpArrow == null) {
        break missingId;
      }

      // If both this view and hublist_by_sale_fenge are absent, the error names this one, because
      // it is checked earlier in the group.
      id = R.id.hublist_by_comment_fenge;
      View hublistByCommentFenge = ViewBindings.findChildViewById(rootView, id);
      if (hublistByCommentFenge == null) {
        break missingId;
      }

      id = R.id.hublist_by_price_ascend_fenge;
      View hublistByPriceAscendFenge = ViewBindings.findChildViewById(rootView, id);
      if (hublistByPriceAscendFenge == null) {
        break missingId;
      }

      id = R.id.hublist_by_price_descend_fenge;
      View hublistByPriceDescendFenge = ViewBindings.findChildViewById(rootView, id);
      if (hublistByPriceDescendFenge == null) {
        break missingId;
      }

      id = R.id.hublist_by_recommend_fenge;
      View hublistByRecommendFenge = ViewBindings.findChildViewById(rootView, id);
      if (hublistByRecommendFenge == null) {
        break missingId;
      }

      id = R.id.hublist_by_sale_fenge;
      View hublistBySaleFenge = ViewBindings.findChildViewById(rootView, id);
      if (hublistBySaleFenge == null) {
        break missingId;
      }

      // No lookup and no break happen here. The root itself cannot be missing, but a root that is
      // not a LinearLayout throws ClassCastException at this step, after the first seven lookups
      // have already succeeded.
      LinearLayout llActivityHubListSortContainer = (LinearLayout) rootView;

      // For example, if both price rows are absent, the error names
      // rl_activity_hub_list_filtrate_by_price_ascend, because ascend is checked before descend.
      id = R.id.rl_activity_hub_list_filtrate_by_comment;
      RelativeLayout rlActivityHubListFiltrateByComment = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityHubListFiltrateByComment == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_list_filtrate_by_price_ascend;
      RelativeLayout rlActivityHubListFiltrateByPriceAscend = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityHubListFiltrateByPriceAscend == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_list_filtrate_by_price_descend;
      RelativeLayout rlActivityHubListFiltrateByPriceDescend = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityHubListFiltrateByPriceDescend == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_list_filtrate_by_recommend;
      RelativeLayout rlActivityHubListFiltrateByRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityHubListFiltrateByRecommend == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_list_filtrate_by_sale;
      RelativeLayout rlActivityHubListFiltrateBySale = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityHubListFiltrateBySale == null) {
        break missingId;
      }

      // These TextView lookups start only after all five RelativeLayouts were found, so an absent
      // TextView is reported only when every RelativeLayout exists.
      id = R.id.tv_activity_hub_list_filtrate_by_comment;
      TextView tvActivityHubListFiltrateByComment = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHubListFiltrateByComment == null) {
        break missingId;
      }

      id = R.id.tv_activity_hub_list_filtrate_by_price_ascend;
      TextView tvActivityHubListFiltrateByPriceAscend = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHubListFiltrateByPriceAscend == null) {
        break missingId;
      }

      id = R.id.tv_activity_hub_list_filtrate_by_price_descend;
      TextView tvActivityHubListFiltrateByPriceDescend = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHubListFiltrateByPriceDescend == null) {
        break missingId;
      }

      id = R.id.tv_activity_hub_list_filtrate_by_recommend;
      TextView tvActivityHubListFiltrateByRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHubListFiltrateByRecommend == null) {
        break missingId;
      }

      id = R.id.tv_activity_hub_list_filtrate_by_sale;
      TextView tvActivityHubListFiltrateBySale = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHubListFiltrateBySale == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same object already stored as
      // llActivityHubListSortContainer.
      return new InclideActivityHubListSortBinding((LinearLayout) rootView,
          btnActivityHubListSortDismiss, hubListUpArrow, hublistByCommentFenge,
          hublistByPriceAscendFenge, hublistByPriceDescendFenge, hublistByRecommendFenge,
          hublistBySaleFenge, llActivityHubListSortContainer, rlActivityHubListFiltrateByComment,
          rlActivityHubListFiltrateByPriceAscend, rlActivityHubListFiltrateByPriceDescend,
          rlActivityHubListFiltrateByRecommend, rlActivityHubListFiltrateBySale,
          tvActivityHubListFiltrateByComment, tvActivityHubListFiltrateByPriceAscend,
          tvActivityHubListFiltrateByPriceDescend, tvActivityHubListFiltrateByRecommend,
          tvActivityHubListFiltrateBySale);
    }
    // This point is reached only through a break, so id holds the last id assigned. For example,
    // if only hub_list_up_arrow is absent, id was set at the arrow step and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
