/*
 * Binds Comments to rows of the same action_comment_list_item layout for display only: rating,
 * user name, a date line, the text and up to four thumbnails, with no click handling and no mode
 * switches. AddLists appends and refreshes, Clear empties and refreshes, and getView reuses rows
 * through a ViewHolder stored in each row's tag.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.MaxTextViewLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 评论列表（显示用）
 */
public class CommentListShowAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and changed only by Clear and AddLists.
     */
    private List<Comments> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private FinalBitmap fb;

    public CommentListShowAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        fb = FinalBitmap.create(context);
        mDatas = new ArrayList<Comments>();
    }

    public void Clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends, so repeated calls add up page after page. A null or empty argument changes nothing
     * and skips the refresh.
     */
    public void AddLists(List<Comments> datas) {
        if (datas != null && datas.size() > 0) {
            if (mDatas == null) {
                mDatas = new ArrayList<Comments>();
                mDatas.addAll(datas);
            } else {
                mDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row is inflated and its children looked up only when no recycled row is given. The
        // holder in the tag carries those lookups to later binds.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.action_comment_list_item, parent, false);
            viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingBar_list);
            viewHolder.userName = (TextView) view.findViewById(R.id.name);
            // The holder field named orderTime points at the R.id.UpdateTime view, and getView
            // fills it with getOrderTime.
            viewHolder.orderTime = (TextView) view.findViewById(R.id.UpdateTime);
            viewHolder.maxTextLayout = (MaxTextViewLayout) view.findViewById(R.id.max_textlayout);
            viewHolder.imgListLayout = (LinearLayout) view.findViewById(R.id.img_list_layout);
            viewHolder.img0Layout = (RelativeLayout) view.findViewById(R.id.img0_layout);
            viewHolder.img1Layout = (RelativeLayout) view.findViewById(R.id.img1_layout);
            viewHolder.img2Layout = (RelativeLayout) view.findViewById(R.id.img2_layout);
            viewHolder.img3Layout = (RelativeLayout) view.findViewById(R.id.img3_layout);
            viewHolder.img0 = (ImageView) view.findViewById(R.id.img0);
            viewHolder.img1 = (ImageView) view.findViewById(R.id.img1);
            viewHolder.img2 = (ImageView) view.findViewById(R.id.img2);
            viewHolder.img3 = (ImageView) view.findViewById(R.id.img3);
            viewHolder.images = new ArrayList<ImageView>();
            viewHolder.images.add(0, viewHolder.img0);
            viewHolder.images.add(1, viewHolder.img1);
            viewHolder.images.add(2, viewHolder.img2);
            viewHolder.images.add(3, viewHolder.img3);
            viewHolder.imageLayouts = new ArrayList<RelativeLayout>();
            viewHolder.imageLayouts.add(0, viewHolder.img0Layout);
            viewHolder.imageLayouts.add(1, viewHolder.img1Layout);
            viewHolder.imageLayouts.add(2, viewHolder.img2Layout);
            viewHolder.imageLayouts.add(3, viewHolder.img3Layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final Comments comment = mDatas.get(position);
        // getCommentR1 must be a numeric string. Otherwise Float.parseFloat throws
        // NumberFormatException and the row fails to bind.
        viewHolder.ratingBar.setRating(Float.parseFloat(comment.getCommentR1()));
        viewHolder.ratingBar.invalidate();
        viewHolder.userName.setText(comment.getUserName());
        viewHolder.orderTime.setText(comment.getOrderTime());
        viewHolder.maxTextLayout.SetTextString(comment.getCommentContent());
        // Rows without images hide the whole strip. Otherwise up to four slots are filled, so with
        // 5 images the fifth is not shown.
        if (comment.getCommentImages() != null && comment.getCommentImages().size() > 0) {
            viewHolder.imgListLayout.setVisibility(View.VISIBLE);
            int count = comment.getCommentImages().size();
            for (int i = 0; i < 4; i++) {
                RelativeLayout layout = viewHolder.imageLayouts.get(i);
                ImageView imageView = viewHolder.images.get(i);
                // Each slot is reset to hidden before it is revealed, so a recycled row drops
                // thumbnails left over from a previous comment.
                layout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (i < count) {
                    layout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    // Only the cell container is sized here, to a quarter of the screen width with
                    // no margin. On a 1080px screen each cell is 1080 / 4 = 270px square, while
                    // the ImageView keeps its own layout params.
                    layoutParams.width = ScreenUtil.screenWidth / 4;
                    layoutParams.height = ScreenUtil.screenWidth / 4;
                    layout.setLayoutParams(layoutParams);
                    fb.display(imageView, comment.getCommentImages().get(i));
                }
            }
        } else {
            viewHolder.imgListLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the child views of one row, looked up once at inflation. imageLayouts and images hold
     * the four slots in index order for the binding loop.
     */
    private class ViewHolder {
        RatingBar ratingBar;
        TextView userName;
        TextView orderTime;
        MaxTextViewLayout maxTextLayout;
        LinearLayout imgListLayout;
        RelativeLayout img0Layout;
        RelativeLayout img1Layout;
        RelativeLayout img2Layout;
        RelativeLayout img3Layout;
        ImageView img0;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        List<RelativeLayout> imageLayouts;
        List<ImageView> images;
    }
}
