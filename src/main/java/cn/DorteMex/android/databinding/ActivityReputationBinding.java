/*
 * Binds the activity_reputation layout to typed references for a ConstraintLayout root and
 * thirteen child views, among them an app bar, a SmartRefreshLayout, a tab RecyclerView, a
 * NoScrollViewPager, icon buttons, images and text views. Each inflate overload inflates the
 * layout, attaches it only on request, and calls bind. bind resolves the children in field order
 * and constructs the binding only once all thirteen are found; otherwise it throws with the first
 * missing id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityReputationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BBSTopicButtonView btnPublishTopic;

  @NonNull
  public final IconFontTextView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final IconFontTextView imgShare;

  /**
   * A ConstraintLayout found by id below the root, so it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout lytContent;

  @NonNull
  public final RecyclerView rlyTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final NoScrollViewPager vpFragment;

  private ActivityReputationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BBSTopicButtonView btnPublishTopic,
      @NonNull IconFontTextView imgBack, @NonNull ImageView imgBg, @NonNull ImageView imgShadow,
      @NonNull IconFontTextView imgShare, @NonNull ConstraintLayout lytContent,
      @NonNull RecyclerView rlyTab, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView title, @NonNull TextView txtHint, @NonNull TextView txtTitle,
      @NonNull NoScrollViewPager vpFragment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnPublishTopic = btnPublishTopic;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgShadow = imgShadow;
    this.imgShare = imgShare;
    this.lytContent = lytContent;
    this.rlyTab = rlyTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.txtHint = txtHint;
    this.txtTitle = txtTitle;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReputationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReputationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root; attaching happens by
    // hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reputation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReputationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With thirteen sequential checks, only the first missing view is reported. For example, a
    // layout lacking both rly_tab and vp_fragment produces a message naming rly_tab, since rly_tab
    // is checked earlier.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_publish_topic;
      BBSTopicButtonView btnPublishTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishTopic == null) {
        break missingId;
      }

      id = R.id.img_back;
      IconFontTextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_shadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.img_share;
      IconFontTextView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      ConstraintLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.rly_tab;
      RecyclerView rlyTab = ViewBindings.findChildViewById(rootView, id);
      if (rlyTab == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // title, txtHint and txtTitle take their ids from other packages' R classes rather than this
      // module's R. The lookup matches only the integer, so it succeeds when the layout's views
      // carry those same id values.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      NoScrollViewPager vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here even after all thirteen children were found.
      return new ActivityReputationBinding((ConstraintLayout) rootView, appBarLayout,
          btnPublishTopic, imgBack, imgBg, imgShadow, imgShare, lytContent, rlyTab,
          smartRefreshLayout, title, txtHint, txtTitle, vpFragment);
    }
    // getResourceName throws Resources.NotFoundException if these Resources do not know the
    // integer, and that exception then replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
