/*
 * Binds the views of a TopicDetailsFM layout to the fragment's fields and routes taps on some of
 * them to target.onClick. The constructor looks up each id in the given root. The lookup helpers
 * throw if a required id is missing or the view has a different type, so the layout must contain
 * every id used here. Clickable views are also kept in this object's own fields, because unbind
 * needs them to remove the listeners after it has cleared the fragment's fields. Construct once
 * per view hierarchy and call unbind once when the views go away.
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

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.forum.view.BBSUserLabelLayout;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.kf.R;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class TopicDetailsFM_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It becomes null in unbind, which is how a second unbind is
     * detected.
     */
    public TopicDetailsFM target;
    /**
     * Views that have a click listener, kept only so unbind can detach it. Several of them have no
     * field in the fragment at all.
     */
    public View rlTitleView;
    public View tvTopicReportView;
    public View imgShareView;
    public View slViewMoreView;
    public View tvReplyView;
    public View llProductView;
    public View lytAttentionView;
    public View llPushCircleGroupView;
    public View closeView;
    public View shareWxView;
    public View sharePyqView;
    public View sharePosterView;
    public View likeView;
    public View replyView;
    public View clickToRefreshView;
    public View iconPushCloseView;

    /**
     * Must run on the UI thread. source is the root searched for every id below.
     */
    @UiThread
    public TopicDetailsFM_ViewBinding(final TopicDetailsFM target, View source) {
        this.target = target;

        // Views with no click handler are looked up and cast in one call.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
        target.rl_share = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        // Reused for each clickable view. Each one is looked up first and cast separately, so the
        // same reference can also take a listener.
        View view;
        // The description string names the field and method, and appears in the error thrown when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'onClick'");
        target.rl_title = Utils.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        rlTitleView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the main thread has run the
        // re-enable it posted, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter, so this listener holds the fragment
                // even after this.target is cleared; this is why unbind removes every listener.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_topic_report, "field 'tvTopicReport' and method 'onClick'");
        // Stored as a plain View, so no cast is done and no type check can fail.
        target.tvTopicReport = view;
        tvTopicReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Ids come from several R classes, but each must still exist in the layout passed as
        // source.
        target.ll_topic_detail_user_label = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_topic_detail_user_label, "field 'll_topic_detail_user_label'", BBSUserLabelLayout.class);
        target.iv_author_head = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_author_head, "field 'iv_author_head'", CircularImage.class);
        target.tv_author_name = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_author_name, "field 'tv_author_name'", TextView.class);
        target.ll_item_label_group = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_item_label_group, "field 'll_item_label_group'", RelativeLayout.class);
        target.iftv_zan = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iftv_zan, "field 'iftv_zan'", LottieAnimationView.class);
        target.tv_like_num = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
        target.tv_reply_num = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = view;
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.sl_view_more, "field 'sl_view_more' and method 'onClick'");
        // castView throws if the view at this id is not a ShadowLayout.
        target.sl_view_more = Utils.castView(view, cn.DorteMex.android.R.id.sl_view_more, "field 'sl_view_more'", ShadowLayout.class);
        slViewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list and the refresh layout are bound as fields only, with no click routing.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.prView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.pr_view, "field 'prView'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_reply, "field 'tv_reply' and method 'onClick'");
        target.tv_reply = Utils.castView(view, cn.DorteMex.android.R.id.tv_reply, "field 'tv_reply'", TextView.class);
        tvReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_product = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_product, "field 'tv_product'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_product, "field 'll_product' and method 'onClick'");
        target.ll_product = Utils.castView(view, R.id.ll_product, "field 'll_product'", LinearLayout.class);
        llProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.lyt_attention, "field 'lyt_attention' and method 'onClick'");
        target.lyt_attention = Utils.castView(view, cn.DorteMex.android.R.id.lyt_attention, "field 'lyt_attention'", LinearLayout.class);
        lytAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.text_attention = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.text_attention, "field 'text_attention'", TextView.class);
        target.zan_anim = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.zan_anim, "field 'zan_anim'", ImageView.class);
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_push_circle_group, "field 'll_push_circle_group' and method 'onClick'");
        target.ll_push_circle_group = Utils.castView(view, cn.DorteMex.android.R.id.ll_push_circle_group, "field 'll_push_circle_group'", RelativeLayout.class);
        llPushCircleGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id comes from the bbs module's R class, unlike the ids around it.
        target.ll_top_honor_tag = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.ll_top_honor_tag, "field 'll_top_honor_tag'", LinearLayout.class);
        target.tv_top_honor_circle_name = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_top_honor_circle_name, "field 'tv_top_honor_circle_name'", THDesignTextView.class);
        // From here on, views only forward taps. Their descriptions name just the method, and the
        // fragment gets no field for them.
        view = Utils.findRequiredView(source, R.id.iftv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Share, like, reply, refresh and push-close taps all go to the same onClick, which
        // receives the tapped view to tell them apart.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_share_wx, "method 'onClick'");
        shareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_share_pyq, "method 'onClick'");
        sharePyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_share_poster, "method 'onClick'");
        sharePosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_like, "method 'onClick'");
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_reply, "method 'onClick'");
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.click_to_refresh, "method 'onClick'");
        clickToRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.icon_push_close, "method 'onClick'");
        iconPushCloseView = view;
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
        TopicDetailsFM target = this.target;
        // Calling unbind a second time throws here, because target is nulled before any field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field assigned in the constructor is reset, so the fragment holds no
        // views after unbind.
        target.head = null;
        target.rl_share = null;
        target.rl_title = null;
        target.tvTopicReport = null;
        target.ll_topic_detail_user_label = null;
        target.iv_author_head = null;
        target.tv_author_name = null;
        target.ll_item_label_group = null;
        target.iftv_zan = null;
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
        target.text_attention = null;
        target.zan_anim = null;
        target.ll_push_circle_group = null;
        target.ll_top_honor_tag = null;
        target.tv_top_honor_circle_name = null;

        // Each listener holds the fragment, so it is removed from its view; otherwise the views
        // would keep the fragment reachable.
        rlTitleView.setOnClickListener(null);
        rlTitleView = null;
        tvTopicReportView.setOnClickListener(null);
        tvTopicReportView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        slViewMoreView.setOnClickListener(null);
        slViewMoreView = null;
        tvReplyView.setOnClickListener(null);
        tvReplyView = null;
        llProductView.setOnClickListener(null);
        llProductView = null;
        lytAttentionView.setOnClickListener(null);
        lytAttentionView = null;
        llPushCircleGroupView.setOnClickListener(null);
        llPushCircleGroupView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        sharePyqView.setOnClickListener(null);
        sharePyqView = null;
        sharePosterView.setOnClickListener(null);
        sharePosterView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        replyView.setOnClickListener(null);
        replyView = null;
        clickToRefreshView.setOnClickListener(null);
        clickToRefreshView = null;
        iconPushCloseView.setOnClickListener(null);
        iconPushCloseView = null;
    }
}
