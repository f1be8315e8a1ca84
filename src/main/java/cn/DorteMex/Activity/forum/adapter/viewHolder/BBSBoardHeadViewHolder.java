/*
 * Shows a list of forum boards, each as an icon and name, inside one item of an outer list. The
 * constructor sets up a non-scrolling XRecyclerView with an inner adapter whose footer is off,
 * adding item spacing only for a positive padding value; bindData passes the boards to that
 * adapter. Tapping a board logs an event, opens the board's list screen with its id and name, and
 * sets the shared transition animation fields.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSNewNoSortListActivity;
import cn.DorteMex.Activity.forum.BBSSortPlateActivity;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @description:顶部ViewHolder
 */
public class BBSBoardHeadViewHolder extends BaseViewHolder {

    private ImageLoaderUtil imageLoader;
    private XRecyclerView recyclerView;

    public BBSBoardHeadViewHolder(View itemView, int paddingValue) {
        super(itemView);
        // One loader is shared by every inner item holder, which reach it through the enclosing
        // instance.
        this.imageLoader = ImageLoaderUtil.getInstance(getActivity());
        this.recyclerView = (XRecyclerView) findView(R.id.first_level_plate);
        adapter.setEnabledFoot(false);
        // A padding of zero or less leaves the list's default spacing.
        if (paddingValue > 0) recyclerView.setItemSpacing(paddingValue, paddingValue);
        recyclerView.setNoScroll(true);
        recyclerView.init(adapter, null);
    }

    public void bindData(List<BBSPlate> data) {
        // A null or empty list is ignored, so boards from an earlier bind stay on screen.
        if (data != null && !data.isEmpty()) {
            adapter.setData(data);
        }
    }

    /**
     * Has a single view type; count and rows come from the adapter's own data list, filled by
     * setData.
     */
    private BaseFootViewAdapter<BBSPlate> adapter =
            new BaseFootViewAdapter<BBSPlate>(getActivity(), null) {
                @Override
                public int getNewItemViewType(int position) {
                    return 0;
                }

                @Override
                public int getNewItemCount() {
                    return data.size();
                }

                @Override
                public void onNewBindViewHolder(
                        RecyclerView.ViewHolder holder, int position) {
                    ((ItemViewHolder) holder).bindData(data.get(position));
                }

                @Override
                public RecyclerView.ViewHolder onNewCreateViewHolder(
                        ViewGroup parent, int viewType) {
                    return new ItemViewHolder(
                            LayoutInflater.from(BBSBoardHeadViewHolder.this.getActivity())
                                    .inflate(R.layout.bbs_plate_list_head_item, parent, false));
                }
            };

    class ItemViewHolder extends BaseViewHolder {

        private ImageView headImage;
        private TextView headName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) findView(R.id.plate_head_item);
            headName = (TextView) findView(R.id.plate_head_name_item);
            // The icon is sized to 48 by 48 once, when the holder is created, and keeps that size
            // when the holder is reused.
            setViewSize(headImage, 48, 48);
        }

        public void bindData(BBSPlate category) {
            // default_plate is passed as the fallback image for the board icon.
            imageLoader.loadImage(R.drawable.default_plate, category.getImage_url(), headImage);
            headName.setText(category.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    TuHuLog.getInstance().trackEvent(getActivity(), "Welcome", "BBSAct", "find_forum_boards_click", category.getName());
                    // Boards that need indexing open BBSSortPlateActivity and all others open
                    // BBSNewNoSortListActivity; both receive the extras "id" and "name".
                    getActivity().startActivity(new Intent(getActivity(), category.isNeedIndexing() ? BBSSortPlateActivity.class : BBSNewNoSortListActivity.class).putExtra("id", category.getId()).putExtra("name", category.getName()));
                    // These are static fields, so the push-left pair chosen here stays set for any
                    // later code that reads them.
                    ActivityAnimUtil.first = R.anim.push_left_in;
                    ActivityAnimUtil.second = R.anim.push_left_out;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
