/*
 * Renders the member-centre header: avatar, grade name, growth value, progress bar and upgrade
 * hint. The constructor loads a default background, scales the info block's top margin and fills
 * the avatar and grade from locally cached user data. bindGradeInfo later overwrites this with
 * server data: it caches the new grade, restyles the header, sets the progress bar and builds
 * highlighted upgrade text. It also passes the next grade name and a text colour to a listener.
 * Taps on the avatar open profile editing, and taps on the upgrade control open the growth-value
 * page.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.MyPersonCenter.MemberPermissionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp.GrowthValueActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.widget.CircularImage;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MemberHeadVH extends BaseViewHolder {

    @BindView(R.id.img_user_pic)
    CircularImage imgUserPic;
    @BindView(R.id.img_head_bg)
    ImageView     imgHeadBg;
    @BindView(R.id.ll_head_info)
    LinearLayout  llHeadInfo;
    @BindView(R.id.username_tv)
    TextView      tvUserName;
    @BindView(R.id.btn_how_upgrade)
    TextView  btnHowUpgrade;
    @BindView(R.id.tv_top_value)
    TextView      tvTopIntegralValue;
    @BindView(R.id.pb_growth)
    ProgressBar   pbGrowth;
    @BindView(R.id.tv_upgrade_tip)
    TextView      tvUpgradeTip;

    /**
     * Both colours are set only by applyGradeStyle. If it returns early, they keep their earlier
     * values, or 0 before the first styled bind.
     */
    private int headerTextColor;
    private int subTextColor;

    public MemberHeadVH(View view) {
        super(view);
        ButterKnife.bind(this, view);

        ImageLoader.getInstance(context)
                .loadImage("https://img4.example/orgrimmar/8473/RjtdhSaLaz7WGqHy9j96cA_w1008_h393.png", imgHeadBg);

        tvUserName.getPaint().setFakeBoldText(true);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llHeadInfo.getLayoutParams();
        // Scales the margin with screen width at 21px per 360px. A 1080px screen gives 1080 / 360
        // * 21 = 63px.
        layoutParams.topMargin = (int) (ScreenUtil.screenWidth / 360f * 21);

        // Shows cached data right away so the header is not blank before bindGradeInfo runs.
        bindUserInfo();
    }


    /**
     * Produces the number followed by a fixed suffix, with only the number enlarged to 16dp and
     * coloured. For 250, the number occupies indices 0 to 3. indexOf returns 0 because the number
     * is appended first.
     */
    private SpannableStringBuilder buildGrowthValueText(int growthValue){

        String mGrowthValue = growthValue + "";
        SpannableStringBuilder format = new SpannableStringBuilder();
        format.append(mGrowthValue).append("成长值");

        String formatStr = format.toString();
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        format.setSpan(absoluteSizeSpan,formatStr.indexOf(mGrowthValue),formatStr.indexOf(mGrowthValue) + mGrowthValue.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        format.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF8CFB5")), formatStr.indexOf(mGrowthValue),formatStr.indexOf(mGrowthValue) + mGrowthValue.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return format;
    }

    /**
     * Skips all styling when MyCenterUtil.isEmpty reports the code empty. The name text, colours
     * and progress drawable then stay as they were.
     */
    private void applyGradeStyle(String gradeName, String gradeCode) {

        if (MyCenterUtil.isEmpty(gradeCode)) {
            return;
        }

        ConcatTextUtil.concatAndSet(gradeName,"",tvUserName);
        headerTextColor = ContextCompat.getColor(context,R.color.member_center_header_text_color);
        // Both colours come from the same resource, so the listener receives the header text
        // colour.
        subTextColor = ContextCompat.getColor(context,R.color.member_center_header_text_color);

        pbGrowth.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_member_center_growth_v0));
    }

    /**
     * A null grade bean leaves the header unchanged, including the background chosen in the
     * constructor. showBanner only selects which of two background images is loaded.
     */
    public void bindGradeInfo(MemberCenterGradeInfoRights.GradeInfoBean gradeInfoBean,
                              boolean showBanner,
                              MemberPermissionListener memberPermissionListener) {

        if (gradeInfoBean == null) {
            return;
        }

        if(showBanner){
            ImageLoader.getInstance(context).loadImage("https://img4.example/orgrimmar/8473/RjtdhSaLaz7WGqHy9j96cA_w1008_h393.png",
                    imgHeadBg);
        }else{

            ImageLoader.getInstance(context).loadImage("https://img4.example/orgrimmar/2416/3fDdledD42v19MLWwAxrig_w1056_h411.png",
                    imgHeadBg);
        }


        String gradeName = gradeInfoBean.getGradeName();
        String gradeCode = gradeInfoBean.getGradeCode();

        // The grade is cached before styling, so later bindUserInfo calls can restyle from it.
        MyCenterUtil.saveNewGrade(gradeName, gradeCode);
        applyGradeStyle(gradeName, gradeCode);

        // The displayed value is clamped at 0, but the progress bar below uses the raw value,
        // which may be negative.
        int growthValue = gradeInfoBean.getGrowthValue() < 0 ? 0 : gradeInfoBean.getGrowthValue();
        tvTopIntegralValue.setText(buildGrowthValueText(growthValue));

        int currentGrowth = gradeInfoBean.getGrowthValue();
        int maxGrowthValue  = gradeInfoBean.getMaxGrowthValue();

        // Grade code V4 gets a full bar (1 of 1), whatever its growth numbers. It also gets the
        // top-grade texts further down.
        if (TextUtils.equals(gradeCode, "V4")) {
            pbGrowth.setMax(1);
            pbGrowth.setProgress(1);
        }else{
            pbGrowth.setMax(maxGrowthValue);
            pbGrowth.setProgress(currentGrowth);
        }

        int nextGrowthValue = gradeInfoBean.getNextGrowthValue();
        String nextGradeName = gradeInfoBean.getNextGradeName();

        // Called whenever a listener is given, including for V4, with the bean's next grade name
        // as it stands.
        if(memberPermissionListener!=null){
            memberPermissionListener.onItemSelected(nextGradeName,subTextColor);
        }

        btnHowUpgrade.getPaint().setFakeBoldText(true);
        if (TextUtils.equals(gradeCode, "V4")) {

            btnHowUpgrade.setText("去提升");
            tvUpgradeTip.setText("恭喜您已升至最高等级啦");
        } else {

            btnHowUpgrade.setText("去升级");

            String nextGrowthValueStr = nextGrowthValue + "";
            // A null next-grade name becomes the literal text "null" through string concatenation.
            String nextGradeNameStr   = nextGradeName + "";

            // The value sits after a two-character prefix and a space. For 120, its span covers
            // indices 3 to 6.
            SpannableStringBuilder format = new SpannableStringBuilder("再需");
            format.append(" " + nextGrowthValueStr + " ")
                    .append("成长值即可升级至 ")
                    .append(nextGradeNameStr);
            String formatStr = format.toString();

            // Each span range comes from the first occurrence of its string in the assembled text.
            format.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF8CFB5")), formatStr.indexOf(nextGrowthValueStr),formatStr.indexOf(nextGrowthValueStr)+nextGrowthValueStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            format.setSpan(new AbsoluteSizeSpan(14, true), formatStr.indexOf(nextGrowthValueStr),formatStr.indexOf(nextGrowthValueStr)+nextGrowthValueStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            format.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF8CFB5")),formatStr.indexOf(nextGradeNameStr),formatStr.indexOf(nextGradeNameStr)+nextGradeNameStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            format.setSpan(new AbsoluteSizeSpan(14, true), formatStr.indexOf(nextGradeNameStr),formatStr.indexOf(nextGradeNameStr)+nextGradeNameStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvUpgradeTip.setText(format);
        }

    }

    /**
     * Prefers the avatar URL. Failing that, it uses the head-image path, prefixing a host unless
     * the path contains "resource". With neither, it falls back to the default avatar drawable.
     * The grade then comes from the cache, so this shows whatever bindGradeInfo last saved.
     */
    public void bindUserInfo(){
        if (!TextUtils.isEmpty(MyCenterUtil.getUserAvatarUrl(context))) {
            ImageLoader.getInstance(context).loadImageWithPlaceholder(cn.dortemex.kf.R.drawable.icon_user_avatar_login, MyCenterUtil.getUserAvatarUrl(context), imgUserPic);
        } else {
            String pic = MyCenterUtil.getHeadImg(context);
            // An empty path skips the prefix and reaches the default-drawable branch below.
            if (!TextUtils.isEmpty(pic) && !pic.contains("resource")) {
                String host = "http://res.example";
                pic = host + pic;
            }
            if (TextUtils.isEmpty(pic)) {
                imgUserPic.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_login);
            } else {
                ImageLoader.getInstance(context).loadImageWithPlaceholder(cn.dortemex.kf.R.drawable.icon_user_avatar_login, pic, imgUserPic);
            }
        }

        String gradeName = MyCenterUtil.getNewGradeName();
        String gradeCode = MyCenterUtil.getGradeCode();
        applyGradeStyle(gradeName,gradeCode);

    }

    /**
     * Only the avatar id and sl_how_update have actions. Any other bound view that is clicked only
     * records the generic view click.
     */
    @OnClick({2131364494, 2131368998, 2131371900})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_user_pic) {
            MyCenterUtil.startActivity(context, PersonalInfoEditUI.class);
        } else if (id == R.id.sl_how_update) {
            TireTrackUtil.track("membercenter_howto_button", null, null, null);
            Intent intent = new Intent(context, GrowthValueActivity.class);
            context.startActivity(intent);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

}
