/*
 * Feeds a list of photo folders to a list view. setData appends folders, and getView reuses or
 * inflates a row. Each row shows the folder name, photo count, a selection mark and a thumbnail of
 * the folder's first photo. setUpdatePicture moves the selection to one row. The backing list
 * stays null until setData first receives a non-null list, and getCount reports zero until then.
 */
package cn.DorteMex.PhotoCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.ad.AdFileUtils;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.PhotoCamera.bean.PhotoPicture;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * CatalogPictureAdapter类
 */
public class CatalogPictureAdapter extends BaseAdapter {
    /**
     * The list is created lazily by setData. getPicturesClear empties it but keeps the same
     * instance.
     */
    private List<PhotoPicture> photoPictureList;
    private int width;
    private Context mContext;

    public CatalogPictureAdapter(Context context) {
        // 90dp converted to pixels; it is used as both the width and height of each thumbnail
        // request.
        width = DensityUtil.dipToPx(context, 90.0F);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return photoPictureList != null ? photoPictureList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list, so it needs setData to have
        // run and a position below getCount.
        return photoPictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<PhotoPicture> getPhotoPictures() {
        return photoPictureList;
    }

    public void getPicturesClear() {
        if (photoPictureList != null && !photoPictureList.isEmpty()) {
            photoPictureList.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows inflate the layout and cache their child views in the tag; recycled rows take
        // the cached holder back, so the findViewById calls happen once per row view.
        ViewHolder  holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R
                    .layout.item_floder_layout, null);
            holder.divider = convertView.findViewById(R.id.item_divider);
            holder.photoWrap = convertView.findViewById(R.id.item_photo_wrap);
            holder.folderImage = convertView
                    .findViewById(R.id.imageview_floder_img);
            holder.folderName = convertView
                    .findViewById(R.id.textview_floder_name);
            holder.photoNum = convertView
                    .findViewById(R.id.textview_photo_num);
            holder.selectImage = convertView
                    .findViewById(R.id.imageview_floder_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoPicture picture = getPhotoPictures().get(position);
        String folderName = MyCenterUtil.nullToEmpty(picture.getName());
        if (picture.getPhotoDataList() != null && picture.getPhotoDataList().size() > 0) {
            // A folder named "0" is displayed with a device root label.
            if (folderName.equals("0")) {
                folderName = "根目录（设备）";
            }

            holder.folderName.setText(folderName);
            holder.photoNum.setText(picture.getPhotoDataList().size() + "张");
            boolean isSelected = picture.isSelected();
            holder.selectImage.setVisibility(isSelected ? View.VISIBLE : View
                    .GONE);
            List<PhotoData> list = picture.getPhotoDataList();
            if (list != null && !list.isEmpty()) {
                String imagePath = list.get(0).getPath();

                // Only for the "已选图片" folder: when the first photo's path is not an existing file
                // and it has a Uri, the Uri string is loaded instead of the path.
                if ("已选图片".equals(folderName) && !AdFileUtils.fileExists(imagePath)
                        && list.get(0).getUri() != null) {
                    imagePath = MyCenterUtil.nullToEmpty(list.get(0).getUri().toString());
                }

                ImageLoader2.withContext(mContext).loadSizedPlaceholder(R.drawable.ic_photo_loading, imagePath, holder.folderImage, width, width);
            }
            holder.photoWrap.setVisibility(View.VISIBLE);
        } else {
            // A folder with no photos hides its whole content block. The divider hidden here is
            // set again by the position check below.
            holder.photoWrap.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        // Only the last row hides its divider, and this overrides the branch above. For example,
        // with 3 folders, rows 0 and 1 show a divider and row 2 does not.
        if (position == getPhotoPictures().size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        public LinearLayout photoWrap;
        public ImageView folderImage;
        public ImageView selectImage;
        public TextView folderName;
        public TextView photoNum;
        public View divider;
    }

    /**
     * Appends rather than replaces, so passing the same list twice doubles its entries. A null
     * list is ignored.
     */
    public void setData(List<PhotoPicture> list) {
        if (list != null) {
            if (photoPictureList == null) {
                photoPictureList = new ArrayList<>();
            }

            photoPictureList.addAll(list);
        }
    }

    /**
     * Marks exactly the row at position and clears every other row. With 4 folders and position 2,
     * only index 2 ends up selected. A negative position passes the check and clears all rows. A
     * position of 4 or more changes nothing.
     */
    public void setUpdatePicture(int position) {
        if (photoPictureList != null && !photoPictureList.isEmpty()) {
            int len = photoPictureList.size();
            if (position < len) {
                for (int i = 0; i < len; i++) {
                    photoPictureList.get(i).setIsSelected(position == i);
                }
            }
        }
    }
}
