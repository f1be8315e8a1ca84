/*
 * Binds a growing list of FindEntity articles to full-width image rows with a title strip beneath.
 * getView inflates or reuses a row through a view holder, then initViewData sizes the image to the
 * screen width at a 2:1 ratio, sets the title and loads the picture. Tapping a row opens the
 * article through FoundJumpUtil and logs a click event with the row position and article id.
 * getListHight predicts the total height of all rows from the same proportions.
 */
package cn.DorteMex.Activity.MyHome.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyHome.homeModel.entity.FindEntity;
import cn.DorteMex.Activity.Found.util.FoundJumpUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TuHuLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FindAdapter extends BaseAdapter {
    private List<FindEntity> mList;
    private ImageLoader imageLoader;
    private Context mContext;
    private LayoutInflater inflate;
    public FindAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        imageLoader = ImageLoader.getInstance(mContext);
        inflate = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }
    /**
     * Appends rather than replaces and does not call notifyDataSetChanged, so the caller must
     * refresh the list itself; a null argument is ignored.
     */
    public void setData(List<FindEntity> mList) {
        if (mList != null) {
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.addAll(mList);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        FindAdapterViewHolder holder = null;
        if (view == null) {
            holder = new FindAdapterViewHolder();
            view = inflate.inflate(R.layout.home_find_list_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.home_find_title);
            holder.imageView = (ImageView) view.findViewById(R.id.home_find_img);
            holder.layoutView = (LinearLayout)view.findViewById(R.id.find_layout);
            view.setTag(holder);
        } else {
            // A recycled row carries the holder set as its tag when it was inflated.
            holder = (FindAdapterViewHolder) view.getTag();
        }
        initViewData(holder, mList.get(position), position);
        return view;
    }

    private void initViewData(FindAdapterViewHolder holder, final FindEntity entity, final int position) {
        // A null entry leaves the recycled row showing whatever it last held.
        if (entity == null)
            return;

        int padding1 = DensityUtil2.dp2px(mContext, 10f);
        int padding2 = DensityUtil2.dp2px(mContext, 13f);

        //imageView
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width = ScreenUtil.screenWidth;
        // Height is half the screen width; for a 1080 px screen, 180 * 1080 / 360 = 540.
        params.height = 180 * ScreenUtil.screenWidth / 360;
        holder.imageView.setLayoutParams(params);

        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  messHit = entity.getArticleId()+"";
                FoundJumpUtil.startShareWebView(mContext,entity.getArticleShowMode(),messHit,entity.getURL(),entity.getImage(),entity.getShareUrl(),entity.getShareDescrip(),entity.getTitle());
                HomeClickLog(null, "文章瀑布  " + position, messHit);
            }
        });
        //titleView
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
        // Derived from the image height so the title scales with it: 47 * 540 / 180 = 141 for a
        // 1080 px screen.
        titleLayoutParams.height = 47 * params.height / 180;
        holder.titleView.setLayoutParams(titleLayoutParams);
        holder.titleView.setText(entity.getTitle());
        holder.titleView.setPadding(padding1, padding2, padding1, 0);
        imageLoader.loadImage(entity.getImage(), holder.imageView, ScreenUtil.screenWidth, params.height);
    }

    class FindAdapterViewHolder {
        ImageView imageView;
        TextView titleView;
        LinearLayout layoutView;
    }

    /**
     * The try block keeps JSONObject's checked exception from escaping; if a put fails, the event
     * is still logged with whatever was already put.
     */
    public void HomeClickLog(Activity act, String positionId, String categoryId) {
        JSONObject each = new JSONObject();
        try {
            each.put("position", positionId);
            each.put("category", categoryId);
        } catch (Exception e) {
        }
        TuHuLog.getInstance().logEvent(act, "Welcome", "HomeActivity", "homeclick", each.toString());
    }

    public int getListHight() {
        final int width = ScreenUtil.screenWidth;
        int count = mList.size();
        int listViewHigh = 0;
        for (int j = 0; j < count; j++) {
            // 227 is the image's 180 plus the title's 47 in 360ths of the width, so each row
            // counts 681 px on a 1080 px screen; integer rounding can make this differ slightly
            // from the measured rows.
            int height = 227 * width / 360;
            listViewHigh += height;
        }
        return listViewHigh;
    }
}
