/*
 * Builds the home page floor list, drawing each AdvertiseFloor row in one of two layouts chosen by
 * its getIsReadChild value. Type 1 shows a wide cover over a horizontal MiaoShaScrollView filled
 * by a new ServiceEChildAdapter. Type 2 shows a taller cover with a remaining-time label. Cover
 * taps go to the AdvertiseFloorListener through FloorClickListener, and child taps go through the
 * scroll view's item listener; both reach it only once setListener has been called. getListHight
 * adds up the same per-type heights, so a caller can size the list without measuring it.
 */
package cn.DorteMex.Activity.MyHome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyHome.listener.AdvertiseFloorListener;
import cn.DorteMex.Activity.MyHome.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.entity.TwoFloorChild;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.MiaoShaScrollView;
import cn.DorteMex.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderServiseAdapter extends BaseAdapter {

    public static boolean isImagview = false;
    private List<AdvertiseFloor> mLists;
    private LayoutInflater inflate;
    private Context context;
    /**
     * Holder of the row being bound. getView reassigns it on every call, so it only has meaning
     * during that call.
     */
    private FloorViewHolder viewHolder = null;
    private ImageLoader imgLoader;
    /**
     * Type of the row most recently bound, overwritten on each getView call.
     */
    public int isReadChild;
    private AdvertiseFloorListener listener;
    /**
     * Largest name height any child adapter has reported. The callbacks only ever raise it, and
     * clear leaves it as it is. priceHeight works the same way for prices.
     */
    public int nameHeight;
    public int priceHeight;


    static class FloorViewHolder {
        public LinearLayout info1Layout;
        public LinearLayout info2Layout;
        public FrescoImageView coverImg1;//封面
        public FrescoImageView coverImg2;
        public MiaoShaScrollView miaoShaScrollView;
        public TextView overTime;
        public LinearLayout miaoShaLayout;
        public LinearLayout timeLayout;
    }

    public OrderServiseAdapter(Context con) {
        super();
        this.context = con;
        mLists = new ArrayList<>();
        inflate = LayoutInflater.from(con);
        imgLoader = ImageLoader.getInstance(con);
    }

    public void setListener(AdvertiseFloorListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without notifying, so the list redraws only on the next notifyDataSetChanged; null
     * is ignored.
     */
    public void setData(List<AdvertiseFloor> data) {
        if (data != null) {
            if (mLists == null) {
                mLists = new ArrayList<AdvertiseFloor>();
            }
            mLists.addAll(data);
        }
    }

    /**
     * 清楚内容
     ***/
    public void clear() {
        // Notifies right away so the list drops its rows.
        mLists.clear();
        this.notifyDataSetChanged();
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
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        // Inflation happens only when there is no recycled view. One layout holds both floor
        // variants, and the switch below shows one of them.
        if (arg1 == null) {
            viewHolder = new FloorViewHolder();
            arg1 = inflate.inflate(R.layout.order_item_home_service, arg2, false);
            viewHolder.info1Layout = (LinearLayout) findView(arg1, R.id.Layout_Order_info1);
            viewHolder.info2Layout = (LinearLayout) findView(arg1, R.id.Layout_Order_info2);
            viewHolder.coverImg1 = (FrescoImageView) findView(arg1, R.id.Order_info_cover_img1);
            viewHolder.miaoShaScrollView = (MiaoShaScrollView) findView(arg1,
                    R.id.Order_info_MiaoSha_ScrollView);
            viewHolder.miaoShaLayout = (LinearLayout) findView(arg1,
                    R.id.Order_info_miaosha);
            viewHolder.coverImg2 = (FrescoImageView) findView(arg1, R.id.Order_info_cover_img2);
            viewHolder.overTime = (TextView) findView(arg1, R.id.Order_info_over_time);
            viewHolder.timeLayout = (LinearLayout) findView(arg1, R.id.Order_info_time_la);
            arg1.setTag(viewHolder);
        } else {
            viewHolder = (FloorViewHolder) arg1.getTag();
        }
        AdvertiseFloor bean = mLists.get(arg0);
        isReadChild = bean.getIsReadChild();
        LogUtil.log("isReadChild:" + isReadChild);

        // Values other than 1 and 2 touch nothing, so a recycled row keeps the layout and content
        // it showed before.
        switch (isReadChild) {
            case 1:
                viewHolder.info1Layout.setVisibility(View.VISIBLE);
                viewHolder.info2Layout.setVisibility(View.GONE);
                // The scroll view's tag records which row it is bound to.
                viewHolder.miaoShaScrollView.setTag(arg0);
                initCaseOne(viewHolder, bean);
                break;
            case 2:
                viewHolder.info1Layout.setVisibility(View.GONE);
                viewHolder.info2Layout.setVisibility(View.VISIBLE);
                initCaseTwo(viewHolder, bean);
                break;
        }
        return arg1;
    }

    private void initCaseOne(FloorViewHolder view, AdvertiseFloor bean) {
        RelativeLayout.LayoutParams layoutParams = null;
        layoutParams = (RelativeLayout.LayoutParams) view.coverImg1.getLayoutParams();
        layoutParams.width = ScreenUtil.screenWidth;
        // The cover keeps a 750:270 ratio: a 1080-pixel screen gives 1080/750*270 = 388.8, cut to
        // 388.
        int coverHeight = (int) ((float) ScreenUtil.screenWidth / 750 * 270);
        layoutParams.height = coverHeight;
        LogUtil.logVerbose("-------params.height initCaseOne--------"
                + layoutParams.height + "----" + coverHeight);
        view.coverImg1.setLayoutParams(layoutParams);
        // Action 0 is what a cover tap reports to the listener, together with this floor.
        view.coverImg1.setOnClickListener(new FloorClickListener(1, 0, bean));
        imgLoader.loadImage(bean.getIcoimgurl(), view.coverImg1, ScreenUtil.screenWidth, coverHeight);
        view.coverImg1.setVisibility(View.VISIBLE);

        // A new child adapter is built on every bind. Its height callbacks feed nameHeight and
        // priceHeight in this adapter.
        final ServiceEChildAdapter childAdapter = new ServiceEChildAdapter(context);
        if (bean != null && bean.getProducts() != null) {
            childAdapter.setData(bean.getProducts());
            childAdapter.setNotifyHeightListen(new ServiceEChildAdapter.NotifyHeightListener() {
                @Override
                public void onNameHeightChanged(int height) {
                    LogUtil.log("----postNameHeight--height------"
                            + height);
                    if (nameHeight < height) {
                        nameHeight = height;
                    }
                }

                @Override
                public void onPriceHeightChanged(int height) {
                    LogUtil.log("----postPriceHeight--height------"
                            + height);
                    if (priceHeight < height) {
                        priceHeight = height;
                    }
                }
            });

            if (view.miaoShaScrollView != null) {
                view.miaoShaScrollView.initDatas(childAdapter);
                // Returns a recycled scroll view to its start, so a reused row doesn't open
                // mid-scroll.
                view.miaoShaScrollView.scrollTo(0, 0);
                view.miaoShaScrollView
                        .setOnItemClickListener(new MiaoShaScrollView.OnItemClickListener() {

                            @Override
                            public void onClick(View view, int position) {
                                // The position comes from the scroll view and is looked up in this
                                // bind's child adapter, so the item matches the products just set.
                                TwoFloorChild child = (TwoFloorChild) childAdapter.getItem(position);
                                if (listener != null) {
                                    listener.onItemClick(position, child);
                                }
                            }
                        });
            } else {
                LogUtil.log("子模块为空了");
            }

        }
    }

    private void initCaseTwo(FloorViewHolder view, AdvertiseFloor bean) {
        RelativeLayout.LayoutParams layoutParams = null;
        layoutParams = (RelativeLayout.LayoutParams) view.coverImg2.getLayoutParams();
        layoutParams.width = ScreenUtil.screenWidth;
        // Ratio 360:224, so a 1080-pixel screen gives 1080*224/360 = 672.
        int coverHeight = (int) ((float) ScreenUtil.screenWidth * 224 / 360);
        layoutParams.height = coverHeight;
        LogUtil.logVerbose("-------params.height initCaseTwo--------"
                + layoutParams.height);
        view.coverImg2.setLayoutParams(layoutParams);
        view.coverImg2.setOnClickListener(new FloorClickListener(2, 0, bean));
        imgLoader.loadImage(bean.getIcoimgurl(), view.coverImg2, ScreenUtil.screenWidth, coverHeight);
        view.coverImg2.setVisibility(View.VISIBLE);


        // With no end time the countdown layout is hidden.
        if (!TextUtils.isEmpty(bean.getOvertime())) {
            try {
                // Whole hours are split into days and leftover hours, so 50 hours reads 2天2小时.
                // Zero or negative hides both the label and the whole type-2 block. Any exception
                // is only printed and leaves visibilities as they were.
                int hours = TimeUtil.getRemainingHours(bean.getOvertime());
                if (hours <= 0) {
                    view.timeLayout.setVisibility(View.GONE);
                    view.info2Layout.setVisibility(View.GONE);
                } else {
                    view.timeLayout.setVisibility(View.VISIBLE);
                    view.info2Layout.setVisibility(View.VISIBLE);
                    view.overTime
                            .setText(hours / 24 + "天" + (hours % 24) + "小时");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.timeLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Unchecked generic cast: a wrong target type surfaces as a ClassCastException where the
     * result is assigned.
     */
    protected <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Forwards a cover tap to the adapter's listener as action plus floor, and does nothing while
     * no listener is set.
     */
    class FloorClickListener implements View.OnClickListener {
        private int type;
        private int action;
        private AdvertiseFloor floor;

        public FloorClickListener(int type, int action, AdvertiseFloor floor) {
            this.type = type;
            this.action = action;
            this.floor = floor;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onAction(action, floor);
            }
        }
    }

    /**
     * 计算广告 基础数据
     */
    public int getListHight() {
        // Sums each floor's height with the formulas getView uses. Type 2 is its cover alone, 672
        // on a 1080 screen. Type 1 is the 388 cover, plus DensityUtil's pixels for 10 and 50, plus
        // the 318 child cell. Other types add 0, and an empty list returns 0.
        int hight = 0;
        int listSize = mLists.size();
        if (listSize > 0) {
            for (int i = 0; i < listSize; i++) {
                int temp = 0;
                int coverHeight = 0;
                AdvertiseFloor bean = mLists.get(i);
                switch (bean.getIsReadChild()) {
                    case 1:
                        coverHeight = (int) ((float) ScreenUtil.screenWidth / 750 * 270);
                        temp = coverHeight + DensityUtil.dp2px(context, 10) + DensityUtil.dp2px(context, 50) + (int) ((float) ScreenUtil.screenWidth / 750 * 221);
                        break;
                    case 2:
                        temp = (int) ((float) ScreenUtil.screenWidth * 224 / 360);
                        break;
                }
                hight += temp;
            }
        }
        return hight;
    }
}
