/*
 * Footer row for one section of forum search results; the type code fixed at construction picks
 * the section: 5 boards, 15 topics, 25 articles. bind sets the section label and a click action on
 * the "more" area. For boards, the click toggles the section in place through
 * StickItemClickListener, flips the expand flag on the given SearchBBSModel and rotates the arrow.
 * For topics and articles, it opens BBSSearchListAct with the keyword and a type of "topic" or
 * "article".
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import common.support.outline.helper.ActivityNavigator2;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSSearchListAct;
import cn.DorteMex.Activity.forum.adapter.SearchBBSAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.StickItemClickListener;
import cn.DorteMex.Activity.forum.model.SearchBBSModel;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SearchBBSBottomVH extends BaseViewHolder {
    private LinearLayout moreLayout;
    private ImageView arrowIcon;
    private TextView moreText;
    /**
     * Section code; both the label chosen in bind and the click action switch on it, and other
     * values get neither.
     */
    int type;

    public SearchBBSBottomVH(View itemView, int type) {
        super(itemView);
        this.type = type;
        moreLayout = (LinearLayout) findView(R.id.ll_check_more);
        moreText = (TextView) findView(R.id.tv_check_more);
        arrowIcon = (ImageView) findView(R.id.img_check_more);
    }

    public void setMoreVisibility(int visibility) {
        moreLayout.setVisibility(visibility);
    }

    public void bind(String keyword, int position, List<SearchBBSModel> tempModels, SearchBBSAdapter.OnItemClickListener listener, StickItemClickListener listener1, SearchBBSModel searchBBSModel) {
        // An empty keyword returns before the label and listener are set, so a reused holder keeps
        // those from its previous bind.
        if (TextUtils.isEmpty(keyword)) return;
        switch (type) {
            case 5:
                setMoreText("相关版块");
                // The board footer appears only when there are more than six boards: 7 shows it, 6
                // hides it. Topic and article footers keep their current visibility, which only
                // setMoreVisibility changes.
                if (tempModels.size() > 6) {
                    setMoreVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    setMoreVisibility(View.GONE);
                }
                break;
            case 15:
                setMoreText("相关帖子");
                break;
            case 25:
                setMoreText("相关文章");
                break;
        }
        // A new Intent and bundle are built on each click, but only the topic and article cases
        // use them.
        moreLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), BBSSearchListAct.class);
            Bundle bundle = ActivityNavigator2.bundleOf("keywords", keyword);
            switch (type) {
                case 5:
                    // The board toggle reads the flag on searchBBSModel to pick a direction, so
                    // that model must hold the section's state between binds. Nothing happens when
                    // listener1 is null.
                    if (listener1 != null) {
                        if (searchBBSModel.isExpandMore()) {
                            listener1.onCollapse(position, tempModels);
                            searchBBSModel.setExpandMore(false);
                            // The collapse animation starts at 180 degrees, where the expand
                            // left the arrow.
                            animateArrow(180f, 0f);
                            moreText.setText("查看更多相关版块");
                        } else {
                            listener1.onExpand(position, tempModels);
                            searchBBSModel.setExpandMore(true);
                            animateArrow(0f, 180f);
                            moreText.setText("收起更多相关版块");
                        }
                    }
                    break;
                case 15:
                    bundle.putString("type", "topic");
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    break;
                case 25:
                    bundle.putString("type", "article");
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Fills the check_more string resource with the section label and shows it. A later board
     * toggle replaces this text with the expand or collapse wording.
     */
    private void setMoreText(String tips) {
        String check = String.format(getActivity().getResources().getString(R.string.check_more), ActivityNavigator2.concat(tips, ""));
        moreText.setText(check);
    }

    /**
     * Rotates the arrow from one angle to the other, in degrees, over 300 ms with deceleration.
     * Each click starts a new animator, and every frame sets the rotation absolutely.
     */
    private void animateArrow(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowIcon.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

}
