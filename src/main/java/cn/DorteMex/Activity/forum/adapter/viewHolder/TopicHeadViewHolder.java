/*
 * Fills the header of a forum topic: the title, the pinned and answer-status badges, the reply and
 * view count and the excellent badge. It also fills the author block: avatar, name, gender, level
 * icon, tag chips, car, area and post time. bind reads everything from one TopicDetailBean. It
 * touches the author block only when the bean's user has a BBSUser, and it hands the car, area and
 * time part to bindAuthorInfo. Tapping the avatar or the name opens the author's page through
 * ForumShareUtil.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.util.StringUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSUser;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TopicHeadViewHolder extends BaseViewHolder {
    private ImageView excellentImage;//精华标志
    private TextView titleView;//帖子标题
    private TextView answerTypeView, stickView;//回答类型,是否置顶
    private TextView countView;//回复+帖子数据浏览量
    private ImageView authorHead;//楼主头像
    private TextView authorName;//楼主名称
    private ImageView genderIcon;//性别图标
    private TextView authorCar;//楼主爱车标签
    private ImageView levelIcon;//等级标签
    private TextView areaView, authorTime;//楼主信息，帖子发表时间
    LinearLayout tabsLayout;//楼主标签布局

    public TopicHeadViewHolder(View itemView) {
        super(itemView);
        excellentImage = (ImageView) findView(R.id.img_excellent);
        titleView = (TextView) findView(R.id.tv_topic_title);
        answerTypeView = (TextView) findView(R.id.tv_topic_answer_type);
        stickView = (TextView) findView(R.id.tv_stick);
        countView = (TextView) findView(R.id.tv_topic_count);
        authorHead = (ImageView) findView(R.id.iv_author_head);
        authorName = (TextView) findView(R.id.tv_author_name);
        genderIcon = (ImageView) findView(R.id.iv_gender);
        authorCar = (TextView) findView(R.id.tv_author_car);
        levelIcon = (ImageView) findView(R.id.img_bbs_level);
        areaView = (TextView) findView(R.id.tv_area);
        authorTime = (TextView) findView(R.id.tv_author_time);
        tabsLayout = (LinearLayout) findView(R.id.ll_tabs);
    }

    @SuppressLint("ResourceType")
    public void bind(TopicDetailBean bean){
        if (bean == null) {
            return;
        }
        titleView.setText(bean.getTitle());
        // Any non-zero is_top shows the pinned badge, and each bind sets its stroke, text and text
        // colour again.
        if (bean.getIs_top() == 0) {//判断帖子是否置顶
            stickView.setVisibility(View.GONE);
        } else {
            stickView.setVisibility(View.VISIBLE);
            ((GradientDrawable) stickView.getBackground()).setStroke(1, Color.parseColor(""));
            stickView.setText("");
            stickView.setTextColor(Color.parseColor(""));
        }
        // Answer posts get a status badge with three states: no replies, resolved or unresolved.
        // reply_count is checked first, so a post with zero replies shows the no-reply state even
        // when is_resolved is true. Other post types hide the badge.
        if (bean.getType() == 2) {//判断 帖子类型 为2时候为回答
            answerTypeView.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = (GradientDrawable) answerTypeView.getBackground();
            if (bean.getReply_count() == 0) {//没有回复
                gradientDrawable.setStroke(1, Color.parseColor(""));
                answerTypeView.setText("");
                answerTypeView.setTextColor(Color.parseColor(""));
            } else {
                if (bean.isIs_resolved()) {//true已解决
                    gradientDrawable.setStroke(1, Color.parseColor(""));
                    answerTypeView.setText("");
                    answerTypeView.setTextColor(Color.parseColor(""));
                } else {
                    gradientDrawable.setStroke(1, Color.parseColor(""));
                    answerTypeView.setText("");
                    answerTypeView.setTextColor(Color.parseColor(""));
                }
            }
        } else {
            answerTypeView.setVisibility(View.GONE);
        }
        // The count and the view count are joined into one string.
        countView.setText(bean.getCount() + "" + bean.getViewCount() + "");
        // The badge image URL is read from the "excellent" preference in bbs_config. If
        // is_excellent is 1 but that preference is null, the badge stays hidden.
        if (bean.getIs_excellent() == 1) {//判断是否是精华
            //1是 0否
            if (PreferenceUtil.getString(context, "excellent", null, "bbs_config") != null) {
                //表示精华
                excellentImage.setVisibility(View.VISIBLE);
                ImageLoaderUtil.with(getContext()).loadImage("" + PreferenceUtil.getString(context, "excellent", null, "bbs_config"), excellentImage);
            } else {
                excellentImage.setVisibility(View.GONE);
            }
        } else {
            excellentImage.setVisibility(View.GONE);
        }
        // When the user has no BBSUser, none of the author views are updated in this bind.
        if (bean.getUser().getBbsUser() != null) {
            final BBSUser user = bean.getUser().getBbsUser();
            ImageLoaderUtil.with(getContext()).loadImage(R.drawable.portrait, R.drawable.portrait, user.getAvatar(), authorHead, 100, 100);
            authorName.setText(user.getName());
            authorName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (user != null) {
                        ForumShareUtil.jumpToPersonPage(context, user.getId() + "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            authorHead.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (user != null) {
                        ForumShareUtil.jumpToPersonPage(context, user.getId() + "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Only sex value 2 shows the female icon; every other value shows the male icon.
            if (user.getSex() != 2) {
                genderIcon.setImageResource(R.drawable.male);
            } else {
                genderIcon.setImageResource(R.drawable.female);
            }
            // The level icon URL depends on the user's contribution, and the icon is hidden when
            // BBSTools returns an empty string.
            String levelByRes = BBSTools.getLevelIcon(context, user.getContribution(), true, 3);
            levelIcon.setVisibility(TextUtils.isEmpty(levelByRes) ? View.GONE : View.VISIBLE);
            ImageLoaderUtil.with(context).loadImage(levelByRes, levelIcon);
            bindAuthorInfo(user,bean.getCreated_at_format());
            if (tabsLayout != null){
                // Clearing first keeps a recycled holder from keeping the previous author's chips.
                tabsLayout.removeAllViews();
            }
            // The chip row is shown only when the first entry has a non-empty tab. Once shown,
            // later entries are rendered even if their own tab is empty.
            if (user.getUser_level_info() != null && !user.getUser_level_info().isEmpty()&&!TextUtils.isEmpty(user.getUser_level_info().get(0).getTab())) {
                tabsLayout.setVisibility(View.VISIBLE);
                int size = user.getUser_level_info().size();
                LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels (2 top, 10 right), not dp, and every chip shares
                // this one params object.
                layoutParamsImg.setMargins(0, 2, 10, 0);
                for (int i = 0; i < size; i++) {
                    if (user.getUser_level_info().get(i) != null && !"".equals(user.getUser_level_info().get(i)) && !"null".equals(user.getUser_level_info().get(i))) {
                        // The color field has two uses. A value starting with "#" becomes the
                        // background colour of a chip that shows the tab in white text. Any other
                        // value is loaded as an image URL with a placeholder.
                        if (user.getUser_level_info().get(i).getColor().startsWith("#")) {
                            TextView t = new TextView(context);
                            t.setText(user.getUser_level_info().get(i).getTab());
                            t.setBackgroundResource(R.drawable.tag_change_bg);
                            ((GradientDrawable) t.getBackground()).setColor(Color.parseColor(user.getUser_level_info().get(i).getColor()));
                            t.setTextColor(Color.WHITE);
                            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                            t.setLayoutParams(layoutParamsImg);
                            tabsLayout.addView(t);
                        } else {
                            final ImageView imageView = new ImageView(context);
                            imageView.setLayoutParams(layoutParamsImg);
                            imageView.setScaleType(ImageView.ScaleType.FIT_START);
                            imageView.setAdjustViewBounds(true);
                            imageView.setClickable(true);
                            ImageLoaderUtil.with(getContext()).loadImage(R.drawable.lable_zhanwei, user.getUser_level_info().get(i).getColor(), imageView);
                            tabsLayout.addView(imageView);
                        }
                    }
                }
            } else {
                tabsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The car label is the vehicle with the drive years appended through StringUtils.newBuilder
     * when both are set. With no vehicle the label is hidden, even if drive years are set.
     */
    private void bindAuthorInfo(BBSUser bbsUser,String created_at_format){
        String carName = "";
        if (!TextUtils.isEmpty(bbsUser.getVehicle())) {
            carName = bbsUser.getVehicle();
            if (!TextUtils.isEmpty(bbsUser.getDrive_years())) {
                carName = StringUtils.newBuilder(carName, "").append(bbsUser.getDrive_years())
                        .toString();
            }
        }
        if (TextUtils.isEmpty(carName)) {
            authorCar.setVisibility(View.GONE);
        } else {
            authorCar.setVisibility(View.VISIBLE);
            authorCar.setText(carName);
        }
        // areaName stays empty when the user has no area, and it is passed to
        // StringUtils.setTextConcat in either case.
        String areaName = "";
        if (!TextUtils.isEmpty(bbsUser.getArea())) {
            areaName = StringUtils.newBuilder("").append(bbsUser.getArea()).toString();
        }
        StringUtils.setTextConcat("", areaName, areaView);
        authorTime.setText(created_at_format);
    }
}
