/*
 * Fills the member-mall header row with the user name, avatar, points, level and VIP badge, and
 * passes taps on the name, points block and level block to a CenterActionListener as code/label
 * pairs. The constructor looks up the views, makes this holder their click handler, and sizes the
 * container from the screen width. bind stores the listener that onClick later reads. With a null
 * model, bind shows either a logged-out placeholder or the stored name and computed level. With a
 * model, it also loads the avatar and fills the points, VIP badge and grade.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.CircularImage;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.CenterActionListener;

public class MallHeadViewHolder extends BaseViewHolder implements View.OnClickListener {

    private RelativeLayout containerLayout;
    private LinearLayout userIntegerLayout;
    private LinearLayout userLevelLayout;
    private TextView levelText;
    private ImageView vipImage;
    private TextView integerText;

    private CircularImage userAvatar;
    private TextView userNameText;
    /**
     * Kept across binds. A null listener passed to bind leaves the one stored earlier in place.
     */
    private CenterActionListener listener;

    private ImageLoader imageLoader;

    public MallHeadViewHolder(View itemView) {
        super(itemView);
        containerLayout = (RelativeLayout) getView(R.id.rlayoutContainer);
        userIntegerLayout = (LinearLayout) getView(R.id.layoutUserInteger);
        userLevelLayout = (LinearLayout) getView(R.id.layoutUserLevel);
        levelText = (TextView) getView(R.id.tvLevel);
        vipImage = (ImageView) getView(R.id.imgVip);
        integerText = (TextView) getView(R.id.tvIntegerNum);
        userAvatar = (CircularImage) getView(R.id.img_userpic);
        userNameText = (TextView) getView(R.id.tvUserName);
        userNameText.setOnClickListener(this);
        userIntegerLayout.setOnClickListener(this);
        userLevelLayout.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance(context);
        adjustContainerHeight();
    }

    private void adjustContainerHeight() {
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams)containerLayout.getLayoutParams());
        // Keeps a 133:360 height-to-width ratio. For example, a 1080 px screen gives 133 * 1080 /
        // 360 = 399 px. Multiplying before dividing keeps integer precision. The cast requires the
        // container's parent to be a LinearLayout.
        layoutParams.height = 133 * ScreenUtil.screenWidth / 360;
        containerLayout.setLayoutParams(layoutParams);
    }

    @SuppressLint("SetTextI18n")
    public void bind(UserModel userModel,CenterActionListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
        if (null == userModel) {
            // Logged out: every field is reset to a placeholder, the VIP badge is hidden, and
            // nothing below runs.
            if (UserUtil.getInstance().isLoggedOut()) {
                integerText.setText("-");
                levelText.setText("lv0");
                // onClick compares the name label against this exact text to decide that a name
                // tap means login.
                userNameText.setText("点击登录");
                userAvatar.setImageResource( cn.dortemex.kf.R.drawable.mycenter_default_pic);
                vipImage.setVisibility(View.GONE);
                return;
            }
            // Logged in without a model: only the name (when stored and non-empty) and the level
            // are updated. Points, avatar and VIP badge keep whatever an earlier bind set.
            String userName = PreferenceUtil
                    .getString(context, "username", null, PreferenceUtil.SP_KEY.TH_TABLE);

            if (!UserUtil.getInstance().isLoggedOut() && !MyCenterUtil.isEmpty(userName))
                userNameText.setText(userName);

            levelText.setText("lv" + MyCenterUtil.getNewGradeNumber());
            return;
        }
        String userName = PreferenceUtil
                .getString(context, "username", null, PreferenceUtil.SP_KEY.TH_TABLE);
        // Only an exact empty string gets the placeholder. A null stored name falls to the else
        // branch.
        if ("".equals(userName)) {
            userNameText.setText("未填写");
        } else {
            userNameText.setText(userName);
        }
        // Avatar source order: the avatar URL first, then the head image path. A non-null head
        // path without "resource" is treated as relative and prefixed with the image host. Any
        // other value, including null, is passed as is, with the default picture as placeholder.
        String userImgUrl = MyCenterUtil.getAvatarUrl(context);
        if (!TextUtils.isEmpty(userImgUrl)) {
            imageLoader.loadWithPlaceholder(cn.dortemex.kf.R.drawable.mycenter_default_pic,
                    userImgUrl, userAvatar);
        } else {
            String userHead = MyCenterUtil.getHeadImg(context);
            if (userHead != null && !userHead.contains("resource")) {
                // relative paths are served from the image host
                String fullUserHead = "http://res.mall.example" + userHead;
                imageLoader.loadWithPlaceholder(cn.dortemex.kf.R.drawable.mycenter_default_pic,
                        fullUserHead, userAvatar);
            } else {
                imageLoader.loadWithPlaceholder(cn.dortemex.kf.R.drawable.mycenter_default_pic,
                        userHead, userAvatar);
            }
        }
        // A negative converted value is clamped, so the points shown are never below 0.
        int userIntegers = StringUtil
                .toInt(userModel.getUserIntegral());
        if (userIntegers < 0) {
            userIntegers = 0;
        }
        integerText.setText(String.valueOf(userIntegers));
        if (userModel.isVip()) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        // An empty grade falls back to the computed grade number with the "lv" prefix. Otherwise
        // the label is "l" plus the lowercased grade, so a grade "V3" shows "lv3".
        if (TextUtils.isEmpty(userModel.getUserGrade())) {
            levelText.setText("lv" + MyCenterUtil.getNewGradeNumber());
        } else {
            levelText.setText("l" + userModel.getUserGrade().toLowerCase());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each tapped view maps to a listener code: 1 for the name, 4 for points, 5 for level.
        switch (view.getId()) {

            case R.id.tvUserName:
                // A name tap asks for login only when the label still shows the logged-out prompt
                // and the user is still logged out.
                if ("点击登录"
                        .equalsIgnoreCase(userNameText.getText().toString())) {
                    if (UserUtil.getInstance().isLoggedOut())
                        listener.getOneIntOneString(
                                1, "登录");
                }
                break;
            case R.id.layoutUserInteger:
                if (listener != null)
                    listener.getOneIntOneString(4, "积分中心");
                break;
            case R.id.layoutUserLevel:
                if (listener != null)
                    listener.getOneIntOneString(5, "会员特权");
                break;
            default:
                break;
        }
        // The analytics tracker records every tap, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
