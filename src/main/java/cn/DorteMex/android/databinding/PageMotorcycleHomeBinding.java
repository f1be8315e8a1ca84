/*
 * Holds the views of layout page_motorcycle_home as typed fields, so callers do not look each one
 * up themselves. Either inflate method builds the view tree from the layout and passes its root to
 * bind. bind finds the nine child views by id, casts each one and hands them to the private
 * constructor. If any view is missing, bind throws before an instance exists, so a returned
 * binding never has a null field. The root view must be a RelativeLayout, or the final cast in
 * bind fails.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ScrollShowDialogLayout;

public final class PageMotorcycleHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnCarEmpty;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final ImageView ivCarHead;

  @NonNull
  public final LinearLayout llCarEmpty;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final ScrollShowDialogLayout scrollLoginLayout;

  @NonNull
  public final PullRefreshHomeCmsLayout swipeRefreshLayout;

  @NonNull
  public final THDesignTextView tvCarName;

  /**
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private PageMotorcycleHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnCarEmpty, @NonNull RecyclerView homeRecycler,
      @NonNull ImageView ivCarHead, @NonNull LinearLayout llCarEmpty,
      @NonNull LinearLayout llCarInfo, @NonNull RelativeLayout rlCar,
      @NonNull ScrollShowDialogLayout scrollLoginLayout,
      @NonNull PullRefreshHomeCmsLayout swipeRefreshLayout,
      @NonNull THDesignTextView tvCarName) {
    this.rootView = rootView;
    this.btnCarEmpty = btnCarEmpty;
    this.homeRecycler = homeRecycler;
    this.ivCarHead = ivCarHead;
    this.llCarEmpty = llCarEmpty;
    this.llCarInfo = llCarInfo;
    this.rlCar = rlCar;
    this.scrollLoginLayout = scrollLoginLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCarName = tvCarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMotorcycleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMotorcycleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // left to the next step. When attachToParent is true, parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.page_motorcycle_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMotorcycleHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // A break leaves this labeled block and skips the return, so control goes straight to the
    // throw. Lookups run in field order. If home_recycler and tv_car_name are both absent, only
    // home_recycler is reported.
    missingId: {
      id = R.id.btn_car_empty;
      THDesignButtonView btnCarEmpty = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnCarEmpty == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView homeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.iv_car_head;
      ImageView ivCarHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCarHead == null) {
        break missingId;
      }

      id = R.id.ll_car_empty;
      LinearLayout llCarEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCarEmpty == null) {
        break missingId;
      }

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.rl_car;
      RelativeLayout rlCar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.scroll_login_layout;
      ScrollShowDialogLayout scrollLoginLayout = (ScrollShowDialogLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollLoginLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PullRefreshHomeCmsLayout swipeRefreshLayout = (PullRefreshHomeCmsLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This id comes from a different R class than the other ids, but it is looked up and checked
      // the same way.
      id = com.dortemex.android.bbs.R.id.tv_car_name;
      THDesignTextView tvCarName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      return new PageMotorcycleHomeBinding((RelativeLayout) rootView, btnCarEmpty, homeRecycler,
          ivCarHead, llCarEmpty, llCarInfo, rlCar, scrollLoginLayout, swipeRefreshLayout,
          tvCarName);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like :id/tv_car_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
