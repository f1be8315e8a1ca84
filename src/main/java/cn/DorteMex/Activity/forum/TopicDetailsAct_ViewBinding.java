package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import xyz.bribeto.library.bang.SmallBangView;

/**
 * Binds the views and click handlers of TopicDetailsAct (ButterKnife's generated form; the tree had none). Every
 * bound view is required unless the field is @Nullable, so a missing id in the layout fails at bind time.
 */
public class TopicDetailsAct_ViewBinding implements Unbinder {
  private TopicDetailsAct target;

  private View ivGalleryView;

  private View publishView;

  private View imgShareView;

  private View keyboardPopupView;

  private View moreViewView;

  private View likeHeartView;

  private View viewCloseView;

  private View ivAuthorHeadView;

  private View tvAuthorNameView;

  private View cancelView;

  private View llLikeView;

  private View iftvCloseView;

  private View tvReplyView;

  private View llReplyView;

  private View clickToRefreshView;

  @UiThread
  public TopicDetailsAct_ViewBinding(TopicDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsAct_ViewBinding(final TopicDetailsAct target, View source) {
    this.target = target;

    View view;
    target.writeAnswer = Utils.findRequiredViewAsType(source, R.id.write_answer, "field 'writeAnswer'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
    target.iftv_zan = Utils.findRequiredViewAsType(source, R.id.iftv_zan, "field 'iftv_zan'", IconFontTextView.class);
    target.showPhotos = Utils.findRequiredViewAsType(source, R.id.show_photos, "field 'showPhotos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery' and method 'onClick'");
    target.iv_gallery = Utils.castView(view, R.id.iv_gallery, "field 'iv_gallery'", ImageView.class);
    ivGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prView = Utils.findRequiredViewAsType(source, R.id.pr_view, "field 'prView'", SmartRefreshLayout.class);
    target.llReplyView = Utils.findRequiredViewAsType(source, R.id.ll_reply_view, "field 'llReplyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", View.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_popup, "field 'keyboard_popup' and method 'onClick'");
    target.keyboard_popup = Utils.castView(view, R.id.keyboard_popup, "field 'keyboard_popup'", ImageView.class);
    keyboardPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_all_reply_tab = Utils.findRequiredViewAsType(source, R.id.ll_all_reply_tab, "field 'll_all_reply_tab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more_view, "field 'moreView' and method 'onClick'");
    target.moreView = Utils.castView(view, R.id.more_view, "field 'moreView'", FrameLayout.class);
    moreViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_heart, "field 'likeHeart' and method 'onClick'");
    target.likeHeart = Utils.castView(view, R.id.like_heart, "field 'likeHeart'", SmallBangView.class);
    likeHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close, "field 'view_close' and method 'onClick'");
    target.view_close = Utils.castView(view, R.id.view_close, "field 'view_close'", View.class);
    viewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list_is_null = Utils.findRequiredViewAsType(source, R.id.list_is_null, "field 'list_is_null'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_author_head, "field 'iv_author_head' and method 'onClick'");
    target.iv_author_head = Utils.castView(view, R.id.iv_author_head, "field 'iv_author_head'", CircularImage.class);
    ivAuthorHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tv_author_name' and method 'onClick'");
    target.tv_author_name = Utils.castView(view, R.id.tv_author_name, "field 'tv_author_name'", TextView.class);
    tvAuthorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iftv_close, "method 'onClick'");
    iftvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reply, "method 'onClick'");
    llReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_to_refresh, "method 'onClick'");
    clickToRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeAnswer = null;
    target.rvList = null;
    target.tv_reply_num = null;
    target.iftv_zan = null;
    target.showPhotos = null;
    target.iv_gallery = null;
    target.prView = null;
    target.llReplyView = null;
    target.publish = null;
    target.imgShare = null;
    target.keyboard_popup = null;
    target.ll_all_reply_tab = null;
    target.moreView = null;
    target.likeHeart = null;
    target.view_close = null;
    target.list_is_null = null;
    target.iv_author_head = null;
    target.tv_author_name = null;
    target.tv_car_type = null;
    target.tv_title = null;
    target.tv_like_num = null;

    ivGalleryView.setOnClickListener(null);
    ivGalleryView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    keyboardPopupView.setOnClickListener(null);
    keyboardPopupView = null;
    moreViewView.setOnClickListener(null);
    moreViewView = null;
    likeHeartView.setOnClickListener(null);
    likeHeartView = null;
    viewCloseView.setOnClickListener(null);
    viewCloseView = null;
    ivAuthorHeadView.setOnClickListener(null);
    ivAuthorHeadView = null;
    tvAuthorNameView.setOnClickListener(null);
    tvAuthorNameView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    iftvCloseView.setOnClickListener(null);
    iftvCloseView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    llReplyView.setOnClickListener(null);
    llReplyView = null;
    clickToRefreshView.setOnClickListener(null);
    clickToRefreshView = null;
  }
}
