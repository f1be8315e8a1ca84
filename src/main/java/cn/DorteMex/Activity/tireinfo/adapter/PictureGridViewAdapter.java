/*
 * Adapts a list of comment pictures for a grid. Each cell inflates one image item, caches its
 * ImageView in a ViewHolder stored as a keyed view tag, and asks a shared ImageLoaderUtil to load
 * the picture string at the cell's position. The data list, inflater and context used here are
 * inherited from MyBaseAdapter.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

public class PictureGridViewAdapter extends MyBaseAdapter<CommentPictureBeen> {
    private ImageLoaderUtil imageLoaderUtil;

    public PictureGridViewAdapter(Context mContext) {
        super(mContext);
        // One loader instance is obtained per adapter from the inherited context, and getView
        // reuses it for every cell.
        imageLoaderUtil = ImageLoaderUtil.getInstance(this.mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_tire_comment_picture, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.tire_comment_img);
            // The holder is stored under a resource-id key rather than the plain tag, which leaves
            // the view's default tag free for other uses.
            convertView.setTag(R.id.image_tag_id, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.image_tag_id);
        }

        if (data != null) {
            CommentPictureBeen commentPictureBeen = data.get(position);
            // An empty picture string skips loading, so a recycled cell keeps whatever its
            // ImageView last showed.
            if (commentPictureBeen != null && !TextUtils.isEmpty(commentPictureBeen.getPicture()) && viewHolder != null) {
                imageLoaderUtil.loadImage(commentPictureBeen.getPicture(), viewHolder.imageView, 200, 200);
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
