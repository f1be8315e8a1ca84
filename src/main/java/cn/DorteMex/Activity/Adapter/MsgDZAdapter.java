/*
 * Lists notices about the user's own comments and answers. Each row shows its text, a like or
 * thanks count, an unread marker and up to seven thumbnails sized to fit the screen width. Tapping
 * a row picks a target screen from the article type, the notice type and parentID. When a screen
 * is chosen and the notice is still unread, the row posts a read request through XGGnetTask and
 * notifies the OnMarkReadListener before starting that screen. clear and addData change the rows
 * and refresh the list themselves.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.DiscoveryH5Activity;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryCommentResListAtivity;
import cn.DorteMex.Activity.NewFound.Special.SpecialActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MyComment;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class MsgDZAdapter extends BaseAdapter {
    private Activity mContext;
    private List<MyComment> mList = new ArrayList<>();
    private FinalBitmap bitmapLoader;
    /**
     * Ids of the seven thumbnail views in row order; the array's length must match imgcount.
     */
    private int[] imgids = new int[]{R.id.item_msgdz_img1,
            R.id.item_msgdz_img2, R.id.item_msgdz_img3, R.id.item_msgdz_img4,
            R.id.item_msgdz_img5, R.id.item_msgdz_img6, R.id.item_msgdz_img7};
    private static final int imgcount = 7;

    private OnMarkReadListener markReadListener;

    public MsgDZAdapter(Activity context) {
        mContext = context;
        // Images that fail to load show laohu_zhi, the same drawable the thumbnails start with.
        bitmapLoader = FinalBitmap.create(mContext);
        bitmapLoader.configLoadfailImage(R.drawable.laohu_zhi);

        // The shared screen width is read from the display only while it is still 0.
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        }
        // Each thumbnail side is the screen width minus 130dp, split seven ways with integer
        // division. For example, if the width is 1080 px and 130dp converts to 390 px, each side
        // is 690 / 7 = 98 px.
        dp7 = (ScreenUtil.screenWidth - DensityUtil2.dp2px(mContext, 130.0F)) / 7;

    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<MyComment> list) {
        // Null or empty input is ignored without a refresh; other items are appended after the
        // current ones.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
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
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Instance field initializers run before the constructor body, so the value computed in the
     * constructor is kept even though this declaration comes later.
     */
    private int dp7 = 0;

    @Override
    public View getView(final int position, View mview, ViewGroup parent) {
        MsgDzHolder mHolder;

        int pos2 = 2 * position;
        if (mview == null) {
            mHolder = new MsgDzHolder();
            mview = LayoutInflater.from(mContext).inflate(R.layout.item_msgdz,
                    null);

            mHolder.containerLayout = (LinearLayout) mview
                    .findViewById(R.id.container_layout);
            mHolder.contentText = (TextView) mview
                    .findViewById(R.id.item_msgdz_text1);
            mHolder.voteText = (TextView) mview
                    .findViewById(R.id.item_msgdz_text2);
            mHolder.moreText = (TextView) mview
                    .findViewById(R.id.item_msgdz_text3);

            mHolder.unreadLayout = (LinearLayout) mview.findViewById(R.id.notread_layout);

            // Each new row finds its seven thumbnail views once and starts them on the fallback
            // drawable.
            for (int i = 0; i < 7; i++) {
                mHolder.imageViews[i] = (ImageView) mview
                        .findViewById(imgids[i]);
                mHolder.imageViews[i].setImageResource(R.drawable.laohu_zhi);
            }

            mview.setTag(mHolder);
        } else {
            mHolder = (MsgDzHolder) mview.getTag();
        }
        final MyComment comment = mList.get(position);
        List<String> images = comment.getItem();

        // Every bind first hides and resizes all seven thumbnails, so a recycled row keeps no
        // images from its previous item.
        for (int i = 0; i < imgcount; i++) {
            setImageViewVG(mHolder.imageViews[i], false);// 不可见
            setImageViewWH(mHolder.imageViews[i]);// 长宽
        }
        mHolder.moreText.setVisibility(View.INVISIBLE);
        if (images.size() > 0) {
            // At most 7 images are shown; the "more" text appears only when some images are left
            // out.
            int max = images.size() > imgcount ? imgcount : images.size();
            for (int i = 0; i < max; i++) {
                setImageView(mHolder.imageViews[i], images.get(i));
            }
            mHolder.moreText
                    .setVisibility(images.size() > imgcount ? View.VISIBLE : View.INVISIBLE);
        }

        final int isRead = comment.getIsRead();

        // A read flag of 1 grays the texts and hides the unread marker; any other value shows the
        // marker with darker text.
        if (isRead == 1) {
            mHolder.unreadLayout.setVisibility(View.GONE);
            mHolder.contentText.setTextColor(Color.parseColor("#999999"));
            mHolder.voteText.setTextColor(Color.parseColor("#999999"));
        } else {
            mHolder.unreadLayout.setVisibility(View.VISIBLE);
            mHolder.contentText.setTextColor(Color.parseColor("#333333"));
            mHolder.voteText.setTextColor(Color.parseColor("#888888"));
        }


        final int type = comment.getType();
        final int parentID = comment.getParentID();
        Spanned tempContext;
        Spanned tempVote;
        // Type 0, or type 2 with parentID 0, is labeled as my comment with a like count; every
        // other case is labeled as my answer with a thanks count.
        if (type == 0 || (type == 2 && parentID == 0)) {
            // The label is dark only when isRead is exactly 0; any other value gives the gray
            // label.
            tempContext = isRead == 0 ? Html.fromHtml("<font color='#333'>我的评论</font> : " + comment.getCommentContent()) : Html.fromHtml("<font color='#999999'>我的评论</font> : " + comment.getCommentContent());
            tempVote = Html.fromHtml("<font color='#FF0000'>" + comment.getVoteCount() + "</font>个赞");
        } else {
            tempContext = isRead == 0 ? Html.fromHtml("<font color='#333'>我的回答</font> : " + comment.getCommentContent()) : Html.fromHtml("<font color='#999999'>我的回答</font> : " + comment.getCommentContent());
            tempVote = Html.fromHtml("<font color='#FF0000'>" + comment.getVoteCount() + "</font>个感谢");
        }

        mHolder.contentText.setText(tempContext);
        mHolder.voteText.setText(tempVote);


        // A new listener is set on each bind, so it holds the comment at the row's current
        // position.
        mHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = null;
                // i becomes the praiseType sent with the read request: 2 for article types 0 and
                // 1, otherwise 1.
                int i = 1;
                switch (comment.getArticleType()) {
                    case 0:
                    case 1:
                        i = 2;
                        intent = new Intent(mContext, DiscoveryH5Activity.class);
                        intent.putExtra("PKID", "" + comment.getPKID());
                        intent.putExtra("Category", "回复渠道");
                        intent.putExtra("Title", comment.getTitle());
                        intent.putExtra("keyboard", "1");
                        intent.putExtra("AddClick", false);
                        break;

                    // 专题
                    case 2:
                        // For special topics, type 2 opens the topic page when parentID is 0 and
                        // otherwise opens the answer's comment list with questionType 4; type 0
                        // only logs and opens nothing.
                        if (type == 2 && comment.getParentID() == 0) {
                            intent = new Intent(mContext, SpecialActivity.class);
                            intent.putExtra("articleId", comment.getPKID() + "");
                            intent.putExtra("currentIndex", 2);
                        } else if (type == 2 && comment.getParentID() != 0) {
                            intent = new Intent(mContext, DiscoveryCommentResListAtivity.class);
                            intent.putExtra("answerId", comment.getAnswerId());
                            intent.putExtra("questionType", 4);
                        } else if (type == 0) {
                            LogUtil.log("专题内回答的回复：目前没有点赞功能");
                        }
                        break;

                    case 3:
                        // Article type 3 opens a comment list with questionType 3 only for type 3;
                        // type 0 and other types open nothing.
                        if (type == 0) {
                            LogUtil.log("全局内问题的回答的回复：目前没有点赞功能");
                        } else if (type == 3) {
                            intent = new Intent(mContext, DiscoveryCommentResListAtivity.class);
                            intent.putExtra("answerId", comment.getAnswerId());
                            intent.putExtra("questionType", 3);
                        }
                        break;
                }
                // Any other combination, including unknown article types, leaves intent null, so
                // the row does nothing beyond logging.
                if (intent == null) {
                    LogUtil.log("intent为空");
                } else {
                    // The notice is marked read and the listener notified only when a screen is
                    // opened; markReadListener must have been set through setMback beforehand.
                    if (isRead == 0) {
                        setIsRead(comment.getAnswerId(), i);
                        markReadListener.onMarkedRead();
                    }
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }


            }
        });

        return mview;
    }

    private void setIsRead(final String answerId, int type) {
        // Sends the notice's answer id and praiseType to /Advertise/ReadPraiseNotice, asking the
        // task to show progress while it runs.
        XGGnetTask task = new XGGnetTask(mContext);
        AjaxParams params = new AjaxParams();
        params.put("id", "" + answerId);
        params.put("praiseType", "" + type);
        task.setParams(params, "/Advertise/ReadPraiseNotice");
        task.setShowProgress(true);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response result) {

                if (result.getInt("") == 1) {
				}
            }
        });
        task.execute();
    }

    public void setMback(final OnMarkReadListener mback) {
        this.markReadListener = mback;
    }

    public interface OnMarkReadListener {
        void onMarkedRead();
    }


    private void setImageView(ImageView iv, String url) {
        setImageViewVG(iv, true);

        bitmapLoader.display(iv, url);
    }

    private void setImageViewVG(ImageView iv, boolean isvisible) {
        iv.setVisibility(isvisible ? View.VISIBLE : View.INVISIBLE);
    }

    // 设置图片高宽
    private void setImageViewWH(ImageView iv) {
        // The cast requires each thumbnail to sit directly in a LinearLayout; width and height are
        // both set to dp7, so thumbnails are square.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv
                .getLayoutParams(); // 取控件当前的布局参数
        linearParams.width = dp7;// 控件的宽强制设置
        linearParams.height = dp7;// 控件的高强制设置
    }

    class MsgDzHolder {
        LinearLayout containerLayout;
        LinearLayout unreadLayout;
        TextView contentText;
        TextView voteText;
        TextView moreText;
        ImageView[] imageViews = new ImageView[imgcount];
    }
}
