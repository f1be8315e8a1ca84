/*
 * Renders a live-room card in the forum feed. cellInitialized captures the post data from a
 * BBSFeedCell, and postBindView hands it to bindData, which fills the cover, anchor, status badge,
 * counts and up to two product previews. bindData hides the status views and product cards and
 * clears the viewer count before deciding what to show, so a recycled view does not keep the
 * previous room's state. The card's own click handler ignores fast double clicks and otherwise
 * passes a fixed message to NotifyMsgHelper.x.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.common.LiveUtils;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.Activity.live.entity.RoomProductsEntity;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;
import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

public class BBSLiveView extends LinearLayout implements View.OnClickListener, CellLifecycleListener{

    private Context           context;
    private View              itemView;
    private ImageView iv_live_logo;
    private TextView tv_live_title;
    private TextView tv_live_nickname;
    private TextView tv_live_praise_num;
    private CircularImage iv_live_head;
    private TextView tv_live_look_num;
    private LottieAnimationView iv_room_status;
    private TextView tv_room_status;

    private CardView rl_live_goods_one;
    private CardView rl_live_goods_two;
    private ImageView iv_live_goods_one;
    private TextView tv_live_goods_price;
    private ImageView iv_live_goods_two;
    private TextView tv_live_goods_num;


    /**
     * Set in cellInitialized and read in postBindView. It stays null when the cell is not a
     * BBSFeedCell, in which case bindData returns without touching the views.
     */
    private BBSFeedTopicItemData topicDetailBean;

    public BBSLiveView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        itemView = View.inflate(context, R.layout.listitem_bbs_live_list_show, this);
        iv_live_logo = itemView.findViewById(R.id.iv_live_logo);
        tv_live_title = itemView.findViewById(R.id.tv_live_title);
        tv_live_nickname =  itemView.findViewById(R.id.tv_live_nickname);
        tv_live_praise_num = itemView.findViewById(R.id.tv_live_praise_num);
        iv_live_head = itemView.findViewById(R.id.iv_live_head);
        tv_live_look_num = itemView.findViewById(R.id.tv_live_look_num);
        iv_room_status = itemView.findViewById(R.id.iv_room_status);
        tv_room_status = itemView.findViewById(R.id.tv_room_status);

        rl_live_goods_one = itemView.findViewById(R.id.rl_live_goods_one);
        rl_live_goods_two = itemView.findViewById(R.id.rl_live_goods_two);
        iv_live_goods_one = itemView.findViewById(R.id.iv_live_goods_one);
        tv_live_goods_price = itemView.findViewById(R.id.tv_live_goods_price);
        iv_live_goods_two = itemView.findViewById(R.id.iv_live_goods_two);
        tv_live_goods_num = itemView.findViewById(R.id.tv_live_goods_num);
    }


    /**
     * Returns at once on null data. getStyle() and getStatistics() are then dereferenced without
     * checks, so callers must supply both.
     */
    public  void bindData(BBSFeedTopicItemData data){
        if (data==null){
            return;
        }
        tv_live_title.setText(data.getTitle());
        tv_live_nickname.setText(data.getAnchor_nickname());

        ImageLoader2.withContext(itemView.getContext())
                .loadWithRoundedCorners(data.getStyle().getRoomCoverUrl(),iv_live_logo,0, 4, GlideRoundTransform.CornerType.LEFT);

        ImageLoader2.createForContext(itemView.getContext())
                .loadWithErrorAndSize(cn.dortemex.kf.R.drawable.ic_live_head,cn.dortemex.kf.R.drawable.ic_live_head,data.getAnchor_icon_url(),iv_live_head);

        // Resets before the status branches, so a status other than WAIT, LIVING or TERMINATION
        // leaves both badges hidden and the count empty.
        iv_room_status.setVisibility(GONE);
        tv_room_status.setVisibility(GONE);
        tv_live_look_num.setText("");

        // WAIT shows a blue "预告" text badge, and TERMINATION shows a dark "回放" badge. LIVING shows
        // the Lottie status view instead of text.
        if (TextUtils.equals("WAIT",data.getRoom_status())){
                tv_room_status.setVisibility(VISIBLE);
                tv_room_status.setText("预告");
                tv_room_status.setBackgroundResource(cn.dortemex.kf.R.drawable.live_rect_blue);

        }else if (TextUtils.equals("LIVING",data.getRoom_status())){
                iv_room_status.setVisibility(View.VISIBLE);
                // The viewer count is set only for LIVING and TERMINATION. For other statuses it
                // stays empty.
                tv_live_look_num.setText(String.format("%s人 观看", data.getStatistics().getMax_audience_count()));
        }else if (TextUtils.equals("TERMINATION",data.getRoom_status())){
                tv_room_status.setVisibility(View.VISIBLE);
                tv_room_status.setText("回放");
                tv_room_status.setBackgroundResource(R.drawable.live_rect_blue_dark);
                tv_live_look_num.setText(String.format("%s人 已看", data.getStatistics().getMax_audience_count()));
        }


        // A new listener replaces the previous one on each bind. ClickUtil.isFastDoubleClick
        // filters out repeated taps.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastDoubleClick()) {
                    NotifyMsgHelper.x(context, "该功能已下线");
                }
            }
        });


        tv_live_praise_num.setText(LiveUtils.formatCount(data.getStatistics().getLike_count()));

        // Both product cards start hidden, so a null or empty list shows none, one product shows
        // only the first card, and two or more show both.
        rl_live_goods_one.setVisibility(GONE);
        rl_live_goods_two.setVisibility(GONE);

        List<RoomProductsEntity> products = data.getProducts();
        if (products!=null&&products.size()>=1){
            rl_live_goods_one.setVisibility(VISIBLE);
            RoomProductsEntity productsEntity = products.get(0);
            ImageLoader2.createForContext(itemView.getContext())
                    .loadWithErrorAndSize(cn.dortemex.kf.R.drawable.lable_zhanwei,cn.dortemex.kf.R.drawable.lable_zhanwei,productsEntity.getThumbnail_url(),iv_live_goods_one);
            tv_live_goods_price.setText(productsEntity.getActual_price_vernacular());

            if (products.size()>=2){
                rl_live_goods_two.setVisibility(VISIBLE);
                RoomProductsEntity productsEntity2 = products.get(1);
                ImageLoader2.createForContext(itemView.getContext())
                        .setLowQualityMode(true)
                        .loadWithErrorAndSize(cn.dortemex.kf.R.drawable.lable_zhanwei,cn.dortemex.kf.R.drawable.lable_zhanwei,productsEntity2.getThumbnail_url(),iv_live_goods_two);
                // The total product count goes on the second card above "宝贝" on a new line, so a
                // count of 12 shows "12\n宝贝". It is only set when at least two products exist.
                tv_live_goods_num.setText(String.format("%s\n宝贝", data.getStatistics().getProduct_count()));
            }
        }
    }

    /**
     * Only keeps a reference to the cell's data; binding to views waits for postBindView.
     */
    @Override
    public void cellInitialized(BaseCell baseCell) {
        // 持有Cell中的帖子数据
        if(baseCell instanceof BBSFeedCell){

            BBSFeedCell feedCell = (BBSFeedCell) baseCell;
            topicDetailBean = feedCell.getFeedBean();
        }
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // 绑定view时，将cell数据与view绑定
        bindData(topicDetailBean);
        // After filling the views, registers this view with the cell through setOnClickListener,
        // passing a fixed value of 1.
        baseCell.setOnClickListener(this, 1);
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
    }

    @Override
    public void onClick(View view) {

    }
}
