/*
 * Holds typed references to twenty-seven named views of the subject screen layout, plus its
 * ConstraintLayout root. Callers either inflate the layout or bind an existing tree. bind checks
 * every child in a fixed order and either returns a binding with all of them present or throws,
 * naming the first missing ID. Most IDs come from the app's R class, but title, txtHint, txtNum
 * and txtTitle are read from other R classes, so those views must carry the IDs those classes
 * define.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BBSRedCreateButtonView bbsCreateButtonView;

  @NonNull
  public final IconFontTextView iconPlus;

  @NonNull
  public final IconFontTextView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final IconFontTextView imgShare;

  @NonNull
  public final LinearLayout lytAttention;

  @NonNull
  public final RelativeLayout lytComposite;

  @NonNull
  public final ConstraintLayout lytContent;

  @NonNull
  public final RelativeLayout lytHot;

  @NonNull
  public final RelativeLayout lytNew;

  @NonNull
  public final RelativeLayout lytSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAttention;

  @NonNull
  public final TextView txtComposite;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewComposite;

  @NonNull
  public final View viewHot;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewNew;

  /**
   * Only bind calls this, and only once every lookup is non-null. There are eight TextView, four
   * View, four RelativeLayout and three IconFontTextView parameters, so swapping two arguments of
   * the same type would still compile; the order must match the field each argument is meant for.
   */
  private ActivitySubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BBSRedCreateButtonView bbsCreateButtonView,
      @NonNull IconFontTextView iconPlus, @NonNull IconFontTextView imgBack,
      @NonNull ImageView imgBg, @NonNull ImageView imgShadow, @NonNull IconFontTextView imgShare,
      @NonNull LinearLayout lytAttention, @NonNull RelativeLayout lytComposite,
      @NonNull ConstraintLayout lytContent, @NonNull RelativeLayout lytHot,
      @NonNull RelativeLayout lytNew, @NonNull RelativeLayout lytSort,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView title, @NonNull TextView txtAttention, @NonNull TextView txtComposite,
      @NonNull TextView txtHint, @NonNull TextView txtHot, @NonNull TextView txtNew,
      @NonNull TextView txtNum, @NonNull TextView txtTitle, @NonNull View viewComposite,
      @NonNull View viewHot, @NonNull View viewLine, @NonNull View viewNew) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bbsCreateButtonView = bbsCreateButtonView;
    this.iconPlus = iconPlus;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgShadow = imgShadow;
    this.imgShare = imgShare;
    this.lytAttention = lytAttention;
    this.lytComposite = lytComposite;
    this.lytContent = lytContent;
    this.lytHot = lytHot;
    this.lytNew = lytNew;
    this.lytSort = lytSort;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.txtAttention = txtAttention;
    this.txtComposite = txtComposite;
    this.txtHint = txtHint;
    this.txtHot = txtHot;
    this.txtNew = txtNew;
    this.txtNum = txtNum;
    this.txtTitle = txtTitle;
    this.viewComposite = viewComposite;
    this.viewHot = viewHot;
    this.viewLine = viewLine;
    this.viewNew = viewNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind receives the layout root and never the
    // parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_subject, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the failing ID for the
    // message.
    int id;
    // A null from any lookup breaks out of this block, which skips the return and reaches the
    // throw; lookups after the first missing view are never tried.
    missingId: {
      id = R.id.app_bar_layout;
      // Only descendants of rootView are searched, so the root's own ID never satisfies a lookup.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bbs_create_button_view;
      BBSRedCreateButtonView bbsCreateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateButtonView == null) {
        break missingId;
      }

      id = R.id.icon_plus;
      IconFontTextView iconPlus = ViewBindings.findChildViewById(rootView, id);
      if (iconPlus == null) {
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

      id = R.id.lyt_attention;
      // The result is cast to the declared variable type, so a view of another class under
      // lyt_attention throws a ClassCastException on this line rather than breaking out.
      LinearLayout lytAttention = ViewBindings.findChildViewById(rootView, id);
      if (lytAttention == null) {
        break missingId;
      }

      id = R.id.lyt_composite;
      RelativeLayout lytComposite = ViewBindings.findChildViewById(rootView, id);
      if (lytComposite == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      // lytContent is a ConstraintLayout like the root, but it must be a separate descendant,
      // because the root itself is not searched.
      ConstraintLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lyt_hot;
      RelativeLayout lytHot = ViewBindings.findChildViewById(rootView, id);
      if (lytHot == null) {
        break missingId;
      }

      id = R.id.lyt_new;
      RelativeLayout lytNew = ViewBindings.findChildViewById(rootView, id);
      if (lytNew == null) {
        break missingId;
      }

      id = R.id.lyt_sort;
      RelativeLayout lytSort = ViewBindings.findChildViewById(rootView, id);
      if (lytSort == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Unlike its neighbours, this ID is read from xcrash.lib.R, so the lookup matches whichever
      // view in the layout carries the integer that field holds.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_attention;
      TextView txtAttention = ViewBindings.findChildViewById(rootView, id);
      if (txtAttention == null) {
        break missingId;
      }

      id = R.id.txt_composite;
      TextView txtComposite = ViewBindings.findChildViewById(rootView, id);
      if (txtComposite == null) {
        break missingId;
      }

      // txtHint, and txtNum below, take their IDs from an R class other than the app's; bind
      // breaks out here unless the layout's views use those same integer values.
      id = com.dortemex.android.bbs.R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = ViewBindings.findChildViewById(rootView, id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_new;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      // Resolved through cn.dortemex.kf.R; a different ID in the layout makes bind throw for this
      // view.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_composite;
      View viewComposite = ViewBindings.findChildViewById(rootView, id);
      if (viewComposite == null) {
        break missingId;
      }

      id = R.id.view_hot;
      View viewHot = ViewBindings.findChildViewById(rootView, id);
      if (viewHot == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_new;
      // viewNew is the last check, so reaching the return below means all twenty-seven lookups
      // returned a view.
      View viewNew = ViewBindings.findChildViewById(rootView, id);
      if (viewNew == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type throws a ClassCastException here rather than the missing-view exception.
      return new ActivitySubjectBinding((ConstraintLayout) rootView, appBarLayout,
          bbsCreateButtonView, iconPlus, imgBack, imgBg, imgShadow, imgShare, lytAttention,
          lytComposite, lytContent, lytHot, lytNew, lytSort, recyclerView, smartRefreshLayout,
          title, txtAttention, txtComposite, txtHint, txtHot, txtNew, txtNum, txtTitle,
          viewComposite, viewHot, viewLine, viewNew);
    }
    // For example, if recyclerView is absent, id still equals R.id.recyclerView when control
    // leaves the block, so the message ends with that resource's full name. An ID unknown to these
    // resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
