/*
 * Renders the member header: user name and avatar, a point value, a horizontally scrolling row of
 * rights cards with a page indicator, and a button that opens the purchase URL from
 * AppConfigHolder. The constructor binds the views, loads the user info and fetches a stretchable
 * background image sized to the card width. bindData fills the rights row through
 * BlackVipPermissionAdapter and builds one indicator dot for every four cards. It also installs a
 * scroll listener that turns the scroll offset into curPos. refreshPermissionIndex reads curPos to
 * check the matching dot, so the two share that field.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.CouponActionListener;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.MyPersonCenter.adapter.BlackVipPermissionAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.Activity.MyPersonCenter.view.ScrollListenerHorizontalScrollView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.AppConfigHolder;

import java.util.List;

public class BlackVipHeadVH extends BaseViewHolder {

    @BindView(R.id.img_user_pic)
    public CircularImage imgUserPic;
    @BindView(R.id.username_tv)
    public TextView tvUserName;
    @BindView(R.id.img_head_bg)
    public ImageView bgHeader;

    @BindView(R.id.tv_top_value)
    public TextView tvTopIntegralValue;
    @BindView(R.id.tv_members_only_xufei_click)
    public TextView tvDrawPrize;

    @BindView(R.id.hsl_black_vip_permissions)
    public ScrollListenerHorizontalScrollView hslPermission;
    @BindView(R.id.ll_black_vip_permissions)
    public LinearLayout llPermissions;

    /**
     * 黑卡权益指示器
     */
    @BindView(R.id.rg_index)
    public RadioGroup rgIndex;

    /**
     * The adapter is created on the first bindData call and reused for every later bind.
     */
    private BlackVipPermissionAdapter blackVipPermissionAdapter;
    /**
     * curPos is the zero-based indicator page, written by the scroll listener and read by
     * refreshPermissionIndex.
     */
    private int curPos = 0;

    public BlackVipHeadVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
        tvUserName.getPaint().setFakeBoldText(true); // 加粗
        // 用户信息展示
        initUserInfo();
        int imgWidth = AppState.launchCount - DisplayUtil.dpToPxStatic(16F) * 2;
        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bgHeader.getLayoutParams();
        layoutParams1.width = imgWidth;
        // The background keeps a 350:344 height-to-width ratio; for example, an imgWidth of 688
        // gives a height of 700.
        layoutParams1.height = (int) (imgWidth * 350 / 344f);
        GlideImageLoader.createForContext(view.getContext()).loadNinePatchBackground(
                "https://img3.shop.example/qd_vy_x6r58AX6RGx-YFTQ/bg_black_vip_item_header.9.png", bgHeader);

        tvDrawPrize.setOnClickListener(v -> { // 跳转会员购买页
            // The URL is read at click time, so a config change made after construction still
            // applies.
            String buyurl = AppConfigHolder.config.getPlusBuyOrder();
            AppRouter.openUrl(getActivity(), buyurl);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setVisibility(true);
    }


    // 设置指示器
    private RadioButton getIndexItem(int position) {
        // Dots are not clickable, so their checked state changes only through
        // refreshPermissionIndex; the dot at position 0 starts checked.
        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setClickable(false);
        radioButton.setGravity(Gravity.LEFT);
        radioButton.setButtonDrawable(R.drawable.bg_selector_black_vip_permission);
        if (position == 0) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        return radioButton;
    }

    // 初始化黑卡权益的指示器
    private void initPermissionIndex(int size) {
        // There is one dot per four cards, rounded up: 9 cards give 3 dots and 4 cards give 1. A
        // size of 0 hides the group.
        int count = (int) Math.ceil(size / 4d);
        if (count == 0) {
            rgIndex.setVisibility(View.GONE);
        } else {
            // Old dots are removed first, so a rebind does not stack a second set.
            rgIndex.removeAllViews();
            for (int i = 0; i < count; i++) {
                RadioButton item = getIndexItem(i);
                rgIndex.addView(item);
                RadioGroup.LayoutParams layoutParams1 = (RadioGroup.LayoutParams) item.getLayoutParams();
                layoutParams1.setMargins(0, 0, DisplayUtil.dpToPxStatic(6), 0);
                // The checked dot is 24 dp wide and the others are 12 dp; all are 6 dp tall with a
                // 6 dp right gap.
                if (item.isChecked()) {
                    layoutParams1.width = DisplayUtil.dpToPxStatic(24);
                } else {
                    layoutParams1.width = DisplayUtil.dpToPxStatic(12);
                }
                layoutParams1.height = DisplayUtil.dpToPxStatic(6);
                item.setLayoutParams(layoutParams1);
                item.requestLayout();

                // This listener keeps each dot's width in step when refreshPermissionIndex later
                // checks or unchecks it.
                item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) buttonView.getLayoutParams();
                        if (isChecked) {
                            layoutParams.width = DisplayUtil.dpToPxStatic(24);
                        } else {
                            layoutParams.width = DisplayUtil.dpToPxStatic(12);
                        }
                        buttonView.requestLayout();
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

                    }
                });

            }
        }


    }

    // 当前展示的指示器
    private void refreshPermissionIndex() {
        if (rgIndex.getChildCount() == 0 || rgIndex.getChildCount() < curPos) {
            return;
        }
        // Exactly the dot at curPos is checked; every other dot is unchecked.
        for (int i = 0; i < rgIndex.getChildCount(); i++) {
            if (i == curPos) {
                RadioButton child = (RadioButton) rgIndex.getChildAt(i);
                child.setChecked(true);
            } else {
                RadioButton child = (RadioButton) rgIndex.getChildAt(i);
                child.setChecked(false);
            }
        }
    }

    // header展示
    public void bindData(final List<MemberGradeRightsBean> data, CharSequence pointValue, CouponActionListener intentBack) {
        // 积分
        if (!TextUtils.isEmpty(pointValue)) {
            tvTopIntegralValue.setText(pointValue);
        }

        // 黑卡权益
        if (blackVipPermissionAdapter == null) {
            blackVipPermissionAdapter = new BlackVipPermissionAdapter(context);
        }
        // The callback is reassigned on every bind, so the latest listener wins.
        blackVipPermissionAdapter.setHolderCallBack(intentBack);
        // The row is cleared before the empty check, so empty or null data leaves no cards while
        // the header stays visible.
        llPermissions.removeAllViews();
        if (data == null || data.isEmpty()) {
            setVisibility(true);
            return;
        }
        blackVipPermissionAdapter.setData(data);
        int count = blackVipPermissionAdapter.getCount();
        // At least four views are requested from getView, even when fewer items were set.
        if (count < 4) {
            count = 4;
        } else {
            count = blackVipPermissionAdapter.getCount();
        }

        for (int i = 0; i < count; i++) {
            View view1 = blackVipPermissionAdapter.getView(i, null, llPermissions);
            llPermissions.addView(view1);
        }
        initPermissionIndex(count);
        int imgWidth = AppState.launchCount - DisplayUtil.dpToPxStatic(16F) * 2;
        // Each bind replaces the scroll listener, which captures that bind's imgWidth.
        hslPermission.setScrollViewListener(new ScrollListenerHorizontalScrollView.OnScrollPositionChangedListener() {
            @Override
            public void onScrollPositionChanged(ScrollListenerHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // This formula switches page once two thirds of the previous page has scrolled
                // out. With an imgWidth of 900, x = 300 gives (300 + 600) / 900 = 1, while x = 299
                // gives 0.
                curPos = (x + 2 * imgWidth / 3) / imgWidth;
                refreshPermissionIndex();
            }
        });
        setVisibility(true);
    }

    // 黑卡用户信息初始化
    public void initUserInfo() {
        if (!TextUtils.isEmpty(MyCenterUtil.getUserName())) { // 用户昵称
            tvUserName.setText("" + MyCenterUtil.getUserName());
        }
        if (!TextUtils.isEmpty(MyCenterUtil.getHeadImg(context))) { // 用户头像
            GlideImageLoader.withContext(context).loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.mycenter_default_pic, MyCenterUtil.getHeadImg(context), imgUserPic);
        } else {
            String head = MyCenterUtil.getUserAvatar(context);
            if (!TextUtils.isEmpty(head) && !head.contains("resource")) {
                head = "http://res.shop.example" + head;
            }

            if (TextUtils.isEmpty(head)) {
                imgUserPic.setImageResource(cn.dortemex.kf.R.drawable.mycenter_default_pic);
            } else {
                GlideImageLoader.withContext(context).loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.mycenter_default_pic, head, imgUserPic);
            }
        }
    }


    @OnClick({R.id.img_user_pic})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only an avatar tap opens PersonalInfoEditUI; the click is tracked for any view routed
        // here.
        switch (view.getId()) {
            case R.id.img_user_pic: // 用户头像进入个人信息
                MyCenterUtil.startActivityWithAnim(context, PersonalInfoEditUI.class);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }
}
