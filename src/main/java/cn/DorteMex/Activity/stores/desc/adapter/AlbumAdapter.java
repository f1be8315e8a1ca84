/*
 * Feeds a list of store photo albums, where each row shows an album's first image and its name
 * followed by its image count. setData replaces the albums and clear empties them; both redraw the
 * list. While collapsed, getCount exposes at most the first two albums, and setExpand(true)
 * exposes all of them. Rows are recycled through a ViewHolder kept in each row view's tag, and the
 * holder also sizes the image from the screen width.
 */
package cn.DorteMex.Activity.stores.desc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.domain.store.ShopImageAlbum;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家相册
 */

public class AlbumAdapter extends BaseAdapter {

    private ImageLoader mImgLoader;

    private Context context;

    public AlbumAdapter(Context context) {
        this.context = context;
        // Created once per adapter and shared by every row that has an image URL.
        mImgLoader = ImageLoader.getInstance(context);
    }

    /**
     * Redraws only when there was data to remove, so clearing an empty adapter causes no refresh.
     */
    public void clear() {
        if (mData != null && !mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    class ViewHolder {

        @BindView(cn.DorteMex.android.R.id.img_item_store_brief_desc_album)
        ImageView mImg;

        @BindView(cn.DorteMex.android.R.id.tv_item_store_brief_desc_album)
        TextView mNameCount;

        View itemView;

        ViewHolder(ViewGroup parent) {
            // Inflates the row and keeps it in itemView before ButterKnife binds mImg and
            // mNameCount into this holder.
            ButterKnife.bind(this, itemView = LayoutInflaterHelper.inflate(parent,
                    cn.DorteMex.android.R.layout.item_gv_store_brief_desc_album, parent, false));
            int screenWidth = ScreenUtil.screenWidth;
            // two columns with 16dp side margins and an 8dp gap
            int itemWidth = (int) ((screenWidth - DensityUtil.dp2px(context, 16) * 2 - DensityUtil.dp2px(context, 8)) * 0.5f);
            // The height is 0.6625 of the width. For example, with screenWidth 1080 and 16dp =
            // 48px, 8dp = 24px, the width is (1080 - 96 - 24) * 0.5 = 480 and the height is 318.
            int itemHeight = (int) (itemWidth * 0.6625f);
            ViewGroup.LayoutParams lp = mImg.getLayoutParams();
            lp.height = itemHeight;
            mImg.setLayoutParams(lp);
        }

        View getItemView() {
            return itemView;
        }

    }

    private List<ShopImageAlbum> mData = new ArrayList<>();

    public void setData(List<ShopImageAlbum> data) {

        // Null or empty input is ignored and the previous albums stay shown, so setData cannot
        // empty the adapter; clear does that.
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.clear();

        mData.addAll(data);

        notifyDataSetChanged();
    }

    private boolean mExpand = false;

    public void setExpand(boolean expand) {
        if (mExpand == expand) {
            return;
        }
        mExpand = expand;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, with 5 albums the count is 2 while collapsed and 5 when expanded, and with
        // 1 album it is 1 either way.
        if (!mExpand) {
            return Math.min(2, mData.size());
        } else {
            return mData.size();
        }
    }

    @Override
    public ShopImageAlbum getItem(int position) {
        // An out-of-range position returns null instead of throwing, which getItemImgList relies
        // on.
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }


    public ArrayList<String> getItemImgList(int position) {
        if (getItem(position) == null)
            return null;
        return getItem(position).getImageList();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView only receives positions below getCount, which never exceeds mData.size(), so the
        // album is not null here.
        ShopImageAlbum album = getItem(position);
        List<String> img_list = album.getImageList();
        String img = "";
        int album_size = 0;
        // An album with a null or empty image list gets the default drawable and reads as
        // "name(0张)".
        if (img_list != null && !img_list.isEmpty()) {
            img = img_list.get(0);
            album_size = img_list.size();
        }
        String nameCount = album.getImageName() + "(" + album_size + "张)";
        holder.mNameCount.setText(nameCount);
        if (TextUtils.isEmpty(img)) {
            holder.mImg.setImageResource(R.drawable.def_image);
        } else {
            mImgLoader.loadImage(img, holder.mImg, 3);
        }
        return convertView;
    }
}
