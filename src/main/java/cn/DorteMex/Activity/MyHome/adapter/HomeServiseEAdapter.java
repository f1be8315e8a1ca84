/*
 * Lays out home-page floors in two shapes chosen by each AdvertiseFloor's IsReadChild value. Value
 * 1 gets a cover image above a horizontal MiaoShaScrollView of child products, and value 2 gets a
 * taller cover with a countdown badge. Taps on a cover or on a child product go to the
 * HomeViewListener given to setListener, which is checked for null at each tap. getListHight adds
 * up the expected row heights from the same screen-width ratios that getView applies.
 */
package cn.DorteMex.Activity.MyHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.homeModel.entity.TwoFloorChild;
import cn.DorteMex.Activity.MyHome.homeView.HomeViewListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.MiaoShaScrollView;
import cn.DorteMex.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeServiseEAdapter extends BaseAdapter {
    /**
     * May stay null; click handlers then do nothing.
     */
    private HomeViewListener listener;
    public void setListener(HomeViewListener listener) {
        this.listener = listener;
    }
    private List<AdvertiseFloor> mLists;
    private Context context;
    private LayoutInflater inflate;
    private ImageLoader imageLoader;

    public HomeServiseEAdapter(Context mContext) {
        super();
        this.context = mContext;
        mLists = new ArrayList<>();
        this.inflate = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance(context);
    }

    /**
     * Appends to the current items and leaves refreshing to the caller; call clear first to
     * replace the contents.
     */
    public void setData(List<AdvertiseFloor> mLists) {
        if (mLists != null) {
            if (this.mLists == null) {
                this.mLists = new ArrayList<>();
            }
            this.mLists.addAll(mLists);
        }
    }

    public void clear() {
        mLists.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mLists.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getViewTypeCount() {
        // Three types, one per branch in getView, so the list only recycles a row into a position
        // of the same shape.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int isReadChild = mLists.get(position).getIsReadChild();
        // Maps IsReadChild 1 to type 0, 2 to type 1 and every other value to type 2; for example,
        // 0 and 5 both give type 2.
        return isReadChild == 1 ? 0 : (isReadChild == 2 ? 1 : 2);
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        HomeServiseEViewHolder holder = null;
        final AdvertiseFloor advertiseFloor = mLists.get(position);
        int isReadChild = advertiseFloor.getIsReadChild();
        // Reuse relies on the recycled view having been inflated for the same isReadChild value,
        // which the reported view types guarantee.
        if (view == null) {
            holder = new HomeServiseEViewHolder();
            // Any value other than 1 or 2 gets an empty placeholder view.
            switch (isReadChild) {
                case 1:
                    view = inflate.inflate(R.layout.item_home_service_e3, null);
                    holder.coverImage = findView(view, R.id.cover_img2);
                    holder.miaoShaScrollView = findView(view, R.id.MiaoSha_ScrollView);
                    holder.miaoShaLayout = findView(view, R.id.miaosha);
                    view.setTag(holder);
                    break;
                case 2:
                    view = inflate.inflate(R.layout.item_home_service_e2, null);
                    holder.coverImage = findView(view, R.id.cover_img);
                    holder.overTimeText = findView(view, R.id.over_time);
                    holder.timeLayout = findView(view, R.id.time_la);
                    view.setTag(holder);
                    break;
                default:
                    view = new View(context);
                    view.setTag(holder);
                    break;
            }
        } else {
            holder = (HomeServiseEViewHolder) view.getTag();
        }

        // The placeholder type is not bound to any data, so it stays blank.
        switch (isReadChild) {
            case 1:
                initCaseOne(holder, advertiseFloor);
                break;
            case 2:
                initCaseTwo(holder, advertiseFloor);
                break;
        }

        return view;
    }

    private void initCaseTwo(HomeServiseEViewHolder holder, final AdvertiseFloor advertiseFloor) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
        params.width = ScreenUtil.screenWidth;
        float cache = (float) ScreenUtil.screenWidth;
        // Cover height is 224/360 of the screen width, which is 672 for a 1080 px screen.
        params.height = (int) (224.0F * cache / 360.0F);
        holder.coverImage.setLayoutParams(params);
        // When tapped, passes action 0 and this floor to the listener.
        holder.coverImage.setOnClickListener(new FloorClickListener(2, 0, advertiseFloor));
        imageLoader.loadImage(advertiseFloor.getIcoimgurl(), holder.coverImage, ScreenUtil.screenWidth, params.height);
        RelativeLayout.LayoutParams timeLayoutParams = (RelativeLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        // The bottom margin scales with the width too: 1080 * 14 / 360 = 42 px.
        timeLayoutParams.setMargins(0, 0, 0, (((int) cache) * 14) / 360);
        holder.timeLayout.setLayoutParams(timeLayoutParams);
        // Hours left before the floor's Overtime; zero or less hides the badge.
        int overTimeHourse = TimeUtil.getRemainingHours(advertiseFloor.getOvertime());
        if (overTimeHourse > 0) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            String dateTemp;
            // Splits the hours into days and hours; for example, 50 hours becomes 2天2小时.
            dateTemp = (overTimeHourse / 24 + "天" + overTimeHourse % 24 + "小时");
            holder.overTimeText.setText(dateTemp);
        } else {
            holder.timeLayout.setVisibility(View.GONE);
        }
    }

    private void initCaseOne(HomeServiseEViewHolder holder, final AdvertiseFloor advertiseFloor) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
        params.width = ScreenUtil.screenWidth;
        // Uses a design base 750 px wide: 1080 / 750 * 270 = 388.8, truncated to 388.
        params.height = (int) (ScreenUtil.screenWidth / 750f * 270);
        LogUtil.d("-------params.height initCaseOne--------"+params.height);
        holder.coverImage.setLayoutParams(params);
        holder.coverImage.setOnClickListener(new FloorClickListener(1, 0, advertiseFloor));
        imageLoader.loadImage(advertiseFloor.getIcoimgurl(), holder.coverImage, ScreenUtil.screenWidth, params.height);
        List<TwoFloorChild> childs = advertiseFloor.getProducts();
        // A fresh child adapter is built on every bind, so the scroll view shows the current
        // floor's products even in a recycled row.
        final ServiceEChildAdapter childAdapter = new ServiceEChildAdapter(context);
        childAdapter.setData(childs);
        holder.miaoShaScrollView.initDatas(childAdapter);
        // Resets any horizontal offset that a recycled row still holds from its previous floor.
        holder.miaoShaScrollView.scrollTo(0, 0);
        holder.miaoShaScrollView.setOnItemClickListener(new MiaoShaScrollView.MiaoShaItemClickListener() {
            @Override
            public void onClick(View itemView, int praentPosition) {
                // Looks up the tapped product by its position in this bind's child adapter.
                TwoFloorChild twoFloorChild = (TwoFloorChild) childAdapter.getItem(praentPosition);
                if (listener != null) {
                    listener.onEChildAction(praentPosition, twoFloorChild);
                }
            }

        });
    }

    public int getListHight() {
        int count = mLists.size();
        int listViewHigh = 0;
        for (int j = 0; j < count; j++) {
            int height = 0;
            int id = mLists.get(j).getIsReadChild();
            // Must mirror the layouts in getView; values other than 1 and 2 add 0, matching the
            // empty placeholder.
            switch (id) {
                case 1: {

                    float cache = (float) ScreenUtil.screenWidth / 750;
                    int imgHeight = (int) (270 * cache);
                    int tabHeight = (int) (221 * cache);
                    // 10 dp and 50 dp are added on top of the scaled image and tab heights; on a
                    // 1080 px screen the scale is 1.44, giving 388 + 318 px plus those two.
                    height = DensityUtil2.dp2px(context, 10f) + DensityUtil2.dp2px(context, 50f) + imgHeight + tabHeight;
                    LogUtil.d("-------params.height isReadChild 11111    --------"+height);
                    break;
                }
                case 2:
                    float cache = (float) ScreenUtil.screenWidth;
                    // Same 224/360 ratio as initCaseTwo, so both agree on 672 px for a 1080 px
                    // screen.
                    height = (int) (cache * 224.0F / 360.0F);
                    LogUtil.d("-------params.height isReadChild 22222    --------"+height);
                    break;
            }
            listViewHigh += height;

        }
        return listViewHigh;
    }

    /**
     * The unchecked cast takes its type from the assignment target, so a wrong id or view class
     * fails with a ClassCastException at the caller's assignment.
     */
    protected <T extends View> T findView(View view, int id) { //寻找View ,
        return (T) view.findViewById(id);
    }

    class HomeServiseEViewHolder {
        FrescoImageView coverImage;
        TextView overTimeText;
        LinearLayout miaoShaLayout;
        LinearLayout timeLayout;
        MiaoShaScrollView miaoShaScrollView;
    }

    /**
     * Holds the floor it was created for, so a click reports the floor bound at that time; each
     * bind sets a new listener on the cover.
     */
    class FloorClickListener implements View.OnClickListener {
        private int childType;
        private int action;
        private AdvertiseFloor floor;

        public FloorClickListener(int childType, int action, AdvertiseFloor floor) {
            this.childType = childType;
            this.action = action;
            this.floor = floor;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAction(action, floor);
            }
        }
    }
}
