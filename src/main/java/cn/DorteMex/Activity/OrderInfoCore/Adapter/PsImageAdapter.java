/*
 * Shows comment images and video thumbnails in a grid of square cells, each sized to a quarter of
 * the usable screen width. Items come from a private copy of the list given at construction. Each
 * item with an image URL is loaded into a CommentVideoImage, whose centre marker is switched by
 * the presence of a video URL. Any exception while binding is sent to DTReportAPI instead of
 * propagating.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.imageview.CommentVideoImage;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片 Adapter
 */
public class PsImageAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<CommentVideoData> list = new ArrayList<>();
    private ImageLoader imgLoader;
    private Context context;

    public PsImageAdapter(Context context, List<CommentVideoData> list) {
        this.context = context;
        // Copies the entries into this adapter's own list, so later changes to the caller's list
        // do not change what is shown.
        this.list.addAll(list);
        layoutInflater = LayoutInflater.from(context);
        this.imgLoader = ImageLoader.getInstance(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PsImageHolder holder = null;
        if (convertView == null) {
            holder = new PsImageHolder();
            convertView = layoutInflater.inflate(
                    R.layout.evaluateimageitem, parent, false);
            holder.image = convertView.findViewById(R.id.iv_goods_pic);
            holder.layout = convertView.findViewById(R.id.Layout_ll);
            convertView.setTag(holder);
        } else {
            holder = (PsImageHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
        // Four cells share the screen width minus 40dp; for example, 1080px wide at density 3
        // gives (1080 - 120) / 4 = 240px per side, with integer division dropping any remainder.
        layoutParams.width= layoutParams.height = (ScreenUtil.screenWidth - DensityUtil.dp2px(context,40.0F))/4;
        holder.layout.setLayoutParams(layoutParams);
        try {
                // Items with an empty image URL skip loading and leave the image view as it is.
                if(!TextUtils.isEmpty(list.get(position).getImageUrl())){
                    imgLoader.loadImage(list.get(position).getImageUrl(), holder.image);
                    if(!TextUtils.isEmpty(list.get(position).getVideoUrl())){
                        // The video marker is switched on for video items and off for the rest.
                        holder.image.setCenterImgShow(true,list.get(position).getVideoTime());
                    } else {
                        holder.image.setCenterImgShow(false,list.get(position).getVideoTime());
                    }
                }
        } catch (Exception e) {
            // Exceptions are reported with no extra context, and the view is still returned.
            DTReportAPI.reportException(e, null);
        }
        return convertView;
    }

    class PsImageHolder {
        LinearLayout layout;
        CommentVideoImage image ;
    }
}
