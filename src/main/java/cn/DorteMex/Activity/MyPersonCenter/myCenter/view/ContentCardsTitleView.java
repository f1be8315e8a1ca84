/*
 * Draws the title row of a content-card cell: a circle name, an optional cup image and a ranking
 * line. The cell framework calls cellInitialized first, which saves the cell's data only when the
 * cell is a ContentCardsTitleCell carrying a CircleInfoBean. postBindView then fills the views
 * from the saved data. init inflates the layout into this view and caches its child views once, at
 * construction.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ContentCardsTitleCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

public class ContentCardsTitleView extends RelativeLayout implements CellLifecycleListener {

    private THDesignTextView tvCardsTitle;
    private THDesignTextView tvCircleListName;
    private THDesignTextView tvCircleRanking;
    private ImageView imgCup;
    private LinearLayout circleListContainer;
    private QaInfo.CircleInfoBean circleInfo;
    private Context mContext;


    public ContentCardsTitleView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * A cell of another type or with another payload leaves the previously saved circleInfo in
     * place.
     */
    @Override
    public void cellInitialized(BaseCell baseCell) {
        // 获取cell对象
        if (baseCell instanceof ContentCardsTitleCell && baseCell.getT() instanceof QaInfo.CircleInfoBean) {
            circleInfo = (QaInfo.CircleInfoBean) baseCell.getT();
        }
    }

    public void init() {
        // Inflating with this view as root attaches the layout directly, so the cached views are
        // children of this view.
        View contentView = View.inflate(getContext(), R.layout.item_cell_qa_banner_title, this);
        tvCardsTitle = contentView.findViewById(R.id.content_cards_title);
        tvCircleListName = contentView.findViewById(R.id.tv_car_friends_circle_list_name);
        imgCup = contentView.findViewById(R.id.img_cup_car_friends_circle);
        tvCircleRanking = contentView.findViewById(R.id.tv_car_friends_circle_ranking);
        circleListContainer = contentView.findViewById(R.id.car_friends_circle_highlight_container);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void postBindView(BaseCell baseCell) {
        // Without saved data the views keep whatever state they already had.
        if (circleInfo == null){
            return;
        }
        if (!TextUtils.isEmpty(circleInfo.getCircleName())){
            tvCardsTitle.setVisibility(VISIBLE);
            tvCardsTitle.setText(circleInfo.getCircleName());
        }else {
            tvCardsTitle.setVisibility(GONE);
        }

        // The cup shows only when there is an image URL, which is loaded over a placeholder.
        if (!TextUtils.isEmpty(circleInfo.getReviewRankImg())) {
            ImageLoader2.withContext(mContext).loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.lable_zhanwei, circleInfo.getReviewRankImg(), imgCup);
            imgCup.setVisibility(VISIBLE);
        } else {
            imgCup.setVisibility(View.GONE);
        }

        // The ranking line hides only when both its text and its number are empty. If either is
        // set, both are written, and one may be empty.
        if(TextUtils.isEmpty(circleInfo.getReviewRankText()) && TextUtils.isEmpty(circleInfo.getReviewRankNum())) {
            circleListContainer.setVisibility(GONE);
        } else {
            circleListContainer.setVisibility(VISIBLE);
            tvCircleListName.setText(circleInfo.getReviewRankText());
            tvCircleRanking.setText(circleInfo.getReviewRankNum());
        }
    }

    /**
     * Nothing is reset on unbind, so the views keep their last content.
     */
    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
