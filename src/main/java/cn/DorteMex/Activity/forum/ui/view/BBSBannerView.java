/*
 * Renders one forum feed item as a full-width banner card in a cell-based list. The cell framework
 * first calls cellInitialized, which caches the item from a BBSFeedCell. It then calls
 * postBindView, which draws the cached item through bannerData and registers the view for clicks.
 * postUnBindView leaves the item in place, so a bind that runs before any cellInitialized call
 * leaves the card as it was.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import dimen.DimenUtil;

public class BBSBannerView extends ConstraintLayout implements CellLifecycleListener {

    private Context context;
    /**
     * View.inflate with this as root attaches the layout and returns this same view, so lookups
     * through itemView search this view's own children.
     */
    private View itemView;

    private ConstraintLayout parent;
    private ImageView img_banner;

    private TextView txt_subject;
    private LinearLayout lyt_live_status;
    private LottieAnimationView iv_room_status;
    private TextView tv_room_status;
    private TextView tv_live_look_num;
    private TextView txt_name;
    private TextView tv_live_praise_num;

    private BBSFeedTopicItemData data;

    public BBSBannerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        itemView = View.inflate(context, cn.DorteMex.android.R.layout.listitem_feed_bbs_banner, this);
        parent = itemView.findViewById(R.id.parent);
        img_banner = itemView.findViewById(cn.DorteMex.android.R.id.img_banner);
        txt_subject = itemView.findViewById(cn.DorteMex.android.R.id.txt_subject);

        lyt_live_status = itemView.findViewById(cn.DorteMex.android.R.id.lyt_live_status);
        iv_room_status = itemView.findViewById(cn.DorteMex.android.R.id.iv_room_status);
        tv_room_status = itemView.findViewById(cn.DorteMex.android.R.id.tv_room_status);
        tv_live_look_num = itemView.findViewById(cn.DorteMex.android.R.id.tv_live_look_num);
        txt_name = itemView.findViewById(cn.DorteMex.android.R.id.txt_name);
        tv_live_praise_num = itemView.findViewById(cn.DorteMex.android.R.id.tv_live_praise_num);

        // Nothing else in this class changes these live-status views, so they stay hidden for
        // every item.
        lyt_live_status.setVisibility(GONE);
        tv_live_look_num.setVisibility(GONE);
        tv_live_praise_num.setVisibility(GONE);
    }

    public void bannerData() {
        if(data == null) return;
        // The params object is edited in place, and the height is derived from the width so the
        // banner keeps a fixed shape.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(context);
        layoutParams.height = layoutParams.width - DimenUtil.dp2px(32f);
        // Integer math that multiplies before dividing: with a 1080 px screen and 32 dp at 96 px,
        // height is (1080 - 96) * 258 / 1080 = 235 px.
        layoutParams.height = layoutParams.height * 258 / 1080;
        // With no cover URL, a placeholder drawable replaces any image left over from an earlier
        // item.
        if (!TextUtils.isEmpty(data.getCover_image_url())) {
            GlideImageLoader.withContext(context)
                    .loadWithRoundedCorners(data.getCover_image_url(), img_banner, 0, 4, GlideRoundTransform.CornerType.ALL);
        } else {
            img_banner.setImageResource(R.drawable.zhanwei);
        }
        // Feed type 2 hides the title row, and every other type shows it.
        if (data.getFeed_type() == 2) {
            txt_name.setVisibility(GONE);
        } else {
            txt_name.setVisibility(VISIBLE);
            // An empty title clears whatever text the recycled view already had.
            if (!TextUtils.isEmpty(data.getTitle())) {
                txt_name.setText(data.getTitle());
            } else {
                txt_name.setText("");
            }
        }
        // Only types 4 and 5 get a fixed label text; all other types hide the label, so a recycled
        // view does not keep an old one.
        if (data.getFeed_type() == 4) {
            txt_subject.setVisibility(VISIBLE);
            txt_subject.setText("话题");
        } else if (data.getFeed_type() == 5) {
            txt_subject.setVisibility(VISIBLE);
            txt_subject.setText("口碑榜");
        } else {
            txt_subject.setVisibility(GONE);
        }
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // Cells of any other type leave the previous data in place, so the next bind redraws the
        // earlier item.
        if (cell instanceof BBSFeedCell) {
            data = ((BBSFeedCell) cell).getFeedBean();
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        bannerData();
        // Registers this view as the cell's click target after the content is drawn; this view
        // passes 0 where the board sort views pass 1.
        cell.setOnClickListener(this,0);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
