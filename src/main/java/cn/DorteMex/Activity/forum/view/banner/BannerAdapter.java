/*
 * Feeds a RecyclerView rank banner in which all items share one view type, taken from the
 * adapter-wide BannerType. Comment and Value use their own card layouts, and every other type,
 * None included, gets the login card. In the two login types setList replaces the data with a
 * single blank model so that exactly one login card shows. Binding dispatches on the holder class,
 * and the login card's click reads the current type to pick its tracking event before opening the
 * login route.
 */
package cn.DorteMex.Activity.forum.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSRankCommentBannerViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSRankValueBannerViewHolder;
import cn.DorteMex.Activity.forum.model.BBSRankListModel;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.bbs.R;

import app.bbs.helper.CommentRankTracker;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns this value's ordinal for every position; setBannerType does not
     * notify the adapter.
     */
    private BannerType bannerType = BannerType.None;

    private Context mContext;


    public BannerType getBannerType() {
        return bannerType;
    }

    /**
     * The inner login holder uses this to read the type at click time rather than at bind time.
     */
    public static BannerType getBannerTypeOf(@NotNull BannerAdapter adapter) {
        return adapter.getBannerType();
    }

    /**
     * onCreateViewHolder compares view types with these ordinals, so the layout mapping follows
     * the order of the constants.
     */
    public static enum BannerType {
        None, Comment, Value, CommentLogin, ValueLogin
    }

    public void setBannerType(BannerType bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * getList returns this list itself, so changes made through it bypass notifyDataSetChanged.
     */
    private List<BBSRankListModel> mList = new ArrayList<>();


    public BannerAdapter(BannerType bannerType, Context context) {
        this.bannerType = bannerType;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return bannerType.ordinal();
    }

    public List<BBSRankListModel> getList() {
        return mList;
    }

    public void setList(List<BBSRankListModel> list) {

        // In the login types the argument is ignored and the data becomes one blank model;
        // otherwise a non-empty list is added after the existing items, and null or empty input
        // changes nothing apart from the refresh.
        if (bannerType == BannerType.CommentLogin || bannerType == BannerType.ValueLogin) {
            mList.clear();
            BBSRankListModel model = new BBSRankListModel();
            mList.add(model);
        } else {
            if (list != null && !list.isEmpty()) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class; each one binds the model at the same position.
        if (holder instanceof BBSRankCommentBannerViewHolder) {
            ((BBSRankCommentBannerViewHolder) holder).onBind(position, mList.get(position));
        } else if (holder instanceof BBSRankValueBannerViewHolder) {
            ((BBSRankValueBannerViewHolder) holder).onBind(position, mList.get(position));
        } else if (holder instanceof BBSRankLoginBannerViewHolder) {
            ((BBSRankLoginBannerViewHolder) holder).onBind(position, mList.get(position));
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (viewType == BannerType.Comment.ordinal()) {

            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_rank_banner_comment_layout, parent, false);
            // Replaces the inflated layout params so that each card fills the banner both ways.
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BBSRankCommentBannerViewHolder(root, mContext);
        } else if (viewType == BannerType.Value.ordinal()) {

            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_rank_banner_value_layout, parent, false);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BBSRankValueBannerViewHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_ran_banner_login_layout, parent, false);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BBSRankLoginBannerViewHolder(root);
        }
    }

    /**
     * An inner class, so that the click handler can reach BannerAdapter.this.
     */
    public class BBSRankLoginBannerViewHolder extends RecyclerView.ViewHolder {
        public THDesignButtonView buttonView;

        public BBSRankLoginBannerViewHolder(View view) {
            super(view);
            buttonView = view.findViewById(R.id.btn_rank_login);

        }

        public void onBind(int position, BBSRankListModel rankListModel) {
            // A new listener replaces the previous one on each bind.
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A fast repeat click is still recorded by the Sensors tracker but reports
                    // nothing and does not open the login route.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Only the two login types send a ranking event; any other type goes to login
                    // without one.
                    if (getBannerTypeOf(BannerAdapter.this) == BannerType.CommentLogin) {
                        CommentRankTracker.Tracker.reportRankingLoginClick();
                    } else if (getBannerTypeOf(BannerAdapter.this) == BannerType.ValueLogin) {
                        CommentRankTracker.Tracker.reportRankingValueLoginClick();
                    }
                    AppRouter.openUrl(itemView.getContext(), FilterRouterAtivityEnums.login.getFormat());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
