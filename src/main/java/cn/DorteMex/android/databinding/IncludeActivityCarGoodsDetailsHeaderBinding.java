/*
 * Binds the include_activity_car_goods_details_header layout: a RelativeLayout root holding three
 * TextView tabs, each matched by a LinearLayout field whose name ends in Parent. inflate reads the
 * layout, adds its root to the parent when asked, and hands it to bind. bind fetches all six
 * children by id and throws when any is absent, so a returned binding has every field set. Nothing
 * beyond the view references is kept.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeActivityCarGoodsDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvActivityCarCommentTab3;

  @NonNull
  public final LinearLayout tvActivityCarCommentTab3Parent;

  @NonNull
  public final LinearLayout tvActivityCarDetailsParent;

  @NonNull
  public final TextView tvActivityCarDetailsTab2;

  @NonNull
  public final TextView tvActivityCarGoodsTab1;

  @NonNull
  public final LinearLayout tvActivityCarGoodsTab1Parent;

  /**
   * Private, reached only from bind. The parameters are positional, with three TextViews and three
   * LinearLayouts. Reordering same-typed arguments in the call from bind would still compile but
   * would swap which view each field points to.
   */
  private IncludeActivityCarGoodsDetailsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvActivityCarCommentTab3,
      @NonNull LinearLayout tvActivityCarCommentTab3Parent,
      @NonNull LinearLayout tvActivityCarDetailsParent, @NonNull TextView tvActivityCarDetailsTab2,
      @NonNull TextView tvActivityCarGoodsTab1,
      @NonNull LinearLayout tvActivityCarGoodsTab1Parent) {
    this.rootView = rootView;
    this.tvActivityCarCommentTab3 = tvActivityCarCommentTab3;
    this.tvActivityCarCommentTab3Parent = tvActivityCarCommentTab3Parent;
    this.tvActivityCarDetailsParent = tvActivityCarDetailsParent;
    this.tvActivityCarDetailsTab2 = tvActivityCarDetailsTab2;
    this.tvActivityCarGoodsTab1 = tvActivityCarGoodsTab1;
    this.tvActivityCarGoodsTab1Parent = tvActivityCarGoodsTab1Parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from a container, and the caller must attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.include_activity_car_goods_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in field order, starting with tv_activity_car_comment_tab3. Each assignment
    // to id comes before its lookup, so the break leaves id on the first view found missing and
    // later ones are never checked.
    missingId: {
      id = R.id.tv_activity_car_comment_tab3;
      TextView tvActivityCarCommentTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCarCommentTab3 == null) {
        break missingId;
      }

      id = R.id.tv_activity_car_comment_tab3_parent;
      LinearLayout tvActivityCarCommentTab3Parent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCarCommentTab3Parent == null) {
        break missingId;
      }

      id = R.id.tv_activity_car_details_parent;
      LinearLayout tvActivityCarDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCarDetailsParent == null) {
        break missingId;
      }

      id = R.id.tv_activity_car_details_tab2;
      TextView tvActivityCarDetailsTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCarDetailsTab2 == null) {
        break missingId;
      }

      id = R.id.tv_activity_car_goods_tab1;
      TextView tvActivityCarGoodsTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCarGoodsTab1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_car_goods_tab1_parent;
      LinearLayout tvActivityCarGoodsTab1Parent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCarGoodsTab1Parent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new IncludeActivityCarGoodsDetailsHeaderBinding((RelativeLayout) rootView,
          tvActivityCarCommentTab3, tvActivityCarCommentTab3Parent, tvActivityCarDetailsParent,
          tvActivityCarDetailsTab2, tvActivityCarGoodsTab1, tvActivityCarGoodsTab1Parent);
    }
    // The id is turned into its resource name so the message identifies the missing view rather
    // than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
