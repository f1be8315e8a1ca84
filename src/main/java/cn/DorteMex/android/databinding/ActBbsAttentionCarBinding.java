/*
 * Ties the act_bbs_attention_car layout to typed references for fifteen named children plus the
 * ConstraintLayout root. Callers either use inflate, which inflates the layout detached and hands
 * the root to bind, or call bind on a view tree they already have. bind finds each child by id in
 * a fixed order and builds the object only when all of them are present. Otherwise it throws,
 * naming the first id it could not find. All fields are final, so the references stay fixed for
 * the binding's lifetime.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout: <code>act_bbs_attention_car</code>.
 */
public final class ActBbsAttentionCarBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to ConstraintLayout, so a layout with
   * any other root type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView bbsMe;

  @NonNull
  public final SmartRefreshLayout bbsRefreshLayout;

  @NonNull
  public final BBSTopicButtonView btnPublishTopic;

  @NonNull
  public final IconFontTextView imgClose;

  @NonNull
  public final LinearLayout lytHot;

  @NonNull
  public final LinearLayout lytNew;

  @NonNull
  public final LinearLayout lytSearch;

  @NonNull
  public final RecyclerView rlvContent;

  @NonNull
  public final ShadowLayout slHistoryAll;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final View viewHot;

  @NonNull
  public final View viewNew;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ActBbsAttentionCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView bbsMe, @NonNull SmartRefreshLayout bbsRefreshLayout,
      @NonNull BBSTopicButtonView btnPublishTopic, @NonNull IconFontTextView imgClose,
      @NonNull LinearLayout lytHot, @NonNull LinearLayout lytNew, @NonNull LinearLayout lytSearch,
      @NonNull RecyclerView rlvContent, @NonNull ShadowLayout slHistoryAll,
      @NonNull TextView tvSearch, @NonNull TextView txtHot, @NonNull TextView txtNew,
      @NonNull TextView txtType, @NonNull View viewHot, @NonNull View viewNew) {
    this.rootView = rootView;
    this.bbsMe = bbsMe;
    this.bbsRefreshLayout = bbsRefreshLayout;
    this.btnPublishTopic = btnPublishTopic;
    this.imgClose = imgClose;
    this.lytHot = lytHot;
    this.lytNew = lytNew;
    this.lytSearch = lytSearch;
    this.rlvContent = rlvContent;
    this.slHistoryAll = slHistoryAll;
    this.tvSearch = tvSearch;
    this.txtHot = txtHot;
    this.txtNew = txtNew;
    this.txtType = txtType;
    this.viewHot = viewHot;
    this.viewNew = viewNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsAttentionCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the inflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsAttentionCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below. This way bind receives
    // the layout's own root rather than the parent, which is what inflating with attach set to
    // true would return.
    View root = inflater.inflate(R.layout.act_bbs_attention_car, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, because findViewById searches the root and all
   * of its descendants.
   */
  @NonNull
  public static ActBbsAttentionCarBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the constructor is skipped. For example, if lyt_new is absent, the checks stop
    // after lyt_hot succeeds, and id equals R.id.lyt_new.
    missingId: {
      id = R.id.bbs_me;
      IconFontTextView bbsMe = rootView.findViewById(id);
      if (bbsMe == null) {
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

      id = R.id.img_close;
      IconFontTextView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lyt_hot;
      LinearLayout lytHot = rootView.findViewById(id);
      if (lytHot == null) {
        break missingId;
      }

      id = R.id.lyt_new;
      LinearLayout lytNew = rootView.findViewById(id);
      if (lytNew == null) {
        break missingId;
      }

      id = R.id.lyt_search;
      LinearLayout lytSearch = rootView.findViewById(id);
      if (lytSearch == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView rlvContent = rootView.findViewById(id);
      if (rlvContent == null) {
        break missingId;
      }

      id = R.id.sl_history_all;
      ShadowLayout slHistoryAll = rootView.findViewById(id);
      if (slHistoryAll == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = rootView.findViewById(id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_new;
      TextView txtNew = rootView.findViewById(id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.view_hot;
      View viewHot = rootView.findViewById(id);
      if (viewHot == null) {
        break missingId;
      }

      id = R.id.view_new;
      View viewNew = rootView.findViewById(id);
      if (viewNew == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned non-null views.
      return new ActBbsAttentionCarBinding((ConstraintLayout) rootView, bbsMe, bbsRefreshLayout,
          btnPublishTopic, imgClose, lytHot, lytNew, lytSearch, rlvContent, slHistoryAll, tvSearch,
          txtHot, txtNew, txtType, viewHot, viewNew);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
