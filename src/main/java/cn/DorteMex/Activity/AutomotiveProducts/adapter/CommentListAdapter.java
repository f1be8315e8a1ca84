/*
 * Binds a list of Comments to rows of the action_comment_list_item layout, reusing inflated rows
 * through a ViewHolder kept in each row's tag. Callers fill the shared mDatas list with
 * AddListShow, which appends and refreshes, or AddLists, which replaces without refreshing.
 * getView reads that list and two mode values: is_chepin_shangcheng hides the order-time and
 * install-shop lines, and intotype equal to "cp" switches the text widget and which views react to
 * clicks. Every click path starts PhotoViewUI or CommentDetailActivity from mContext, and the
 * PhotoViewUI paths cast it to BaseActivity for the slide transition.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import cn.DorteMex.Activity.AutomotiveProducts.View.TwoLineTextView;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Backing list for getCount, getItem and getView. It is created empty in the constructor and
     * changed only by Clear, AddListShow and AddLists.
     */
    private List<Comments> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private FinalBitmap fb;
    /**
     * Compared with "cp" in getView. The empty default selects the MaxTextViewLayout text and the
     * image-strip click path. Set it before rows are bound, because rows already on screen keep
     * the widgets and listeners they got until they are bound again.
     */
    private String intotype = "";

    public void setIntotype(String intotype) {
        this.intotype = intotype;
    }

    /**
     * When true, getView hides the order-time and install-shop lines on every row. AddListShow
     * sets it from its argument, and AddLists forces it to true.
     */
    private boolean is_chepin_shangcheng = false;

    public CommentListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        fb = FinalBitmap.create(context);
        mDatas = new ArrayList<Comments>();
    }

    /**
     * Empties the list and refreshes, so the view then shows zero rows.
     */
    public void Clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a paging caller can pass one page per call. The mode flag
     * is updated even when datas is null or empty, but the refresh only happens when something was
     * added.
     */
    public void AddListShow(List<Comments> datas, boolean isCar) {
        this.is_chepin_shangcheng = isCar;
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

    /**
     * Replaces the content with datas and turns the hidden-details mode on. Unlike AddListShow it
     * never calls notifyDataSetChanged, so the caller must trigger a refresh afterwards. datas
     * must be non-null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void AddLists(List<Comments> datas) {
        is_chepin_shangcheng = true;
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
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
        // Ids are plain positions, so the same comment gets a different id once the list is
        // replaced or shifted.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Comments comment;
        final ViewHolder viewHolder;
        // A null view means no recycled row is available. In that case the row is inflated, every
        // child is looked up once, and the holder is stored in the tag. Otherwise the stored
        // holder is reused, so findViewById runs only once per row.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.action_comment_list_item, parent, false);
            viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingBar_list);
            viewHolder.userName = (TextView) view.findViewById(R.id.name);
            viewHolder.commentTime = (TextView) view.findViewById(R.id.UpdateTime);
            viewHolder.maxTextLayout = (MaxTextViewLayout) view.findViewById(R.id.max_textlayout);
            viewHolder.twoLineText = (TwoLineTextView) view.findViewById(R.id.two_line_textview);
            viewHolder.imgListLayout = (LinearLayout) view.findViewById(R.id.img_list_layout);
            viewHolder.img0Layout = (RelativeLayout) view.findViewById(R.id.img0_layout);
            viewHolder.img1Layout = (RelativeLayout) view.findViewById(R.id.img1_layout);
            viewHolder.img2Layout = (RelativeLayout) view.findViewById(R.id.img2_layout);
            viewHolder.img3Layout = (RelativeLayout) view.findViewById(R.id.img3_layout);
            viewHolder.img0 = (ImageView) view.findViewById(R.id.img0);
            viewHolder.img1 = (ImageView) view.findViewById(R.id.img1);
            viewHolder.img2 = (ImageView) view.findViewById(R.id.img2);
            viewHolder.img3 = (ImageView) view.findViewById(R.id.img3);
            viewHolder.orderTime = (TextView) view.findViewById(R.id.goumaishijian);
            viewHolder.installShop = (TextView) view.findViewById(R.id.anzhuangmendian);
            // The indexed lists let the image loop reach the four fixed slots by number instead of
            // by field.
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

        comment = mDatas.get(position);
        // getCommentR1 must hold a numeric string. Float.parseFloat throws on null or non-numeric
        // text, and the row then fails to bind.
        viewHolder.ratingBar.setRating(Float.parseFloat(comment.getCommentR1()));
        viewHolder.ratingBar.invalidate();
        viewHolder.userName.setText(comment.getUserName());
        viewHolder.commentTime.setText(comment.getCommentTime());
        // Each branch sets visibility explicitly, because a recycled row may still show these
        // lines for a previous comment. The literal text "null" is treated like an empty value.
        if (TextUtils.isEmpty(comment.getOrderTime()) || comment.getOrderTime().equals("null") || is_chepin_shangcheng) {
            viewHolder.orderTime.setVisibility(View.GONE);
        } else {
            viewHolder.orderTime.setVisibility(View.VISIBLE);
            viewHolder.orderTime.setText("购买时间 ：" + comment.getOrderTime());
        }
        if (TextUtils.isEmpty(comment.getInstallShop()) || comment.getInstallShop().equals("null") || is_chepin_shangcheng) {
            viewHolder.installShop.setVisibility(View.GONE);
        } else {
            viewHolder.installShop.setVisibility(View.VISIBLE);
            viewHolder.installShop.setText("安装门店 ：" + comment.getInstallShop());
        }
        // Exactly one of the two text widgets is visible per row. In "cp" mode TwoLineTextView is
        // used, and its isMoreTwo result later decides whether tapping the row opens the detail
        // screen.
        if (TextUtils.equals("cp", intotype)) {
            viewHolder.twoLineText.setVisibility(View.VISIBLE);
            viewHolder.maxTextLayout.setVisibility(View.GONE);
            viewHolder.twoLineText.SetTextString(comment.getCommentContent());
        } else {
            viewHolder.twoLineText.setVisibility(View.GONE);
            viewHolder.maxTextLayout.setVisibility(View.VISIBLE);
            viewHolder.maxTextLayout.SetTextString(comment.getCommentContent());
        }
        // At most four thumbnails are shown. With 6 images, slots 0 to 3 are filled and the rest
        // are ignored; with 2 images, slots 2 and 3 are hidden.
        if (comment.getCommentImages() != null && comment.getCommentImages().size() > 0) {
            viewHolder.imgListLayout.setVisibility(View.VISIBLE);
            int count = comment.getCommentImages().size();
            for (int i = 0; i < 4; i++) {
                // Copied to a final local so the anonymous listener can capture the slot index,
                // which PhotoViewUI then receives as ItemPosition.
                final int itemPosition = i;
                RelativeLayout layout = viewHolder.imageLayouts.get(i);
                ImageView imageView = viewHolder.images.get(i);
                // In "cp" mode every slot, visible or not, gets a listener that opens the full
                // image list at this slot's index. mContext is cast to BaseActivity for the
                // transition, so it must be one.
                if (TextUtils.equals("cp", intotype))
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(mContext, PhotoViewUI.class);
                            it.putExtra("intotype", intotype);
                            it.putExtra("image", comment.getCommentImages());
                            it.putExtra("ItemPosition", itemPosition);
                            mContext.startActivity(it);
                            ((BaseActivity) mContext).overridePendingTransition(
                                    R.anim.push_left_in, R.anim.push_left_out);
                        }
                    });

                // Each slot is hidden first and revealed only if it has an image, so a recycled
                // row never keeps a thumbnail from an earlier comment.
                layout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (i < count) {
                    layout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    // Four square cells share the screen width minus 30dp. Example: if screenWidth
                    // is 1080 and dip2px returns 90, then (1080 - 90) / 4 = 247 after integer
                    // division, so each cell and its ImageView are 247 by 247.
                    layoutParams.width = (ScreenUtil.screenWidth - DensityUtil2.dip2px(mContext, 30.0F)) / 4;
                    layoutParams.height = layoutParams.width;
                    layout.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
                    imgParams.width = layoutParams.width;
                    imgParams.height = layoutParams.width;
                    imageView.setLayoutParams(imgParams);
                    // fb.display receives the image string at the same index as the slot.
                    fb.display(imageView, comment.getCommentImages().get(i));
                }
            }
        } else {
            viewHolder.imgListLayout.setVisibility(View.GONE);
        }
        // In "cp" mode the whole row is clickable. A tap opens CommentDetailActivity with
        // CommentType 1 and the comment only when isMoreTwo() returns true or the comment has
        // images; otherwise it does nothing. In other modes only the image strip reacts, opening
        // PhotoViewUI with all images and no start index.
        if (TextUtils.equals("cp", intotype)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.twoLineText.isMoreTwo()) {
                        Intent it = new Intent(mContext, CommentDetailActivity.class);
                        it.putExtra("CommentType", 1);
                        it.putExtra("intotype", intotype);
                        it.putExtra("Comment", comment);
                        mContext.startActivity(it);
                    } else if (comment.getCommentImages() != null && comment.getCommentImages().size() > 0) {
                        Intent it = new Intent(mContext, CommentDetailActivity.class);
                        it.putExtra("CommentType", 1);
                        it.putExtra("intotype", intotype);
                        it.putExtra("Comment", comment);
                        mContext.startActivity(it);
                    }
                }
            });
        } else
            viewHolder.imgListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent it = new Intent(mContext, PhotoViewUI.class);
                    it.putExtra("intotype", intotype);
                    it.putExtra("image", comment.getCommentImages());
                    mContext.startActivity(it);
                    ((BaseActivity) mContext).overridePendingTransition(
                            R.anim.push_left_in, R.anim.push_left_out);
                }
            });

        return view;
    }

    /**
     * Holds the child views of one inflated row. It is stored in the row's tag so getView can bind
     * new data without repeating the lookups.
     */
    private class ViewHolder {
        RatingBar ratingBar;
        TextView userName;
        TextView commentTime;
        MaxTextViewLayout maxTextLayout;
        TwoLineTextView twoLineText;
        LinearLayout imgListLayout;
        RelativeLayout img0Layout;
        RelativeLayout img1Layout;
        RelativeLayout img2Layout;
        RelativeLayout img3Layout;
        ImageView img0;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        TextView orderTime;
        TextView installShop;
        List<RelativeLayout> imageLayouts;
        List<ImageView> images;
    }
}
