/*
 * Supplies the pages of a pager gallery of membership rights, one page per MemberGradeRightsBean.
 * setData and updateRightsStatus replace or change the shared list and then call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every existing page is then
 * destroyed and rebuilt through instantiateItem. destroyItem queues removed views, and
 * instantiateItem takes from that queue first, reusing the ViewHolder kept in the view's tag. A
 * tap on a page's button is passed to the OnPageClickListener with that page's position.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 会员成长值-会员权益-适配器
 */
public class MemberPermissionGalleryAdapter extends PagerAdapter {

    private Context      context;
    /**
     * Views removed by destroyItem that are waiting for reuse. Each one carries the ViewHolder
     * that was stored as its tag when it was first inflated.
     */
    private LinkedList<View> recycledViews = null;
    private LayoutInflater   inflater      = null;
    private ImageLoader imageLoader;
    private OnPageClickListener listener;
    // 会员权益列表
    private List<MemberGradeRightsBean> dataList;
    // 是否填写生日信息
    private boolean birthdayInfoFilled;

    public MemberPermissionGalleryAdapter(Context context, OnPageClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.recycledViews = new LinkedList<>();
        this.imageLoader = ImageLoader.getInstance(context);
    }

    @SensorsDataInstrumented
    private void notifyPageClick(int position, View v){
        // The listener may be null, and the analytics call runs either way.
        if(listener != null)listener.onPageClick(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*
     * 获取数据项
     */
    public MemberGradeRightsBean getBean(int position){
        // Returns null for a null list or an out-of-range position, for example position 3 in a
        // three-item list.
        if(dataList != null && (position >= 0 && position < dataList.size()))
            return dataList.get(position);
        else
            return null;
    }

    /**
     * 重置数据
     */
    public void setData(boolean birthdayInfoFilled, List<MemberGradeRightsBean> dataList){
        // A null list is replaced by an empty one, so getCount returns 0 from then on.
        if(dataList == null) dataList = new ArrayList<>();
        this.birthdayInfoFilled = birthdayInfoFilled;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The queue grows by one for each destroyed page and shrinks when instantiateItem reuses a
        // view.
        recycledViews.add(view);
    }

    /**
     * 更新信息
     */
    public MemberGradeRightsBean updateRightsStatus(String rightsId){
        // Marks the first bean whose id equals rightsId with status "2", refreshes the pages and
        // returns that bean. Returns null when the list is empty or no id matches.
        if(dataList != null && !dataList.isEmpty()){
            for (MemberGradeRightsBean bean : dataList){
                if(TextUtils.equals(rightsId, bean.getId())){
                    bean.setRightsStatus("2");
                    notifyDataSetChanged();
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        // A position out of range gives an empty title instead of an exception.
        if(position < 0 || position >= getCount()) return "";
        return dataList.get(position).getRightsName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        ViewHolder holder;
        // Reuses the oldest recycled view when one exists. Otherwise it inflates a new page and
        // stores the holder as the tag, so a later reuse can find it.
        if (recycledViews.size() == 0) {
            view = inflater.inflate(R.layout.item_member_permission_gallery_page,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            view = recycledViews.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        // 会员等级权益实体
        final MemberGradeRightsBean bean = getBean(position);
        // When there is no bean for the position, the view is added and returned without being
        // filled.
        if(null == bean){
            container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        holder.tvTitle.setText(bean.getRightsName());
        holder.tvDescription.setText(bean.getFootTile());
        // The icon is requested at 32dp by 32dp, converted to pixels.
        imageLoader.loadImageWithSize(bean.getCardImg(), holder.imgIcon,
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(32f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(32f));

        // Each detail row is hidden when its text is empty, so a recycled view does not keep a row
        // from the bean it showed before.
        if(!TextUtils.isEmpty(bean.getFootRemark())){
            holder.tvDescDetail1.setText(bean.getFootRemark());
            holder.rlDesc1.setVisibility(View.VISIBLE);
        }else {
            holder.rlDesc1.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getRightsRemark())){
            holder.tvDescDetail2.setText(bean.getRightsRemark());
            holder.rlDesc2.setVisibility(View.VISIBLE);
        }else {
            holder.rlDesc2.setVisibility(View.GONE);
        }

        // The button cases are checked in order: the buy-plus style first, then rightsType 1 with
        // no birthday, then status "1". Any other case hides the button. For example, rightsType 1
        // with no birthday and status "1" shows the birthday prompt.
        if(bean.isShowBuyPlusStyle()){
            holder.tvBtnNext.setVisibility(View.VISIBLE);
            holder.tvBtnNext.setText("立即开通");
        }else if(bean.getRightsType() == 1 && !birthdayInfoFilled){
            holder.tvBtnNext.setVisibility(View.VISIBLE);
            holder.tvBtnNext.setText("去补全生日信息");
        }else if(TextUtils.equals(bean.getRightsStatus(), "1")){
            holder.tvBtnNext.setVisibility(View.VISIBLE);
            holder.tvBtnNext.setText(TextUtils.isEmpty(bean.getBtnText()) ? "立即领取" : bean.getBtnText());
        }else{
            holder.tvBtnNext.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so a recycled view reports the position of the
        // page it now shows.
        holder.tvBtnNext.setOnClickListener(v -> MemberPermissionGalleryAdapter.this.notifyPageClick(position, v) );
        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page key is the page view itself, so the key is compared by identity.
        return (view == o);
    }

    /**
     * Holds one page's views. The first four ids come from cn.dortemex.kf.R and the rest from
     * cn.DorteMex.android.R.
     */
    class ViewHolder {

        @BindView(cn.dortemex.kf.R.id.img_bg_top)
        ImageView imgBgTop;
        @BindView(cn.dortemex.kf.R.id.tv_title)
        TextView tvTitle;
        @BindView(cn.dortemex.kf.R.id.tv_description)
        TextView tvDescription;
        @BindView(cn.dortemex.kf.R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.tv_desc_detail_1)
        TextView tvDescDetail1;
        @BindView(R.id.rl_desc_1)
        RelativeLayout rlDesc1;
        @BindView(R.id.tv_desc_detail_2)
        TextView tvDescDetail2;
        @BindView(R.id.rl_desc_2)
        RelativeLayout rlDesc2;
        @BindView(R.id.tv_btn_next)
        TextView tvBtnNext;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the page whose button was tapped.
     */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
