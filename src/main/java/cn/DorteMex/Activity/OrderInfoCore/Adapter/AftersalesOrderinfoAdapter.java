/*
 * Backs a grid of after-sale images from a list of strings. An entry equal to "Img" shows the wrap
 * panel, and any other entry is treated as an image URL and loaded into the item image with a
 * placeholder. getView reuses a cached holder per row, skips binding while the parent grid reports
 * a measure pass, and wires two click handlers on each bind. Panel clicks pass the current image
 * flag to ImageActionListener.onImageSelected, and delete clicks pass the row position to
 * onDelete. The list must be set through setData before the grid asks for its count.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.MyGridGetView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 售后图片 Adapter
 *
 */
public class AftersalesOrderinfoAdapter extends BaseAdapter {

    private ImageLoader imgLoader;

    private Context mContext;

    private List<String> mList;
    private boolean imageFlag;
    private ImageActionListener imagViewDetele;

    /**
     * Fields are only set for a non-null context; with null, the listener and image loader also
     * stay unset.
     */
    public AftersalesOrderinfoAdapter(Context context,ImageActionListener imagViewDetele) {
        if (context != null) {
            mContext = context;
            this.imagViewDetele=imagViewDetele;
            imgLoader = ImageLoader.getInstance(context);
        }
    }
    public boolean getBooleanImage() {
        return imageFlag;
    }

    public void setBooleanImage(boolean flag) {
        this.imageFlag=flag;
    }

    /**
     * A null list is ignored and the previous list kept; otherwise the caller's list object is
     * stored as is, so later changes to it show up here.
     */
    public void setData(List<String> data) {
        if (data == null) {
            return;
        }
        mList = data;
    }

    /**
     * Clears the stored list in place, which also empties the list the caller passed to setData.
     */
    public void setDataClear() {
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AftersalesOrderinfoHolder holder;
        if (convertView == null) {
            holder = new AftersalesOrderinfoHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.after_grid_item, parent, false);
            holder.wrapPanel = convertView.findViewById(R.id.after_or_Image_wrap_p);
            holder.contentWrap = convertView.findViewById(R.id.image_ordein_wrap_content);
            holder.itemImage = convertView.findViewById(R.id.after_order_item_Image);
            holder.deleteButton = convertView.findViewById(R.id.after_ImageDelete);
            convertView.setTag(holder);
        } else {
            holder = (AftersalesOrderinfoHolder) convertView.getTag();
        }
        // While the grid is measuring, the view is returned without binding or listeners, so no
        // image load starts for that pass.
        if (((MyGridGetView) parent).isOnMeasure) {
            return convertView;
        }
        if("Img".equals(mList.get(position))){
            holder.wrapPanel.setVisibility(View.VISIBLE);
            holder.contentWrap.setVisibility(View.GONE);
        }else {
            holder.wrapPanel.setVisibility(View.GONE);
            imgLoader.loadImageWithPlaceholder(com.dortemex.ab.R.drawable.default_small, mList.get(position), holder.itemImage);
            holder.contentWrap.setVisibility(View.VISIBLE);
        }


        // Listeners are replaced on every bind, so a recycled view reports the position it now
        // shows; the image flag is read when clicked, not when bound.
        holder.wrapPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(imagViewDetele!=null){
                    imagViewDetele.onImageSelected(imageFlag);
                }
                // Records the click with the Sensors Data analytics helper after the callback
                // runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(imagViewDetele != null){
                    imagViewDetele.onDelete(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    class AftersalesOrderinfoHolder {
        LinearLayout wrapPanel;
        LinearLayout contentWrap;
        ImageView itemImage;
        ImageView deleteButton;
    }

    public interface ImageActionListener {

        void onImageSelected(boolean isImageFlag);

        void onDelete(int position);
    }

}
