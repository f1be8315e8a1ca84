/*
 * Shows a list of comments with avatar, author, time, expandable text and a like count. Clicks on
 * a row go out through the IDH5 callback. The like area calls onDz with the state the like should
 * move to, and the content calls onHf to start a reply. The avatar and the name open the author's
 * personal center. After the host handles a like it calls setpositionlist, which updates the item.
 * The next getView plays a "+1" animation once for state 1 and then resets the state to 0.
 * MaxTextViewLayout2 reports expand and collapse through onExpand and onCollapse, which store the
 * open flag on the item so a rebind restores it.
 */
package cn.DorteMex.Activity.Adapter;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.MaxTextViewLayout2;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentNew;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryH5Adapter extends android.widget.BaseAdapter implements
        MaxTextViewLayout2.OnExpandClickListener {

    /**
     * Row views found once at inflation and cached in the row's tag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        RelativeLayout itemLayout;
        ImageView headImage;
        TextView nameText;
        TextView timeText;
        MaxTextViewLayout2 contentLayout;
        TextView plusOneText;
		/* 点赞布局 */
        RelativeLayout praiseLayout;
        TextView praiseText;
        ImageView praiseIcon;

    }

    private ImageLoaderUtil imgLoader;
    private Context context;

    private List<CommentNew> list;

    public interface IDH5 {
        /**
         * id is the comment id as a string. isLogin receives the Clickable_DZ isExpand value,
         * which getView always builds as false. state is the target state: 1 to like, 0 to unlike.
         */
        public void onDz(String id, boolean isLogin, int position, int state, String userId);

        public void onHf(int repostId, String userName);
    }

    private IDH5 mIDH5;

    /**
     * Loaded once in the constructor and shared by every row that plays the "+1" effect.
     */
    private Animation animation;

    public void setmIDH5(IDH5 mIDH5) {
        this.mIDH5 = mIDH5;
    }

    /**
     * A liked item with 5 likes gets isPraise 1, count 6 and state 1, which makes the next bind
     * play "+1". An unlike gets isPraise 0, count minus one and state 2. An index at or beyond the
     * list size is ignored.
     */
    public void setpositionlist(int index, boolean isClick) {
        if (index < list.size()) {
            list.get(index).setIsPraise(isClick ? 1 : 0);
            int a = list.get(index).getPraiseNum();
            list.get(index).setPraiseNum((isClick ? a + 1 : a - 1));
            list.get(index).setState(isClick ? 1 : 2);
            notifyDataSetChanged();
        }
    }

    /**
     * Captures the comment's values at bind time, so a click reports the state the row had when it
     * was last bound.
     */
    class Clickable_DZ implements View.OnClickListener {
        private String id;
        private boolean isExpand;
        private int position;
        private int state;
        private String userId;

        public Clickable_DZ(String id, boolean isExpand, int position, int state, String userId) {
            this.id = id;
            this.isExpand = isExpand;
            this.position = position;
            this.state = state;
            this.userId = userId;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mIDH5 != null)
                mIDH5.onDz(id, isExpand, position, state, userId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Carries the comment id and author name to onHf when the content area is tapped.
     */
    class Clickable_Hf implements View.OnClickListener {

        private int id;
        private String userName;

        public Clickable_Hf(int id, String userName) {
            this.id = id;
            this.userName = userName;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mIDH5 != null)
                mIDH5.onHf(id, userName);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    public DiscoveryH5Adapter(Context context) {
        super();
        this.list = new ArrayList<CommentNew>();
        this.context = context;
        imgLoader = ImageLoaderUtil.getInstance(context);
        animation = AnimationUtils.loadAnimation(this.context,
                R.anim.applaud_animation);
    }

    /**
     * 追加数据
     *
     */
    public void addList(List<CommentNew> forumlist) {
        // A non-null list is appended. A null list clears the data only when fewer than 10 items
        // are held. Neither branch notifies the list view.
        if (forumlist != null) {
            this.list.addAll(forumlist);
        } else {
            if (this.list.size() < 10) {
                this.list.clear();
            }
        }
    }

    /**
     * 清除
     */
    public void clear() {
        list.clear();
    }

    public Activity getActivity() {
        // The cast requires the adapter to be built with an Activity context, otherwise it throws
        // ClassCastException.
        return (Activity) context;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        final CommentNew comment = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_discoveryh5, null);
            holder.itemLayout = view.findViewById(R.id.item_h5_rl);
            holder.nameText = view.findViewById(R.id.item_h5_text1);
            holder.timeText = view.findViewById(R.id.item_h5_text2);
            holder.contentLayout = view.findViewById(R.id.item_h5_text3);

            holder.praiseText = view.findViewById(R.id.item_h5_text4);
            holder.plusOneText = view.findViewById(R.id.tv_one);

            holder.headImage = view.findViewById(R.id.item_h5_img);
            holder.praiseIcon = view.findViewById(R.id.item_h5_img_text4);

            holder.praiseLayout = view.findViewById(R.id.item_h5_rl1);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Hidden first because a recycled row may still be showing the "+1" from another item.
        holder.plusOneText.setVisibility(View.GONE);
        if (comment.getState() == 1) {
            holder.plusOneText.setText("+1");
            holder.plusOneText.setVisibility(View.VISIBLE);
            holder.plusOneText.startAnimation(animation);
            final TextView mv = holder.plusOneText;
            // The Handler binds to the thread running getView. It hides the same TextView 1000 ms
            // after the animation starts.
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    mv.setVisibility(View.GONE);
                }
            }, 1000);// 1秒后执行Runnable中的run方法
        }

        // Resetting the state makes "+1" play only on the first bind after setpositionlist; later
        // scroll rebinds do not replay it.
        list.get(position).setState(0);

        holder.contentLayout.setmClick(this);
        holder.contentLayout.setTextonClick();
        holder.contentLayout.setMAX(5);
        holder.nameText.setText(comment.getUserName());
        holder.timeText.setText(comment.getCommentTime());

        String parentName = comment.getParentName();
        // An empty parent name means a top-level comment. Otherwise a grey HTML prefix "回复<name>:"
        // is put in front of the content.
        if ("".equals(parentName)) {
            holder.contentLayout.SetTextString(comment.getCommentContent(),
                    comment.isOpen(), position);
        } else {
            holder.contentLayout.SetTextString(ApiHelper.newBuilder(ApiHelper.concat("<font color='#666666'>回复",
                    parentName, ":</font>"))
                    .append(comment.getCommentContent()).toString(),
                    comment.isOpen(), position);
        }


        // A zero count shows empty text rather than "0".
        if (comment.getPraiseNum() != 0) {
            holder.praiseText.setText(ApiHelper.newBuilder("")
                    .append(comment.getPraiseNum()).toString());
        } else {
            holder.praiseText.setText("");
        }

		/* 点赞常用 */
        boolean isClick = comment.getIsPraise() == 1;
        holder.praiseIcon.setImageResource(isClick ? R.drawable.ico_zan_true
                : R.drawable.ico_zan_false);

        imgLoader.displayImage(comment.getUserHead(),
                holder.headImage);

        // The target state is the opposite of the current one: a liked comment sends 0 and an
        // unliked one sends 1.
        holder.praiseLayout.setOnClickListener(new Clickable_DZ(comment.getID()
                + "", false, position, isClick ? 0 : 1, comment.getUserID()));

        holder.contentLayout.setOnClickListener(new Clickable_Hf(comment.getID(), comment.getUserName()));

        // The avatar and the name both open the author's personal center with the user id as a
        // string.
        holder.headImage.setOnClickListener(v -> {
            BBSTools.openPersonalCenter((Context) getActivity(), comment.getUserID() + "", "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.nameText.setOnClickListener(v -> {
            BBSTools.openPersonalCenter((Context) getActivity(), comment.getUserID() + "", "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return view;
    }

    @Override
    public void onCollapse(int position) {
        /* 如果点击的view没有相应的评论数据就不进行操作 */
        if (list == null || list.size() <= position)
            return;
        list.get(position).setOpen(false);
    }

    @Override
    public void onExpand(int position) {
        if (list == null || list.size() <= position)
            return;
        list.get(position).setOpen(true);
    }

}
