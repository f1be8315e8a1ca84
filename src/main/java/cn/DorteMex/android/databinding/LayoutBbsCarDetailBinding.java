/*
 * Turns an inflated or existing layout_bbs_car_detail view tree into one object whose final fields
 * reference 32 of its descendant views plus the ConstraintLayout root. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each required view by id in a fixed
 * order and passes all of them to the private constructor. If any lookup returns null, bind throws
 * a NullPointerException naming that view's resource, so a returned binding never holds a null
 * field. The object keeps no other state, and its fields are set once in the constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutBbsCarDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarCarDetail;

  @NonNull
  public final SmartRefreshLayout bbsRefreshLayout;

  @NonNull
  public final BBSTopicButtonView btnPublishTopic;

  @NonNull
  public final CoordinatorLayout coordinatorCarDetail;

  @NonNull
  public final CollapsingToolbarLayout ctlCarDetail;

  @NonNull
  public final IconFontTextView iftvFollowCar;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final LinearLayout llFollowCar;

  @NonNull
  public final RelativeLayout lytAll;

  @NonNull
  public final RelativeLayout lytQa;

  @NonNull
  public final RelativeLayout lytShaidan;

  @NonNull
  public final LinearLayout lytSort;

  @NonNull
  public final RelativeLayout lytSubject;

  @NonNull
  public final RelativeLayout lytTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlytCarMessage;

  @NonNull
  public final ShadowLayout slHistoryAll;

  @NonNull
  public final TextView tvFollowCar;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtCarInfo;

  @NonNull
  public final TextView txtCarName;

  @NonNull
  public final TextView txtQa;

  @NonNull
  public final TextView txtShaidan;

  @NonNull
  public final TextView txtSort;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final View viewAll;

  @NonNull
  public final View viewQa;

  @NonNull
  public final View viewShaidan;

  @NonNull
  public final View viewSubject;

  @NonNull
  public final NoScrollViewPager viewpager;

  @NonNull
  public final IconFontTextView xiala;

  /**
   * Private, and within this class only bind calls it, after every view has been found, so it just
   * copies the references and makes no checks of its own.
   */
  private LayoutBbsCarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarCarDetail, @NonNull SmartRefreshLayout bbsRefreshLayout,
      @NonNull BBSTopicButtonView btnPublishTopic, @NonNull CoordinatorLayout coordinatorCarDetail,
      @NonNull CollapsingToolbarLayout ctlCarDetail, @NonNull IconFontTextView iftvFollowCar,
      @NonNull ImageView imageLogo, @NonNull ImageView imgCar, @NonNull LinearLayout llFollowCar,
      @NonNull RelativeLayout lytAll, @NonNull RelativeLayout lytQa,
      @NonNull RelativeLayout lytShaidan, @NonNull LinearLayout lytSort,
      @NonNull RelativeLayout lytSubject, @NonNull RelativeLayout lytTab,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlytCarMessage,
      @NonNull ShadowLayout slHistoryAll, @NonNull TextView tvFollowCar, @NonNull TextView txtAll,
      @NonNull TextView txtCarInfo, @NonNull TextView txtCarName, @NonNull TextView txtQa,
      @NonNull TextView txtShaidan, @NonNull TextView txtSort, @NonNull TextView txtSubject,
      @NonNull View viewAll, @NonNull View viewQa, @NonNull View viewShaidan,
      @NonNull View viewSubject, @NonNull NoScrollViewPager viewpager,
      @NonNull IconFontTextView xiala) {
    this.rootView = rootView;
    this.appBarCarDetail = appBarCarDetail;
    this.bbsRefreshLayout = bbsRefreshLayout;
    this.btnPublishTopic = btnPublishTopic;
    this.coordinatorCarDetail = coordinatorCarDetail;
    this.ctlCarDetail = ctlCarDetail;
    this.iftvFollowCar = iftvFollowCar;
    this.imageLogo = imageLogo;
    this.imgCar = imgCar;
    this.llFollowCar = llFollowCar;
    this.lytAll = lytAll;
    this.lytQa = lytQa;
    this.lytShaidan = lytShaidan;
    this.lytSort = lytSort;
    this.lytSubject = lytSubject;
    this.lytTab = lytTab;
    this.recyclerView = recyclerView;
    this.rlytCarMessage = rlytCarMessage;
    this.slHistoryAll = slHistoryAll;
    this.tvFollowCar = tvFollowCar;
    this.txtAll = txtAll;
    this.txtCarInfo = txtCarInfo;
    this.txtCarName = txtCarName;
    this.txtQa = txtQa;
    this.txtShaidan = txtShaidan;
    this.txtSort = txtSort;
    this.txtSubject = txtSubject;
    this.viewAll = viewAll;
    this.viewQa = viewQa;
    this.viewShaidan = viewShaidan;
    this.viewSubject = viewSubject;
    this.viewpager = viewpager;
    this.xiala = xiala;
  }

  /**
   * Returns the same view bind received on every call, typed as ConstraintLayout, which narrows
   * the View return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the layout file are not turned into layout params.
   */
  @NonNull
  public static LayoutBbsCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for the new layout root in both cases. With attachToParent true, the root
   * is also appended as the last child of parent.
   */
  @NonNull
  public static LayoutBbsCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attachToRoot
    // is false. With true, the inflater would return the parent instead of the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.layout_bbs_car_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCarDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Each step
    // writes id before searching, so at the break id names the view that was not found. For
    // example, if app_bar_car_detail is found but bbs_refresh_layout is not, id is left at
    // R.id.bbs_refresh_layout and the remaining 30 lookups are skipped.
    missingId: {
      id = R.id.app_bar_car_detail;
      // findViewById searches rootView itself and its descendants and returns the first match, so
      // an id used twice in the layout binds whichever view is met first.
      AppBarLayout appBarCarDetail = rootView.findViewById(id);
      if (appBarCarDetail == null) {
        break missingId;
      }

      id = R.id.bbs_refresh_layout;
      SmartRefreshLayout bbsRefreshLayout = rootView.findViewById(id);
      if (bbsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btn_publish_topic;
      BBSTopicButtonView btnPublishTopic = rootView.findViewById(id);
      if (btnPublishTopic == null) {
        break missingId;
      }

      id = R.id.coordinator_car_detail;
      CoordinatorLayout coordinatorCarDetail = rootView.findViewById(id);
      if (coordinatorCarDetail == null) {
        break missingId;
      }

      id = R.id.ctl_car_detail;
      CollapsingToolbarLayout ctlCarDetail = rootView.findViewById(id);
      if (ctlCarDetail == null) {
        break missingId;
      }

      id = R.id.iftv_follow_car;
      IconFontTextView iftvFollowCar = rootView.findViewById(id);
      if (iftvFollowCar == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = rootView.findViewById(id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.ll_follow_car;
      LinearLayout llFollowCar = rootView.findViewById(id);
      if (llFollowCar == null) {
        break missingId;
      }

      id = R.id.lyt_all;
      RelativeLayout lytAll = rootView.findViewById(id);
      if (lytAll == null) {
        break missingId;
      }

      id = R.id.lyt_qa;
      RelativeLayout lytQa = rootView.findViewById(id);
      if (lytQa == null) {
        break missingId;
      }

      id = R.id.lyt_shaidan;
      RelativeLayout lytShaidan = rootView.findViewById(id);
      if (lytShaidan == null) {
        break missingId;
      }

      id = R.id.lyt_sort;
      LinearLayout lytSort = rootView.findViewById(id);
      if (lytSort == null) {
        break missingId;
      }

      id = R.id.lyt_subject;
      RelativeLayout lytSubject = rootView.findViewById(id);
      if (lytSubject == null) {
        break missingId;
      }

      id = R.id.lyt_tab;
      RelativeLayout lytTab = rootView.findViewById(id);
      if (lytTab == null) {
        break missingId;
      }

      // This id comes from the R class of cn.dortemex.thcrashreporter, not this package's R. The
      // view searched for is the one whose id equals that class's recyclerView constant.
      id = cn.dortemex.thcrashreporter.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlyt_car_message;
      RelativeLayout rlytCarMessage = rootView.findViewById(id);
      if (rlytCarMessage == null) {
        break missingId;
      }

      id = R.id.sl_history_all;
      ShadowLayout slHistoryAll = rootView.findViewById(id);
      if (slHistoryAll == null) {
        break missingId;
      }

      id = R.id.tv_follow_car;
      TextView tvFollowCar = rootView.findViewById(id);
      if (tvFollowCar == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = rootView.findViewById(id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_car_info;
      TextView txtCarInfo = rootView.findViewById(id);
      if (txtCarInfo == null) {
        break missingId;
      }

      id = R.id.txt_car_name;
      TextView txtCarName = rootView.findViewById(id);
      if (txtCarName == null) {
        break missingId;
      }

      id = R.id.txt_qa;
      TextView txtQa = rootView.findViewById(id);
      if (txtQa == null) {
        break missingId;
      }

      id = R.id.txt_shaidan;
      TextView txtShaidan = rootView.findViewById(id);
      if (txtShaidan == null) {
        break missingId;
      }

      id = R.id.txt_sort;
      TextView txtSort = rootView.findViewById(id);
      if (txtSort == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.view_qa;
      View viewQa = rootView.findViewById(id);
      if (viewQa == null) {
        break missingId;
      }

      id = R.id.view_shaidan;
      View viewShaidan = rootView.findViewById(id);
      if (viewShaidan == null) {
        break missingId;
      }

      id = R.id.view_subject;
      View viewSubject = rootView.findViewById(id);
      if (viewSubject == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.xiala;
      IconFontTextView xiala = rootView.findViewById(id);
      if (xiala == null) {
        break missingId;
      }

      // All 32 lookups passed. The root is cast only here, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view exception, and
      // only after every lookup has succeeded.
      return new LayoutBbsCarDetailBinding((ConstraintLayout) rootView, appBarCarDetail,
          bbsRefreshLayout, btnPublishTopic, coordinatorCarDetail, ctlCarDetail, iftvFollowCar,
          imageLogo, imgCar, llFollowCar, lytAll, lytQa, lytShaidan, lytSort, lytSubject, lytTab,
          recyclerView, rlytCarMessage, slHistoryAll, tvFollowCar, txtAll, txtCarInfo, txtCarName,
          txtQa, txtShaidan, txtSort, txtSubject, viewAll, viewQa, viewShaidan, viewSubject,
          viewpager, xiala);
    }
    // Reached only through a break. getResourceName turns the failing integer id into its
    // package:type/entry name, for example one ending in id/bbs_refresh_layout when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing null is dereferenced, so code
    // that handles a missing view must catch that type. The message ends with the resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
