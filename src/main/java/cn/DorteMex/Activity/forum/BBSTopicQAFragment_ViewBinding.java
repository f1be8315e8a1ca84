/*
 * Binds the views of a BBSTopicQAFragment from its root view onto the fragment's fields by
 * resource id. Clicks on eleven of those views go to target.onClick through debouncing listeners.
 * Each lookup is required, so a missing id or a wrong view type throws while the fragment's view
 * is being bound. unbind reverses all of it: it clears the fragment's fields, detaches each
 * listener and drops the fragment, so it can run only once per binding.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.bribeto.library.bang.SmallBangView;

public class BBSTopicQAFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private BBSTopicQAFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. For iftv_close, ll_reply
   * and ll_like these are the only references, since the fragment has no field for them.
   */
  private View viewMore;

  private View viewAuthorHead;

  private View viewAuthorName;

  private View viewImgShare;

  private View viewSlViewMore;

  private View viewTvReply;

  private View viewLlProduct;

  private View viewLytAttention;

  private View viewIftvClose;

  private View viewLlReply;

  private View viewLlLike;

  /**
   * Uses ButterKnife's Utils, which throws IllegalStateException naming the quoted field or method
   * when an id is not found in source or the view is not of the expected class.
   */
  @UiThread
  public BBSTopicQAFragment_ViewBinding(final BBSTopicQAFragment target, View source) {
    this.target = target;

    // Reused for each view that has both a click listener and, in most cases, a field.
    View view;
    // Views without a click handler are found and cast in one step.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // moreView takes the plain View, with no cast, unlike the fields bound through castView.
    view = Utils.findRequiredView(source, R.id.more_view, "field 'moreView' and method 'onClick'");
    target.moreView = view;
    viewMore = view;
    // Every listener calls the same target.onClick, so the fragment must tell clicks apart by the
    // view's id. The debouncing base drops a repeat click that arrives before its reset has run on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iftv_more_dot = Utils.findRequiredViewAsType(source, R.id.iftv_more_dot, "field 'iftv_more_dot'", IconFontTextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_author_head, "field 'iv_author_head' and method 'onClick'");
    // The view is looked up once and then cast, so the field and the listener share one view
    // object.
    target.iv_author_head = Utils.castView(view, R.id.iv_author_head, "field 'iv_author_head'", CircularImage.class);
    viewAuthorHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tv_author_name' and method 'onClick'");
    target.tv_author_name = Utils.castView(view, R.id.tv_author_name, "field 'tv_author_name'", TextView.class);
    viewAuthorName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iftv_zan = Utils.findRequiredViewAsType(source, R.id.iftv_zan, "field 'iftv_zan'", IconFontTextView.class);
    target.likeHeart = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'likeHeart'", SmallBangView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = view;
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_view_more, "field 'sl_view_more' and method 'onClick'");
    target.sl_view_more = Utils.castView(view, R.id.sl_view_more, "field 'sl_view_more'", ShadowLayout.class);
    viewSlViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.prView = Utils.findRequiredViewAsType(source, R.id.pr_view, "field 'prView'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'onClick'");
    target.tv_reply = Utils.castView(view, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    viewTvReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'll_product' and method 'onClick'");
    target.ll_product = Utils.castView(view, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    viewLlProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_attention, "field 'lyt_attention' and method 'onClick'");
    target.lyt_attention = Utils.castView(view, R.id.lyt_attention, "field 'lyt_attention'", LinearLayout.class);
    viewLytAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iftv_follow_car = Utils.findRequiredViewAsType(source, R.id.iftv_follow_car, "field 'iftv_follow_car'", IconFontTextView.class);
    target.text_attention = Utils.findRequiredViewAsType(source, R.id.text_attention, "field 'text_attention'", TextView.class);
    target.reply_anim = Utils.findRequiredViewAsType(source, R.id.reply_anim, "field 'reply_anim'", ImageView.class);
    target.zan_anim = Utils.findRequiredViewAsType(source, R.id.zan_anim, "field 'zan_anim'", ImageView.class);
    // Listener only: no field in the fragment refers to this view.
    view = Utils.findRequiredView(source, R.id.iftv_close, "method 'onClick'");
    viewIftvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reply, "method 'onClick'");
    viewLlReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSTopicQAFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even while the rest is being
    // cleared.
    this.target = null;

    // Dropping the view references means the fragment no longer holds its old views after
    // unbinding.
    target.head = null;
    target.rl_share = null;
    target.rl_title = null;
    target.moreView = null;
    target.iftv_more_dot = null;
    target.tv_car_type = null;
    target.iv_author_head = null;
    target.tv_author_name = null;
    target.iftv_zan = null;
    target.likeHeart = null;
    target.tv_like_num = null;
    target.tv_reply_num = null;
    target.imgShare = null;
    target.sl_view_more = null;
    target.rvList = null;
    target.prView = null;
    target.tv_reply = null;
    target.tv_product = null;
    target.ll_product = null;
    target.lyt_attention = null;
    target.iftv_follow_car = null;
    target.text_attention = null;
    target.reply_anim = null;
    target.zan_anim = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the fragment.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewAuthorHead.setOnClickListener(null);
    viewAuthorHead = null;
    viewAuthorName.setOnClickListener(null);
    viewAuthorName = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewSlViewMore.setOnClickListener(null);
    viewSlViewMore = null;
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
    viewLlProduct.setOnClickListener(null);
    viewLlProduct = null;
    viewLytAttention.setOnClickListener(null);
    viewLytAttention = null;
    viewIftvClose.setOnClickListener(null);
    viewIftvClose = null;
    viewLlReply.setOnClickListener(null);
    viewLlReply = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
  }
}
