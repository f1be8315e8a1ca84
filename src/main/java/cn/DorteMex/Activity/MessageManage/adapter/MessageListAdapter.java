/*
 * Builds a message box list whose first two rows are fixed: a banner at position 0 and a top list
 * at position 1, followed by one row per entry in data. getDataCount adds those two rows and
 * bindListItem subtracts them to index into data. setData also keeps the caller's list in
 * categoryList, which appendData and clearMsgCounts read later.
 */
package cn.DorteMex.Activity.MessageManage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.HomeMessageClickInterface;
import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageListBannerViewHolder;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageListItemViewHolder;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageTopListViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter2<MessageCategoryEntity> {
    private LayoutInflater inflater;
    private int headerCount;
    private HomeMessageClickInterface listener;

    //0 banner
    //1 常用消息
    //2 消息Item
    private int bannerType = 0;
    /**
     * As coded, category rows use id 1 and the top list uses id 2.
     */
    private int itemType = 1;
    private int topListType = 2;
    private List<BannerBean> banners;
    private List<MessageCategoryEntity> categoryList;
    private boolean bannerVisible = true;
    private String bannerTag;
    private List<MessageCategoryEntity> topList;

    public MessageListAdapter(Activity context, LoadMoreListener listener, HomeMessageClickInterface itemClickListener) {
        super(context, listener);
        inflater = LayoutInflater.from(context);
        this.listener = itemClickListener;
        // The footer is turned off, and data is created here if the base constructor left it null,
        // so getDataCount has a list to count from the start.
        setFooterEnabled(false);
        if (data == null) {
            data = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == bannerType){
            return new MessageListBannerViewHolder(inflater.inflate(R.layout.item_message_list_banner,parent,false));
        }else if(viewType == itemType) {
            return new MessageListItemViewHolder(inflater.inflate(R.layout.item_activity_message_list,parent,false));
        }else if(viewType == topListType) {
            return new MessageTopListViewHolder(inflater.inflate(R.layout.item_message_top_list_layout, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageListBannerViewHolder){
            ((MessageListBannerViewHolder) holder).bindBanners(banners,bannerVisible,bannerTag);
        }
        if (holder instanceof MessageListItemViewHolder){
            // Row 2 is data entry 0, row 3 is entry 1, and so on.
            int index = position-2;
            boolean drawSeparateLine = false;
            MessageCategoryEntity entity = data.get(index);
            // A separator goes above a KeFu session row only when the row before it is not one.
            // For types normal, normal, KeFu, KeFu, only index 2 gets the line, and index 0 never
            // does.
            if (index != 0 && entity.isKeFuSession()){
                MessageCategoryEntity beforeEntity = getItem(index-1);
                if (beforeEntity != null && !beforeEntity.isKeFuSession()){
                    drawSeparateLine = true;
                }
            }
            ((MessageListItemViewHolder) holder).bind(data.get(index),index,drawSeparateLine, listener);
        }
        if (holder instanceof MessageTopListViewHolder) {
            ((MessageTopListViewHolder) holder).bindCategories(topList, listener);
        }
    }

    public int getCategoryCount() {
        // Counts only the list last passed to setData, not entries added by appendData.
        return categoryList==null?0:categoryList.size();
    }

    @Override
    public int getDataCount() {
        // Two fixed rows: 3 entries in data give 5 rows.
        return data.size()+2;
    }

    @Override
    public int getItemType(int position) {
        if (position == 0) {
            return bannerType;
        } else if (position == 1) {
            return topListType;
        } else {
            return itemType;
        }
    }

    public void setBanners(List<BannerBean> banners){
        this.banners = banners;
        // Each non-null banner is reported with its own list index, so nulls keep their slot. Row
        // 0 is redrawn even for a null or empty list.
        if (banners != null && !banners.isEmpty()){
            for (int i = 0; i < banners.size(); i++) {
                BannerBean bean = banners.get(i);
                if (bean != null)
                    TrackUtil.reportBannerContentShow(bean.getId(),"message_box_top",bean.getTitle(),bean.getRoute(),i);
            }
        }
        notifyItemChanged(0);
    }

    public void appendData(List<MessageCategoryEntity> list){
        // Resets data to the stored categories before adding, so appends do not pile up. With 3
        // categories, appending 2 gives 5 entries, and a later append of 1 gives 4, not 6.
        setData(categoryList,false);
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<MessageCategoryEntity> data,boolean notify){
        // categoryList holds the caller's list itself, while data keeps its own list and receives
        // the entries by addAll.
        categoryList = data;
        this.data.clear();
        if (data != null) this.data.addAll(data);
        if (notify) notifyDataSetChanged();
    };

    public void clearMsgCounts(){
        // Nothing is reset, the top list included, until setData has stored a category list.
        if (categoryList == null) return;
        if (topList != null) {
            for (int i = 0; i < topList.size(); i++) {
                MessageCategoryEntity entity = topList.get(i);
                if (entity != null) {
                    entity.setMsgCount("0");
                }
            }
        }
        // data holds these same entity objects, so bound rows show the reset. Entries added only
        // through appendData keep their counts.
        if (categoryList != null){
            for (int i = 0; i < categoryList.size(); i++) {
                MessageCategoryEntity entity = categoryList.get(i);
                if (entity != null)
                    entity.setMsgCount("0");
            }
        }
        notifyDataSetChanged();
    }

    public void setBannerVisible(boolean visible){
        if (this.bannerVisible != visible){
            this.bannerVisible = visible;
            notifyItemChanged(0);
        }
    }

    public void setBannerTag(String bannerTag) {
        if (!TextUtils.equals(bannerTag,this.bannerTag)){
            this.bannerTag = bannerTag;
            // A new tag triggers a redraw only while the banner is hidden; while it is visible,
            // row 0 picks the tag up at its next bind.
            if (!bannerVisible){
                notifyItemChanged(0);
            }
        }
    }

    public void setTopList(List<MessageCategoryEntity> categoryEntities) {
        // No notify here, so row 1 shows the new list only at its next bind.
        this.topList = categoryEntities;
    }
}
