/*
 * Backs the member mall list: one header row built from a UserModel, followed by one row per
 * MyCenterConfig whose module type picks the view holder. The header is bound from userModel and
 * the listener, and module rows from their config and the same listener. setUserInfo and
 * updateUserIntegral refresh only row 0. Data positions are shifted by one throughout, so
 * getItemType, getDataCount and bindListItem must stay consistent with each other.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listener.CenterActionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder.BannerViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder.GridCouponViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder.MallHeadViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder.MallOneAndFourViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder.MallOneAndTwoViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder.ModuleViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.adapter.LoadState;
import cn.DorteMex.util.StringUtils;

public class MemberMallAdapter extends BaseRecyclerAdapter2<MyCenterConfig> {
    /**
     * Stays null until setUserInfo is called; the header binds whatever is here, possibly null,
     * and updateUserIntegral edits it in place.
     */
    private UserModel userModel;
    private CenterActionListener callback;

    public MemberMallAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
        // Footer state "loading more" (0x22), then the footer is turned off: the mall does not page.
        setLoadState(LoadState.STATE_LOADING_MORE);
        setFooterEnabled(false);
    }

    public void setUserInfo(UserModel userModel) {
        this.userModel = userModel;
        // Only the header depends on userModel, so only row 0 is redrawn.
        notifyItemChanged(0);
    }

    public void updateUserIntegral(int userIntegral) {
        // Without a user model there is nothing to update, so the integral is dropped rather than
        // a new model being created.
        if (userModel == null) {
            return;
        }
        this.userModel.setUserIntegral(String.valueOf(userIntegral));
        notifyItemChanged(0);
    }

    /** Footer state while a page of modules loads (shown only if the footer is enabled). */
    public void setLoading(boolean loading) {
        setLoadState(loading ? LoadState.STATE_LOADING_MORE : LoadState.STATE_DEFAULT);
    }

    public void setUserStateListener(CenterActionListener callback) {
        this.callback = callback;
    }

    // position 0 is the user info header, the configs follow it
    @Override
    public int getItemType(int i) {
        // Type 0 is reserved for the header; every other row takes its type from the config one
        // slot earlier, e.g. row 3 reads data[2].
        if (i == 0) {
            return 0;
        } else {
            return data.get(i - 1).getModuleType();
        }
    }

    @Override
    public int getDataCount() {
        // The extra one is the header, so an empty data list still yields a single header row.
        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Types 1 and 6 share the horizontal layout but use different holders; types 2 and 3 share
        // the banner layout and differ only in the mode passed as the second argument.
        if (i == 0) {
            return new MallHeadViewHolder(StringUtils.inflate(viewGroup, R.layout.item_layout_mmall_userinfo, viewGroup, false));
        } else if (i == 1) {
            return new MallOneAndFourViewHolder(StringUtils.inflate(viewGroup, R.layout.item_layout_mmall_horiz, viewGroup, false));
        } else if (i == 2) {
            return new BannerViewHolder(StringUtils.inflate(viewGroup, R.layout.item_layout_mmall_banner, viewGroup, false), 0);
        } else if (i == 3) {
            return new BannerViewHolder(StringUtils.inflate(viewGroup, R.layout.item_layout_mmall_banner, viewGroup, false), 1);
        } else if (i == 4) {
            return new GridCouponViewHolder(StringUtils.inflate(viewGroup, R.layout.item_layout_mmall_grid_coupon, viewGroup, false));
        } else if (i == 6) {
            return new MallOneAndTwoViewHolder(StringUtils.inflate(viewGroup, R.layout.item_layout_mmall_horiz, viewGroup, false));
        }
        return null;
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder viewHolder, int i) {
        // Row 0 gives -1 here, which leaves configDao null; the range check also stops a row past
        // the data from throwing.
        int dataPosition = i - 1;
        MyCenterConfig configDao = null;
        if (dataPosition >= 0 && dataPosition < data.size()) {
            configDao = data.get(dataPosition);
        }

        if (viewHolder instanceof MallHeadViewHolder) {
            ((MallHeadViewHolder) viewHolder).bind(userModel, callback);

        } else if (viewHolder instanceof ModuleViewHolder) {
            // A row without a config, or whose config has no module content, is still bound, with
            // null, rather than skipped, leaving the empty case to the holder.
            if (configDao == null || configDao.getMyCenterModule() == null) {
                ((ModuleViewHolder) viewHolder).bindData(null, callback);
            } else {
                ((ModuleViewHolder) viewHolder).bindData(configDao, callback);
            }
        }

    }
}
