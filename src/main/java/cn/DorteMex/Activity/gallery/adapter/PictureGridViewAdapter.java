/*
 * Binds a list of comment picture beans to grid cells: each cell loads the bean's picture through
 * the Glide-based loader and tells the square video image whether the item has a video, passing
 * its duration. Cells are recycled through a view holder kept under a keyed tag.
 */
package cn.DorteMex.Activity.gallery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.imageview.SquareCommentVideoImage;

import com.core.android.R;

import java.util.List;

/**
 * Package name：cn.DorteMex.Activity.gallery.adapter
 */
public class PictureGridViewAdapter extends MyBaseAdapter<CommentPictureBean> {
    /**
     * Created once from the adapter's context in the constructor and reused for every cell.
     */
    private GlideImageLoader imageLoaderUtil;

    public PictureGridViewAdapter(Context context) {
        super(context);
        imageLoaderUtil = GlideImageLoader.with(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_view_grid_comment_picture, parent, false);
            ((ViewHolder) holder).imageView = (ImageView) view.findViewById(R.id.tire_comment_img);
            // Stored under the image_tag_id key, so the reuse branch must read the holder back
            // with that same key.
            view.setTag(R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.image_tag_id);
            view = convertView;
        }
        if (data != null) {
            CommentPictureBean pictureBean = data.get(position);
            // A null bean, an empty picture URL or a missing holder skips binding, so a recycled
            // cell keeps whatever it showed before.
            if (!(pictureBean == null || TextUtils.isEmpty(pictureBean.getPicture()) || holder == null)) {
                imageLoaderUtil.loadImage(pictureBean.getPicture(), ((ViewHolder) holder).imageView);
                // The casts below assume the view found as tire_comment_img is a
                // SquareCommentVideoImage; a non-empty video URL passes true, any other passes
                // false, and both pass the duration.
                if (!TextUtils.isEmpty(pictureBean.getVideo())) {
                    ((SquareCommentVideoImage) ((ViewHolder) holder).imageView).setCenterImgShow(true, pictureBean.getTime());
                } else {
                    ((SquareCommentVideoImage) ((ViewHolder) holder).imageView).setCenterImgShow(false, pictureBean.getTime());
                }
            }
        }
        return view;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
