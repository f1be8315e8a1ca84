/*
 * Renders one forum topic row: author avatar, name, vehicle, level icon and tag chips, then the
 * title, reply count, up to three thumbnails and a time or board label. bindData (feed rows) and
 * bindCategory (board-tagged rows) both call fillCommon for the shared parts, then set the marks
 * and the createTime label in their own way. fillCommon also installs the row click. That click
 * saves the topic as read through VoteUtil, logs it via trackClick and opens TopicDetailsAct with
 * the topic id. The title colour, stored as the contentText tag, is how the click tells a read
 * topic from an unread one.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.util.StringUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.Found.util.VoteUtil;
import login.LoginChecker;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.adapter.BBSBoardAdapter.OnItemClickListener;
import cn.DorteMex.Activity.forum.model.BBSUser;
import cn.DorteMex.Activity.forum.model.BBSUserInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.UserLevelInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TuHuLog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSPostViewHolder extends BaseViewHolder {
    private ImageView greatMark; // 加精
    private ImageView avatar;
    private ImageView control;
    private TextView nameText;
    private LinearLayout tabsLayout;
    private TextView carText;
    private ImageView imagesMark; // 图片标识
    private TextView contentText;
    private TextView createTime;
    private TextView repliesNum;
    private ImageView levelIcon; // 等级
    private LinearLayout threeImages;
    /**
     * Set by fillCommon from each non-null bean and read by the row click listener. A null bean
     * leaves the id from the previous bind in place.
     */
    private int topicId; // 帖子id

    public BBSPostViewHolder(View itemView) {
        super(itemView);
        greatMark = (ImageView) findView(R.id.bbs_great_mark);
        avatar = (ImageView) findView(R.id.bbs_plate_post_being);
        control = (ImageView) findView(R.id.iv_control);
        nameText = (TextView) findView(R.id.being_name);
        tabsLayout = (LinearLayout) findView(R.id.ll_tabs);
        carText = (TextView) findView(R.id.being_car);
        imagesMark = (ImageView) findView(R.id.images_mark);
        contentText = (TextView) findView(R.id.bbs_post_content);
        createTime = (TextView) findView(R.id.bbs_create_time);
        repliesNum = (TextView) findView(R.id.bbs_replies_num);
        levelIcon = (ImageView) findView(R.id.img_bbs_level);
        threeImages = (LinearLayout) findView(R.id.bbs_three_images);
        // The sizes are applied once per holder here rather than on every bind, since the holder
        // is reused for many rows.
        setViewSize(greatMark, 41, 41);
        setViewSize(threeImages, 0, 92);
    }

    /**
     * Keeps the colour resource id as the view tag as well as applying it. The row click compares
     * that tag with gray_99 to decide whether the topic still counts as unread.
     */
    private void setContentTextColor(int color) {
        contentText.setTextColor(getActivity().getResources().getColor(color));
        contentText.setTag(color);
    }

    /**
     * Binds a feed row: fillCommon with origin 1, then the image mark, the excellent mark and the
     * time label. sort_type chooses which time is shown when the topic has a last reply.
     */
    public void bindData(final TopicDetailBean bean, final int position, final int CProSize, final AdapterClickInterface aci, final OnItemClickListener listener, int sort_type) {
        fillCommon(bean, aci, listener, position, CProSize, 1);

        if (bean.isHas_img()) {
            imagesMark.setVisibility(View.VISIBLE);
        } else {
            imagesMark.setVisibility(View.GONE);
        }

        if (bean.isExcellent()) {
            greatMark.setVisibility(View.VISIBLE);
            // The excellent mark's image address comes from the stored "excellent" entry of the
            // "bbs_config" preferences, not from the bean.
            String uri = PreferenceUtil.getString(getActivity(), "excellent", null, "bbs_config");
            ImageLoaderUtil.with(getActivity()).loadImage(StringUtils.concat(uri, ""), greatMark);
        } else {
            greatMark.setVisibility(View.GONE);
        }

        // Clears the bordered board-tag background that bindCategory may have left on this reused
        // label.
        createTime.setBackgroundResource(0);
        // With a last reply time and reply present, the label reads 回复于 plus the reply time.
        // Otherwise it shows 发布于 plus the creation time, or is hidden when that time is empty.
        if (!TextUtils.isEmpty(bean.getLast_reply_time()) && bean.getLast_reply() != null) {
            createTime.setVisibility(View.VISIBLE);
            createTime.setText(StringUtils.newBuilder("回复于").append(TimeUtil.formatTime(bean.getLast_reply_time())).toString());
            // Any non-zero sort_type replaces the reply text just set with the creation time.
            if (sort_type != 0) {
                createTime.setText(StringUtils.newBuilder("发布于").append(TimeUtil.formatTime(bean.getCreated_at())).toString());
            }
        } else if (TextUtils.isEmpty(bean.getCreated_at())) {
            createTime.setVisibility(View.GONE);
        } else {
            createTime.setText(StringUtils.newBuilder("发布于").append(TimeUtil.formatTime(bean.getCreated_at())).toString());
            createTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a row that shows the topic's board instead of its time. No image, excellent or control
     * marks are shown. position, CProSize and from are passed to fillCommon only for click
     * tracking.
     */
    public void bindCategory(final TopicDetailBean bean, final AdapterClickInterface aci, final int position, final int CProSize, int from) {
        // A null bean still gets through here: fillCommon returns at once, and the checks below
        // hide the marks and the label.
        fillCommon(bean, aci, null, position, CProSize, from);
        imagesMark.setVisibility(View.GONE);
        greatMark.setVisibility(View.GONE);
        // Hidden after fillCommon, so type-4 topics shown here get no control button. fillCommon
        // is also given a null listener.
        control.setVisibility(View.GONE);
        // 发帖时间位置改成版块
        createTime.setVisibility(View.VISIBLE);
        createTime.setBackgroundResource(R.drawable.tag_stroke_bbs);
        // If there is no plate, the label is hidden.
        if (bean != null && bean.getCategory() != null && bean.getCategory().getBbsPlate() != null) {
            createTime.setText(bean.getCategory().getBbsPlate().getName());
        } else {
            createTime.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the parts shared by both binds and sets the avatar, control and row click listeners.
     * Name, vehicle, avatar, avatar click and level icon are reset first, so a reused holder shows
     * no leftovers when the user data is missing.
     */
    private void fillCommon(final TopicDetailBean bean, final AdapterClickInterface aci, final OnItemClickListener listener, final int position, final int CProSize, final int from) {
        // A null bean leaves every view and listener as the previous bind set them.
        if (bean == null) return;
        this.topicId = bean.getId();
        nameText.setText("");
        carText.setText("");
        avatar.setImageResource(R.drawable.portrait);
        avatar.setOnClickListener(null);
        levelIcon.setVisibility(View.GONE);
        BBSUserInfo user = bean.getUser();
        if (user != null) {
            final BBSUser bbsUser = user.getBbsUser();
            if (bbsUser != null) {
                ImageLoaderUtil.with(getActivity()).loadImageWithPlaceholder(R.drawable.portrait, R.drawable.portrait, bbsUser.getAvatar(), avatar);
                nameText.setText(bbsUser.getName());
                if (!TextUtils.isEmpty(bbsUser.getVehicle())) {
                    carText.setText(StringUtils.newBuilder("").append(bbsUser.getVehicle()).toString());
                } else {
                    carText.setText("");
                }
                avatar.setOnClickListener(v -> {
                    ForumShareUtil.jumpToPersonPage(context, "" + bbsUser.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // An empty URL from BBSTools hides the level icon; otherwise the icon is loaded
                // into the visible view.
                String levelImgUrl = BBSTools.getLevelIconUrl(context, bbsUser.getContribution(), true, 3);
                if (!TextUtils.isEmpty(levelImgUrl)) {
                    levelIcon.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.with(context).loadImage(levelImgUrl, levelIcon);
                } else {
                    levelIcon.setVisibility(View.GONE);
                }
                if (tabsLayout != null) {
                    // Chips from the previous bind are removed first so reused rows do not pile
                    // them up.
                    tabsLayout.removeAllViews();
                }
                if (bbsUser.getUser_level_info() != null && !bbsUser.getUser_level_info().isEmpty()) {
                    int size = bbsUser.getUser_level_info().size();
                    LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // One LayoutParams instance, with pixel margins, is shared by every chip added
                    // in this bind.
                    layParams.setMargins(0, 1, 3, 1);
                    for (int i = 0; i < size; i++) {
                        if (bbsUser.getUser_level_info().get(i) != null && !"".equals(bbsUser.getUser_level_info().get(i)) && !"null".equals(bbsUser.getUser_level_info().get(i))) {
                            if (bbsUser.getUser_level_info().get(i).getColor() != null && bbsUser.getUser_level_info().get(i).getColor().startsWith("#")) {
                                TextView tv1 = new TextView(context);
                                tv1.setText(bbsUser.getUser_level_info().get(i).getTab());
                                // 设置背景
                                tv1.setBackgroundResource(R.drawable.tag_change_bg);
                                GradientDrawable background = (GradientDrawable) tv1.getBackground();
                                // Color.parseColor throws IllegalArgumentException when the text
                                // after '#' is not a valid colour, for example "#12".
                                background.setColor(Color.parseColor(bbsUser.getUser_level_info().get(i).getColor()));
                                // 设置字体颜色
                                tv1.setTextColor(Color.WHITE);
                                // 设置最大行数
                                tv1.setMaxLines(1);
                                // 字体大小
                                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                tv1.setLayoutParams(layParams);
                                tabsLayout.getX();
                                tabsLayout.addView(tv1);
                                tabsLayout.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(bbsUser.getUser_level_info().get(i).getColor())) {
                                // 非颜色值时按图片地址加载
                                ImageView img = new ImageView(context);
                                img.setLayoutParams(layParams);
                                img.setScaleType(ImageView.ScaleType.FIT_START);
                                img.setAdjustViewBounds(true);
                                img.setClickable(true);
                                ImageLoaderUtil.with(getActivity()).loadImage(bbsUser.getUser_level_info().get(i).getColor(), img);
                                tabsLayout.addView(img);
                                tabsLayout.setVisibility(View.VISIBLE);
                            } else {
                                // An empty colour hides the tab row only if no entries were added.
                                if (tabsLayout.getChildCount() == 0) tabsLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        // A topic already saved by VoteUtil gets the gray_99 title colour, any other gets gray_33.
        // The stored tag then drives the read check in the row click.
        if (VoteUtil.hasBbsPost(topicId + "")) {
            setContentTextColor(R.color.gray_99);
        } else {
            setContentTextColor(R.color.gray_33);
        }
        contentText.getPaint().setFakeBoldText(true);
        contentText.setText(bean.getTitle());
        // The reply count is followed by 回帖; a count of 12 shows "12回帖".
        repliesNum.setText(bean.getCount() + "回帖");
        // Only type 4 topics show the control button. Any other type hides it, so a reused holder
        // does not keep it.
        if (bean.getType() == 4) {
            control.setVisibility(View.VISIBLE);
            // The user name is empty when getUser() or getBbsUser() is missing.
            control.setOnClickListener(v -> {
                // When a login is required, the click is only tracked and the listener is not
                // called.
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(bean.getInclude_tag(),
                            bean.getId() + "", bean.getUser_id(), bean.getUser() != null && bean.getUser().getBbsUser() != null ? bean.getUser().getBbsUser().getName() : "", position, control);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            control.setVisibility(View.GONE);
        }

        // Three equal-weight slots (width 0, weight 1) are always added, so one or two images keep
        // the size they would have in a full row. Slots past the list size stay blank, and images
        // after the third are not shown.
        List<String> image_urls = bean.getImage_urls();
        if (image_urls != null && image_urls.size() > 0) {
            threeImages.setVisibility(View.VISIBLE);
            threeImages.removeAllViews();
            int marginLeft = DensityUtils.dp2px(getActivity(), 6f);
            int size = image_urls.size();
            for (int i = 0; i < 3; i++) {
                ImageView iv = new ImageView(getActivity());
                LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // A 6dp right gap follows slots 0 and 1 only when there are at least two images.
                // For example, two images give gaps after slots 0 and 1, while a single image
                // gives no gaps.
                if (size > 1 && i != 2) {
                    layParams.setMargins(0, 0, marginLeft, 0);
                }
                iv.setLayoutParams(layParams);
                if (size > i) {
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String url = image_urls.get(i);
                    ImageLoaderUtil.with(getActivity()).withOptions().loadImageWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, url, iv);
                }
                threeImages.addView(iv);
            }
        } else {
            threeImages.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(v -> {
            // Only an unread title (tag not gray_99) is saved as read and reported through aci. A
            // repeat click on a read topic still logs the click and opens the details screen.
            if (contentText.getTag() != null && ((Integer) contentText.getTag()) != R.color.gray_99) {
                VoteUtil.saveBbsPost(topicId + "");
                if (aci != null) {
                    aci.onItemClick(position);
                }
            }
            // The logged index is counted past the CProSize leading entries; position 7 with
            // CProSize 2 logs index 5.
            trackClick(topicId, position - CProSize, from, bean.getType());
            Intent intent = new Intent(getActivity(), TopicDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicId + "");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Builds a payload whose values are all strings, then picks the log event by origin. For 1 it
     * also sends clickBBSTopic with numeric values through EventTracker and logs
     * find_forum_board_click. For 21 it logs find_forum_hot_list_click. Any other origin logs
     * find_forum_board_click.
     */
    private void trackClick(int topicId, int position, int from, int topicType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", topicId + "");
            jsonObject.put("topicIndex", position + "");
            jsonObject.put("origin", from + "");
        } catch (JSONException e) {
            StringUtils.logError(e, StringUtils.newBuilder("find_forum_board_click :"));
        }
        switch (from) {
            case 1:
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("topicId", topicId);
                    jSONObject.put("type", topicType);
                    jSONObject.put("itemIndex", position);
                    EventTracker.getInstance().track("clickBBSTopic", jSONObject);
                } catch (JSONException e) {
                    StringUtils.logError(e, StringUtils.newBuilder("clickBBSTopic :"));
                }
                TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "BBSAct", "find_forum_board_click", jsonObject.toString());
                break;
            case 21:
                TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "BBSListActivity", "find_forum_hot_list_click", jsonObject.toString());
                break;
            default:
                TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "BBSAct", "find_forum_board_click", jsonObject.toString());
                break;
        }
    }
}
