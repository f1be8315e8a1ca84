/*
 * Renders a vertical list that mixes image banners (LiveCmsData) and live-room cards
 * (LiveRoomInfo) inside a vlayout DelegateAdapter. One untyped list holds both kinds of item, and
 * getItemViewType picks the holder type from each element's class. onCreateViewHolder and
 * onBindViewHolder then cast back to that class, and binding tags each row view with its link or
 * room id. Clicks pass a fast-click guard, send a "clickListing" analytics event through
 * reportCmsClick or reportRoomClick, and then open the banner link or show a toast for rooms.
 */
package cn.DorteMex.Activity.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflater;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.live.entity.LiveCmsData;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.Activity.live.entity.RoomProductsEntity;
import cn.DorteMex.Activity.live.helper.LiveNumberFormat;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.kf.R;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListShowAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    // holds both LiveCmsData banners and LiveRoomInfo rooms
    private List items = new ArrayList<>();

    /**
     * Status values are matched against getRoomStatus() with TextUtils.equals, which is null-safe,
     * so a null status matches no branch and the card gets no badge.
     */
    private final String waitStatus = "WAIT";
    private final String pauseStatus = "PAUSE";
    private final String livingStatus = "LIVING";
    private final String terminationStatus = "TERMINATION";

    private final String brandType = "BRAND";
    private final String serviceType = "SERVICE";
    private final String marketingType = "MARKETING";

    /**
     * Every element that is not a LiveCmsData gets roomViewType and is later cast to LiveRoomInfo,
     * so the list must hold only these two classes.
     */
    private final int imageViewType = 1;
    private final int roomViewType = 2;
    private Context context;
    private String source;

    public LiveListShowAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-column linear section is enough because each row spans the full width.
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than imageViewType gets the room layout.
        if (imageViewType == viewType) {
            return new LiveListImgViewHolder(ViewInflater.inflate(parent, cn.DorteMex.android.R.layout.listitem_live_list_show_img, parent, false));
        } else {
            return new LiveListViewHolder(ViewInflater.inflate(parent, cn.DorteMex.android.R.layout.listitem_live_list_show, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof LiveCmsData) {
            return imageViewType;
        } else {
            return roomViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class always matches the item at this position, because the view type was
        // derived from that same item.
        if (holder instanceof LiveListImgViewHolder) {
            // The banner link is stored as the row tag only when it is non-empty.
            if (!TextUtils.isEmpty(((LiveCmsData) items.get(position)).getLink())) {
                holder.itemView.setTag(R.id.item_key, ((LiveCmsData) items.get(position)).getLink());
            }
            ((LiveListImgViewHolder) holder).bind((LiveCmsData) items.get(position));
        } else if (holder instanceof LiveListViewHolder) {
            ((LiveListViewHolder) holder).bind((LiveRoomInfo) items.get(position));
            // The room id is stored under the same tag key that banners use for their link.
            holder.itemView.setTag(R.id.item_key, ((LiveRoomInfo) items.get(position)).getId());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Appends to the current contents. Null or empty input is ignored and sends no change
     * notification.
     */
    public void addItems(List<LiveRoomInfo> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only when something was actually removed.
     */
    public void clearItems() {
        if (items != null && items.size() > 0) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself. It may also contain LiveCmsData entries added through
     * setItems, and changes made through it bypass notifyDataSetChanged.
     */
    public List<LiveRoomInfo> getItems() {
        return items;
    }

    /**
     * Replaces the whole contents. Because null or empty input is ignored, this cannot empty the
     * adapter; clearItems does that.
     */
    public void setItems(List items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public class LiveListImgViewHolder extends BaseViewHolder {

        ImageView coverView;

        public LiveListImgViewHolder(View itemView) {
            super(itemView);
            coverView = getView(cn.DorteMex.android.R.id.iv_live_list_show);
        }

        public void bind(final LiveCmsData data) {
            // The same drawable serves as both the loading placeholder and the error image.
            ImageLoader.with(context).load(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                    data.getImageUrl(), coverView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A fast repeat click is still passed to the analytics tracker but does
                    // nothing else.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Reporting and routing happen only for banners with a link. The position is
                    // read at click time, so it reflects any later shifts in the list.
                    if (!TextUtils.isEmpty(data.getLink())) {
                        reportCmsClick(data, getAdapterPosition());
                        RouterUtil.open(itemView.getContext(), data.getLink());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public class LiveListViewHolder extends BaseViewHolder {

        ImageView logoView, goodsOneImage, goodsTwoImage;

        TextView titleView, nicknameView, praiseView, lookNumView, goodsNumView, priceView,
                statusView;

        CircularImage headView;
        LottieAnimationView statusAnimation;

        CardView goodsOneCard, goodsTwoCard;

        public LiveListViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = getView(cn.DorteMex.android.R.id.iv_live_logo);
            titleView = getView(cn.DorteMex.android.R.id.tv_live_title);
            nicknameView = getView(cn.DorteMex.android.R.id.tv_live_nickname);
            praiseView = getView(cn.DorteMex.android.R.id.tv_live_praise_num);
            headView = getView(cn.DorteMex.android.R.id.iv_live_head);
            lookNumView = getView(cn.DorteMex.android.R.id.tv_live_look_num);
            statusAnimation = getView(cn.DorteMex.android.R.id.iv_room_status);
            statusView = getView(cn.DorteMex.android.R.id.tv_room_status);
            goodsOneCard = getView(cn.DorteMex.android.R.id.rl_live_goods_one);
            goodsTwoCard = getView(cn.DorteMex.android.R.id.rl_live_goods_two);
            goodsOneImage = getView(cn.DorteMex.android.R.id.iv_live_goods_one);
            priceView = getView(cn.DorteMex.android.R.id.tv_live_goods_price);
            goodsTwoImage = getView(cn.DorteMex.android.R.id.iv_live_goods_two);
            goodsNumView = getView(cn.DorteMex.android.R.id.tv_live_goods_num);
        }

        /**
         * Recycled holders keep the state of the previous room, so every view whose content
         * depends on the data is reset or rewritten here.
         */
        public void bind(final LiveRoomInfo data) {
            titleView.setText(data.getTitle());
            nicknameView.setText(data.getAnchorNickname());
            // The room must have a non-null style object, because its cover URL is read from it.
            ImageLoader.with(context).load(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                    data.getStyle().getRoomCoverUrl(), logoView);

            ImageLoader.of(context).load(R.drawable.ic_live_head, R.drawable.ic_live_head,
                    data.getAnchorIconUrl(), headView);

            // Hides both badges and blanks the count first, so a recycled card never shows the
            // previous room's status.
            statusAnimation.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            lookNumView.setText("");
            // PAUSE has no branch: both badges stay hidden and lookNumView stays empty.
            if (TextUtils.equals(waitStatus, data.getRoomStatus())) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("预告");
                statusView.setBackgroundResource(R.drawable.live_rect_blue);
                // An upcoming room shows its scheduled time range instead of an audience count.
                lookNumView.setText(StringUtil.formatStartTime(data.getActionTime()) + "-" + StringUtil.formatEndTime(data.getFinishTime()));
            } else if (TextUtils.equals(livingStatus, data.getRoomStatus())) {
                statusAnimation.setVisibility(View.VISIBLE);
                // For a live room, a maxAudienceCount of 1200 yields "1200人 观看".
                lookNumView.setText(String.format("%s人 观看", data.getStatistics().getMaxAudienceCount()));
            } else if (TextUtils.equals(terminationStatus, data.getRoomStatus())) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("回放");
                statusView.setBackgroundResource(cn.DorteMex.android.R.drawable.live_rect_blue_dark);
                // A finished room uses the same count but with the "已看" wording and a dark badge.
                lookNumView.setText(String.format("%s人 已看", data.getStatistics().getMaxAudienceCount()));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The click is reported before the toast. Rooms open nothing; the user only
                    // sees an "offline" notice.
                    reportRoomClick(data, getAdapterPosition());
                    NotifyMsgHelper.showToast(mContext, "该功能已下线");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // getStatistics() is dereferenced here and in the status branches, so every room needs
            // statistics.
            praiseView.setText(LiveNumberFormat.formatCount(data.getStatistics().getLikeCount()));


            // Both product cards are hidden first, and the early returns leave them that way. No
            // products hides both, one product shows only the first card, and two or more show
            // both.
            goodsOneCard.setVisibility(View.GONE);
            goodsTwoCard.setVisibility(View.GONE);
            List<RoomProductsEntity> products = data.getProducts();
            if (products == null || products.size() < 1) {
                return;
            }
            goodsOneCard.setVisibility(View.VISIBLE);
            RoomProductsEntity entity = products.get(0);
            ImageLoader.of(context).load(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, entity.getThumbnailUrl(), goodsOneImage);
            // Only the first product's price is displayed.
            priceView.setText(entity.getActualPriceVernacular());

            if (products.size() < 2) {
                return;
            }
            goodsTwoCard.setVisibility(View.VISIBLE);
            RoomProductsEntity twoEntity = products.get(1);
            // The second thumbnail is loaded with animation turned off.
            ImageLoader.of(context).setDontAnimate(true).load(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, twoEntity.getThumbnailUrl(), goodsTwoImage);
            // A productCount of 5 gives "5\n宝贝", which renders the count and the label on two
            // lines.
            goodsNumView.setText(String.format("%s\n宝贝", data.getStatistics().getProductCount()));
        }
    }

    /**
     * 直播列表图片点击上报
     */
    private void reportCmsClick(LiveCmsData data, int adapterPosition) {
        // The link serves as both item id and click URL. A JSONException is reported and printed,
        // and the click handling continues afterwards.
        try {
            JSONObject extendParams = new JSONObject();
            extendParams.put("pageUrl", "/bbs/liveList");
            extendParams.put("itemIdStr", StringUtil.nullToEmpty(data.getLink()));
            extendParams.put("clickUrl", StringUtil.nullToEmpty(data.getLink()));
            extendParams.put("itemIndex", adapterPosition);
            EventTracker.getInstance().track("clickListing", extendParams);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 直播间点击上报
     */
    private void reportRoomClick(LiveRoomInfo data, int adapterPosition) {
        try {
            JSONObject extendParams = new JSONObject();
            extendParams.put("pageUrl", "/bbs/liveList");
            extendParams.put("itemIdStr", StringUtil.nullToEmpty(data.getId()));
            // The click URL is a route built from the room id. A null id is concatenated as the
            // text "null" here, while itemIdStr gets an empty string.
            extendParams.put("clickUrl", "tuhu:/bbs/live?roomId=" + data.getId());
            extendParams.put("itemIndex", adapterPosition);
            EventTracker.getInstance().track("clickListing", extendParams);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

}
