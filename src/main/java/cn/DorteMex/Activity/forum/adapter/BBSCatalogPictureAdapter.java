/*
 * Lists photo folders in a BaseAdapter, showing each folder's name, its photo count and the first
 * photo as a square cover loaded with Glide. Views are reused through an ItemHolder kept in each
 * view's tag. setData appends to the list instead of replacing it. Folders with no photos stay in
 * the list but collapse to a hidden, one-pixel-high row.
 */
package cn.DorteMex.Activity.forum.adapter;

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
import cn.DorteMex.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BBSCatalogPictureAdapter extends BaseAdapter {
    private List<PhotoPicture> photoPictureList;
    private Context mContext;
    /**
     * Cover size in pixels, converted from 90dp, and used for both dimensions of the Glide
     * override.
     */
    private int width;

    public BBSCatalogPictureAdapter(Context context) {
        width = DensityUtil.dipToPx(context, 90f);
        mContext = context;
    }

    @Override
    public int getCount() {
        return photoPictureList != null ? photoPictureList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes setData has already supplied a list; it fails if the list is still null.
        return photoPictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<PhotoPicture> getPhotoPictures() {
        return photoPictureList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_bbs_floder_layout, null);
            holder.photoWrap = (LinearLayout) convertView.findViewById(R.id.item_photo_wrap);
            holder.folderImage = (ImageView) convertView.findViewById(R.id.imageview_floder_img);
            holder.folderName = (TextView) convertView.findViewById(R.id.textview_floder_name);
            holder.photoNum = (TextView) convertView.findViewById(R.id.textview_photo_num);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        PhotoPicture picture = getPhotoPictures().get(position);
        String folderName = MyCenterUtil.safeString(picture.getName());
        if (picture.getPhotoDataList() != null && picture.getPhotoDataList().size() > 0) {
            // A folder named "0" is shown as the device root directory label instead.
            if (folderName.equals("0")) {
                folderName = "根目录（设备）";
            }
            holder.folderName.setText(folderName);
            // The count is shown in brackets; a folder with 12 photos shows "(12)".
            holder.photoNum.setText("(" + picture.getPhotoDataList().size() + ")");
            List<PhotoData> photoDataList = picture.getPhotoDataList();
            if (photoDataList != null && !photoDataList.isEmpty()) {
                String path = photoDataList.get(0).getPath();
                // For the folder named "已选图片", a first photo whose path no longer exists as a file
                // is loaded from its URI string instead, as long as it has a URI.
                if ("已选图片".equals(folderName)
                        && !AdFileUtils.fileExists(path)
                        && photoDataList.get(0).getUri() != null) {
                    path = MyCenterUtil.safeString(photoDataList.get(0)
                            .getUri()
                            .toString());
                }
                // DiskCacheStrategy.DATA caches the source data, and override resizes the image to
                // width by width; the placeholder appears until the load finishes.
                Glide.with(mContext)
                        .load(path)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                .override(width, width)
                                .placeholder(R.drawable.ic_photo_loading))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.folderImage);
            }
            holder.photoWrap.setVisibility(View.VISIBLE);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.photoWrap.setVisibility(View.GONE);
            // An empty folder is hidden and its row is forced to 1 pixel high, so it takes almost
            // no space while keeping its position.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return convertView;
    }

    public void setData(List<PhotoPicture> list) {
        // A null list is ignored; otherwise the items are appended, so calling this twice with the
        // same list lists the folders twice, and nothing here tells the view to refresh.
        if (list != null) {
            if (photoPictureList == null) {
                photoPictureList = new ArrayList<>();
            }
            photoPictureList.addAll(list);
        }
    }

    /**
     * Caches one row's views so a reused convertView skips the findViewById lookups.
     */
    private class ItemHolder {
        private LinearLayout photoWrap;
        private ImageView folderImage;
        private TextView folderName, photoNum;
    }
}
