/*
 * Shows a list of member rights in an AdapterView at two entries per row, each row holding a left
 * and a right card with an icon, title, footer text and an optional top-right mark. getCount turns
 * the list size into a row count, optionally capped by limitCount. getView uses getItem to take
 * entries 2i and 2i+1 for row i, and getItem returns null past the end, so a missing card is
 * hidden. Tapping a card either opens the entry's button URL through AppRouter or passes the
 * entry's id to the registered CouponActionListener.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.CouponActionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BlackVipPermissionAdapter extends BaseAdapter {

    /**
     * Holds single entries, not rows; row i shows entries 2i and 2i+1.
     */
    public List<MemberGradeRightsBean> data;
    public Context mContext;
    public LayoutInflater layoutInflater;
    private GlideImageLoader imageLoaderUtil;
    private CouponActionListener holderCallBack;
    /**
     * A value of zero or below means rows are not capped; -1 is the starting value.
     */
    private int limitCount = -1;
    /**
     * Every newly inflated row is given this width.
     */
    private int itemWidth;

    public BlackVipPermissionAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        imageLoaderUtil = GlideImageLoader.withContext(context);
        // A quarter of AppState.launchCount after taking off twice 16dp. For example, with 1080
        // and 16dp at 48px, (1080 - 96) / 4 = 246.
        itemWidth = (AppState.launchCount - DisplayUtil.dpToPxStatic(16.0F) * 2) / 4;
    }

    public void addData(List<MemberGradeRightsBean> data) {
        // A null or empty list is ignored and triggers no refresh.
        if (null != data && data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // The adapter refreshes only when something was actually removed.
        if (this.data != null && this.data.size() > 0) {
            this.data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Rounds up, so 4 entries give 2 rows and 5 give 3. A positive limitCount then caps the
        // result, e.g. 5 entries with limitCount 2 give 2 rows.
        int count = 0;
        if (this.data == null) {
            return count;
        }
        if (this.data.size() % 2 == 0) {
            count = this.data.size() / 2;
        } else {
            count = (this.data.size() + 1) / 2;
        }
        if (limitCount > 0) {
            return Math.min(count, limitCount);
        }
        return count;

    }

    public List<MemberGradeRightsBean> getData() {
        return data;
    }

    @Override
    public MemberGradeRightsBean getItem(int i) {
        // 一排展示两个
        if (i >= data.size()) return null;
        // Indexes entries, not rows. An index at or past the end of the list gives null, which
        // getView treats as an empty card.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A new row gets its holder stored under a keyed tag and gets the fixed width; a recycled
        // row reuses both.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_black_vip_permission, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(cn.dortemex.kf.R.id.image_tag_id, viewHolder);
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            viewHolder = (ViewHolder) view.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }

        // Positions past the row count come back unfilled, and position 3 also has its fixed width
        // set again.
        if (i >= getCount()) {
            if (i == 3) {
                view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }


        // For row 2 these are entries 4 and 5. With only 5 entries, item2 is null and its card is
        // made INVISIBLE, so it keeps its space.
        final MemberGradeRightsBean item1 = getItem(i * 2);
        final MemberGradeRightsBean item2 = getItem(i * 2 + 1);
        final String prompt = "可领取";

        if (item1 != null) {
            viewHolder.item1.setVisibility(View.VISIBLE);
            imageLoaderUtil.loadSimple(item1.getRightsImg(), viewHolder.imgIcon1);
            viewHolder.tvTitle1.setText(item1.getRightsName());
            viewHolder.tvDescription1.setText(item1.getFootTile());

            // The mark shows only for status "1", using the entry's promptTag or the default
            // prompt when promptTag is empty. Any other status hides the mark.
            if (TextUtils.equals(item1.getRightsStatus(), "1")) {
                viewHolder.tvTopRightMark1.setText(TextUtils.isEmpty(item1.getPromptTag()) ? prompt : item1.getPromptTag());
                viewHolder.tvTopRightMark1.setVisibility(View.VISIBLE);

            } else {
                viewHolder.tvTopRightMark1.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled card acts on its current entry.
            viewHolder.item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionClick(item1);
                }
            });
        } else {
            viewHolder.item1.setVisibility(View.INVISIBLE);
        }


        if (item2 != null) {
            viewHolder.item2.setVisibility(View.VISIBLE);
            imageLoaderUtil.loadSimple(item2.getRightsImg(), viewHolder.imgIcon2);
            viewHolder.tvTitle2.setText(item2.getRightsName());
            viewHolder.tvDescription2.setText(item2.getFootTile());

            if (TextUtils.equals(item2.getRightsStatus(), "1")) {
                viewHolder.tvTopRightMark2.setText(!TextUtils.isEmpty(item2.getPromptTag()) ? item2.getPromptTag() : prompt);
                viewHolder.tvTopRightMark2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTopRightMark2.setVisibility(View.GONE);
            }

            viewHolder.item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionClick(item2);
                }
            });
        } else {
            viewHolder.item2.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * A non-empty btnUrl takes priority and is opened. Otherwise the listener, if one is set, gets
     * the entry id with true, and a null item does nothing.
     */
    private void permissionClick(MemberGradeRightsBean item) {
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getBtnUrl())) {
            AppRouter.openUrl(mContext, item.getBtnUrl());

        } else {
            if (holderCallBack != null) {
                holderCallBack.onStateChanged(item.getId(), true);
            }
        }
    }

    public void setData(List<MemberGradeRightsBean> data) {
        // Contents are replaced only for a non-empty list. Null or empty input keeps the current
        // entries, so emptying the adapter goes through clear().
        if (null != data && data.size() > 0) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            } else {
                this.data.clear();
            }
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setHolderCallBack(CouponActionListener holderCallBack) {
        this.holderCallBack = holderCallBack;
    }

    /**
     * Does not refresh the view; setLimitCountNotify is the variant that redraws.
     */
    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setLimitCountNotify(int limitCount) {
        // The refresh is skipped when the cap is unchanged.
        if (this.limitCount == limitCount) return;
        setLimitCount(limitCount);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields. The containers use ids from
     * cn.dortemex.kf.R, and the inner views use ids from cn.DorteMex.android.R.
     */
    public class ViewHolder {
        @BindView(cn.dortemex.kf.R.id.item1)
        public View item1;

        @BindView(R.id.img_icon1)
        public ImageView imgIcon1;

        @BindView(R.id.tv_top_right_mark1)
        public TextView tvTopRightMark1;

        @BindView(R.id.tv_title1)
        public TextView tvTitle1;

        @BindView(R.id.tv_description1)
        public TextView tvDescription1;

        @BindView(cn.dortemex.kf.R.id.item2)
        public View item2;

        @BindView(R.id.img_icon2)
        public ImageView imgIcon2;

        @BindView(R.id.tv_top_right_mark2)
        public TextView tvTopRightMark2;

        @BindView(R.id.tv_title2)
        public TextView tvTitle2;

        @BindView(R.id.tv_description2)
        public TextView tvDescription2;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
