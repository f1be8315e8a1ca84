package cn.DorteMex.Activity.forum.PersonalPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CircularImage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class BBSTechPersonalAct_ViewBinding implements Unbinder {
    private BBSTechPersonalAct target;
    private View backCloseView;
    private View rlTechRankingView;
    private View tvAllCommentsView;
    private View tvTechCommentsView;
    private View tvTechReplyView;
    private View imgTechHeadView;
    private View tvShopView;

    @UiThread
    public BBSTechPersonalAct_ViewBinding(BBSTechPersonalAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BBSTechPersonalAct_ViewBinding(final BBSTechPersonalAct target, View source) {
        this.target = target;
        View view;
        target.tvBestAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_best_answer_count, "field 'tvBestAnswerCount'", TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
        target.tvServeCount = Utils.findRequiredViewAsType(source, R.id.tv_serve_count, "field 'tvServeCount'", TextView.class);
        target.tv_vote_ranking = Utils.findRequiredViewAsType(source, R.id.tv_vote_ranking, "field 'tv_vote_ranking'", TextView.class);
        target.tv_province_ranking = Utils.findRequiredViewAsType(source, R.id.tv_province_ranking, "field 'tv_province_ranking'", TextView.class);
        target.tv_country_ranking = Utils.findRequiredViewAsType(source, R.id.tv_country_ranking, "field 'tv_country_ranking'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_tech_ranking, "field 'rl_tech_ranking' and method 'onClick'");
        target.rl_tech_ranking = Utils.castView(view, R.id.rl_tech_ranking, "field 'rl_tech_ranking'", RelativeLayout.class);
        this.rlTechRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
        target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
        this.tvShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rating_bar_tech_score = Utils.findRequiredViewAsType(source, R.id.rating_bar_tech_score, "field 'rating_bar_tech_score'", RatingBar.class);
        target.tv_tech_score1 = Utils.findRequiredViewAsType(source, R.id.tv_tech_score1, "field 'tv_tech_score1'", TextView.class);
        target.tv_tech_score2 = Utils.findRequiredViewAsType(source, R.id.tv_tech_score2, "field 'tv_tech_score2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tech_reply, "field 'tv_tech_reply' and method 'onClick'");
        target.tv_tech_reply = Utils.castView(view, R.id.tv_tech_reply, "field 'tv_tech_reply'", TextView.class);
        this.tvTechReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tech_comments, "field 'tv_tech_comments' and method 'onClick'");
        target.tv_tech_comments = Utils.castView(view, R.id.tv_tech_comments, "field 'tv_tech_comments'", TextView.class);
        this.tvTechCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_tech_reply = Utils.findRequiredViewAsType(source, R.id.rv_tech_reply, "field 'rv_tech_reply'", XRecyclerView.class);
        target.rv_tech_comments = Utils.findRequiredViewAsType(source, R.id.rv_tech_comments, "field 'rv_tech_comments'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_tech_head, "field 'imgTechHead' and method 'onClick'");
        target.imgTechHead = Utils.castView(view, R.id.img_tech_head, "field 'imgTechHead'", CircularImage.class);
        this.imgTechHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgTechLevel = Utils.findRequiredViewAsType(source, R.id.img_tech_level, "field 'imgTechLevel'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.dortemex.kefu.R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'tv_all_comments' and method 'onClick'");
        target.tv_all_comments = Utils.castView(view, R.id.tv_all_comments, "field 'tv_all_comments'", TextView.class);
        this.tvAllCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
        target.clickToRefresh = Utils.findRequiredViewAsType(source, R.id.click_to_refresh, "field 'clickToRefresh'", LinearLayout.class);
        target.refreshProgress = Utils.findRequiredViewAsType(source, R.id.refresh_progress, "field 'refreshProgress'", ProgressBar.class);
        target.singleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'singleImage'", ImageView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.listIsNullText = Utils.findRequiredViewAsType(source, R.id.list_is_null_text, "field 'listIsNullText'", TextView.class);
        target.listIsNull = Utils.findRequiredViewAsType(source, R.id.list_is_null, "field 'listIsNull'", LinearLayout.class);
        target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
        target.more_view = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'more_view'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_close, "field 'back_close' and method 'onClick'");
        target.back_close = Utils.castView(view, R.id.back_close, "field 'back_close'", ImageView.class);
        this.backCloseView = view;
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
        BBSTechPersonalAct target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;
        target.tvBestAnswerCount = null;
        target.tvAnswerCount = null;
        target.tvGoodAt = null;
        target.tvServeCount = null;
        target.tv_vote_ranking = null;
        target.tv_province_ranking = null;
        target.tv_country_ranking = null;
        target.rl_tech_ranking = null;
        target.tvShop = null;
        target.rating_bar_tech_score = null;
        target.tv_tech_score1 = null;
        target.tv_tech_score2 = null;
        target.tv_tech_reply = null;
        target.tv_tech_comments = null;
        target.rv_tech_reply = null;
        target.rv_tech_comments = null;
        target.imgTechHead = null;
        target.imgTechLevel = null;
        target.tvName = null;
        target.tv_all_comments = null;
        target.tvZanCount = null;
        target.clickToRefresh = null;
        target.refreshProgress = null;
        target.singleImage = null;
        target.emptyImage = null;
        target.listIsNullText = null;
        target.listIsNull = null;
        target.v_empty = null;
        target.more_view = null;
        target.title = null;
        target.back_close = null;
        this.backCloseView.setOnClickListener(null);
        this.backCloseView = null;
        this.rlTechRankingView.setOnClickListener(null);
        this.rlTechRankingView = null;
        this.tvAllCommentsView.setOnClickListener(null);
        this.tvAllCommentsView = null;
        this.tvTechCommentsView.setOnClickListener(null);
        this.tvTechCommentsView = null;
        this.tvTechReplyView.setOnClickListener(null);
        this.tvTechReplyView = null;
        this.imgTechHeadView.setOnClickListener(null);
        this.imgTechHeadView = null;
        this.tvShopView.setOnClickListener(null);
        this.tvShopView = null;
    }
}
