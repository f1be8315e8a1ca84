/*
 * Binds the account-binding screen layout, a FrameLayout root, to an object that exposes nineteen
 * child views, including a navigation bar, as final fields. Callers create it through inflate,
 * which inflates detached, optionally attaches to a parent, and then calls bind. bind resolves all
 * nineteen views in declaration order and constructs the binding only when every lookup succeeds.
 * The first missing id ends the search with an exception carrying that id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignNavigationBarView;

public final class ActivityAccountBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAccountBind;

  @NonNull
  public final ImageView ivAccountBindHuawei;

  @NonNull
  public final ImageView ivAccountBindQq;

  @NonNull
  public final ImageView ivHuaweiBind;

  @NonNull
  public final ImageView ivQqBind;

  @NonNull
  public final ImageView ivWechatBind;

  @NonNull
  public final RelativeLayout layoutAccountBindHuawei;

  @NonNull
  public final RelativeLayout layoutAccountBindQq;

  @NonNull
  public final RelativeLayout layoutAccountBindWechat;

  /**
   * Declared as plain View, so any view class placed under this id in the layout is accepted. The
   * typed fields above instead throw ClassCastException at assignment in bind if the layout uses
   * an incompatible class for their ids.
   */
  @NonNull
  public final View lineAccountBindHuawei;

  @NonNull
  public final View lineAccountBindQq;

  /**
   * The layout must declare this custom navigation view class, or a subclass, for the id.
   * Otherwise the generic lookup's result fails its cast when bind assigns it.
   */
  @NonNull
  public final THDesignNavigationBarView thNavigationBar;

  @NonNull
  public final TextView tvAccountBindHuawei;

  @NonNull
  public final TextView tvAccountBindQq;

  @NonNull
  public final TextView tvAccountBindWechat;

  @NonNull
  public final TextView tvQqBind;

  @NonNull
  public final TextView tvQqName;

  @NonNull
  public final TextView tvWechatBind;

  @NonNull
  public final TextView tvWechatName;

  private ActivityAccountBindBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAccountBind,
      @NonNull ImageView ivAccountBindHuawei, @NonNull ImageView ivAccountBindQq,
      @NonNull ImageView ivHuaweiBind, @NonNull ImageView ivQqBind,
      @NonNull ImageView ivWechatBind, @NonNull RelativeLayout layoutAccountBindHuawei,
      @NonNull RelativeLayout layoutAccountBindQq,
      @NonNull RelativeLayout layoutAccountBindWechat, @NonNull View lineAccountBindHuawei,
      @NonNull View lineAccountBindQq, @NonNull THDesignNavigationBarView thNavigationBar,
      @NonNull TextView tvAccountBindHuawei, @NonNull TextView tvAccountBindQq,
      @NonNull TextView tvAccountBindWechat, @NonNull TextView tvQqBind, @NonNull TextView tvQqName,
      @NonNull TextView tvWechatBind, @NonNull TextView tvWechatName) {
    this.rootView = rootView;
    this.ivAccountBind = ivAccountBind;
    this.ivAccountBindHuawei = ivAccountBindHuawei;
    this.ivAccountBindQq = ivAccountBindQq;
    this.ivHuaweiBind = ivHuaweiBind;
    this.ivQqBind = ivQqBind;
    this.ivWechatBind = ivWechatBind;
    this.layoutAccountBindHuawei = layoutAccountBindHuawei;
    this.layoutAccountBindQq = layoutAccountBindQq;
    this.layoutAccountBindWechat = layoutAccountBindWechat;
    this.lineAccountBindHuawei = lineAccountBindHuawei;
    this.lineAccountBindQq = lineAccountBindQq;
    this.thNavigationBar = thNavigationBar;
    this.tvAccountBindHuawei = tvAccountBindHuawei;
    this.tvAccountBindQq = tvAccountBindQq;
    this.tvAccountBindWechat = tvAccountBindWechat;
    this.tvQqBind = tvQqBind;
    this.tvQqName = tvQqName;
    this.tvWechatBind = tvWechatBind;
    this.tvWechatName = tvWechatName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false so bind receives the layout's own root. If it
    // were attached here, inflate would return the parent instead, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindBinding bind(@NonNull View rootView) {
    // Nineteen lookups run in sequence, each first storing its id here. For example, if only the
    // twelfth lookup, th_navigation_bar, returns null, eleven views have been found, the break
    // skips the remaining seven, and id still equals R.id.th_navigation_bar when the message is
    // built.
    int id;
    missingId: {
      id = R.id.iv_account_bind;
      ImageView ivAccountBind = ViewBindings.findChildViewById(rootView, R.id.iv_account_bind);
      if (ivAccountBind == null) {
        break missingId;
      }

      id = R.id.iv_account_bind_huawei;
      ImageView ivAccountBindHuawei = ViewBindings.findChildViewById(rootView, R.id.iv_account_bind_huawei);
      if (ivAccountBindHuawei == null) {
        break missingId;
      }

      id = R.id.iv_account_bind_qq;
      ImageView ivAccountBindQq = ViewBindings.findChildViewById(rootView, R.id.iv_account_bind_qq);
      if (ivAccountBindQq == null) {
        break missingId;
      }

      id = R.id.iv_huawei_bind;
      ImageView ivHuaweiBind = ViewBindings.findChildViewById(rootView, R.id.iv_huawei_bind);
      if (ivHuaweiBind == null) {
        break missingId;
      }

      id = R.id.iv_qq_bind;
      ImageView ivQqBind = ViewBindings.findChildViewById(rootView, R.id.iv_qq_bind);
      if (ivQqBind == null) {
        break missingId;
      }

      id = R.id.iv_wechat_bind;
      ImageView ivWechatBind = ViewBindings.findChildViewById(rootView, R.id.iv_wechat_bind);
      if (ivWechatBind == null) {
        break missingId;
      }

      id = R.id.layout_account_bind_huawei;
      RelativeLayout layoutAccountBindHuawei = ViewBindings.findChildViewById(rootView, R.id.layout_account_bind_huawei);
      if (layoutAccountBindHuawei == null) {
        break missingId;
      }

      id = R.id.layout_account_bind_qq;
      RelativeLayout layoutAccountBindQq = ViewBindings.findChildViewById(rootView, R.id.layout_account_bind_qq);
      if (layoutAccountBindQq == null) {
        break missingId;
      }

      id = R.id.layout_account_bind_wechat;
      RelativeLayout layoutAccountBindWechat = ViewBindings.findChildViewById(rootView, R.id.layout_account_bind_wechat);
      if (layoutAccountBindWechat == null) {
        break missingId;
      }

      // A missing divider view fails the whole bind just like a missing interactive view, because
      // every lookup uses the same null check and break.
      id = R.id.line_account_bind_huawei;
      View lineAccountBindHuawei = ViewBindings.findChildViewById(rootView, R.id.line_account_bind_huawei);
      if (lineAccountBindHuawei == null) {
        break missingId;
      }

      id = R.id.line_account_bind_qq;
      View lineAccountBindQq = ViewBindings.findChildViewById(rootView, R.id.line_account_bind_qq);
      if (lineAccountBindQq == null) {
        break missingId;
      }

      id = R.id.th_navigation_bar;
      THDesignNavigationBarView thNavigationBar = ViewBindings.findChildViewById(rootView, R.id.th_navigation_bar);
      if (thNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_account_bind_huawei;
      TextView tvAccountBindHuawei = ViewBindings.findChildViewById(rootView, R.id.tv_account_bind_huawei);
      if (tvAccountBindHuawei == null) {
        break missingId;
      }

      id = R.id.tv_account_bind_qq;
      TextView tvAccountBindQq = ViewBindings.findChildViewById(rootView, R.id.tv_account_bind_qq);
      if (tvAccountBindQq == null) {
        break missingId;
      }

      id = R.id.tv_account_bind_wechat;
      TextView tvAccountBindWechat = ViewBindings.findChildViewById(rootView, R.id.tv_account_bind_wechat);
      if (tvAccountBindWechat == null) {
        break missingId;
      }

      id = R.id.tv_qq_bind;
      TextView tvQqBind = ViewBindings.findChildViewById(rootView, R.id.tv_qq_bind);
      if (tvQqBind == null) {
        break missingId;
      }

      id = R.id.tv_qq_name;
      TextView tvQqName = ViewBindings.findChildViewById(rootView, R.id.tv_qq_name);
      if (tvQqName == null) {
        break missingId;
      }

      id = R.id.tv_wechat_bind;
      TextView tvWechatBind = ViewBindings.findChildViewById(rootView, R.id.tv_wechat_bind);
      if (tvWechatBind == null) {
        break missingId;
      }

      id = R.id.tv_wechat_name;
      TextView tvWechatName = ViewBindings.findChildViewById(rootView, R.id.tv_wechat_name);
      if (tvWechatName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout. Any other root class
      // makes bind throw ClassCastException even when all nineteen children were found.
      return new ActivityAccountBindBinding((FrameLayout) rootView, ivAccountBind,
          ivAccountBindHuawei, ivAccountBindQq, ivHuaweiBind, ivQqBind, ivWechatBind,
          layoutAccountBindHuawei, layoutAccountBindQq, layoutAccountBindWechat,
          lineAccountBindHuawei, lineAccountBindQq, thNavigationBar, tvAccountBindHuawei,
          tvAccountBindQq, tvAccountBindWechat, tvQqBind, tvQqName, tvWechatBind, tvWechatName);
    }
    // getResourceName converts the last assigned id into a package:type/entry name for the
    // message. The exception is a NullPointerException, so callers catching that type also catch
    // missing-view failures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
