/*
 * Shows coupons on two pager pages and switches between them from a dropdown popup under the
 * header, since swiping is turned off. onCreate binds the views, builds one fragment per page and
 * inflates the popup content once. A new PopupWindow around that content is built each time the
 * header is tapped. currentType holds the selected page index (0 or 1) and is kept equal to the
 * pager's current item. The header arrow rotates up when the popup opens and back down from the
 * popup's dismiss listener.
 */
package cn.DorteMex.Activity.MyPersonCenter;


import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.FragmentAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方卡券页面
 */
@Router(value = {"/3rdPartyCoupons/myCoupons"}, interceptors = "login")
public class ThirdPartyCouponListActivity extends BaseActivity implements View.OnClickListener {
    // Filled in by ButterKnife.bind in onCreate; the fields are not private because the binding
    // class assigns them directly.
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.textTopCenter)
    TextView textTopCenter;
    @BindView(R.id.imgTopCenterIcon)
    ImageView imgTopCenter;
    @BindView(R.id.layoutTopCenter)
    LinearLayout layoutTopCenter;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    // Set up in initPopupWindow from the popup content; onClick swaps their colors and backgrounds
    // to mark the selected page.
    private TextView tvNotOutdated, tvOutdated;
    private View mPopView;
    // Null until the first showPopWindow call; the popup-item branches of onClick call dismiss on
    // it, and they can only be tapped once a popup built from mPopView is on screen.
    private PopupWindow mPopupWindow;

    //未过期=0、已过期=1；默认为0
    private int currentType = 0;
    private FragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind, which looks the ids up under the
        // window's decor view.
        setContentView(R.layout.activity_third_party_coupon_list);
        setStatusBar(ContextCompat.getColor(this, R.color.gray));
        ButterKnife.bind(this);

        // initView uses the bound fields, so it must run after bind.
        initView();
        initPopupWindow();
    }

    private void initPopupWindow() {
        // Inflated once and reused as the content of every PopupWindow that showPopWindow creates.
        mPopView = LayoutInflater.from(this).inflate(R.layout.layout_third_party_popup_view, null);
        // Tapping the popup's backdrop view closes the popup without changing the page.
        mPopView.findViewById(R.id.popBg).setOnClickListener(this);
        tvNotOutdated = mPopView.findViewById(R.id.textNotOutdated);
        tvOutdated = mPopView.findViewById(R.id.textOutdated);
        tvNotOutdated.setOnClickListener(this);
        tvOutdated.setOnClickListener(this);
    }

    private void initView() {
        btnTopLeft.setOnClickListener(this);
        layoutTopCenter.setOnClickListener(this);

        // The title starts at the first string to match currentType 0.
        textTopCenter.setText(getString(R.string.third_coupon_title1));
        imgTopCenter.setVisibility(View.VISIBLE);

        List<Fragment> mFragments = new ArrayList<>();
        // Fragment i gets the string of i, so pager index 0 holds "0" and index 1 holds "1", the
        // same values currentType uses.
        for (int i = 0; i < 2; i++) {
            mFragments.add(ThirdCouponListFragment.newInstance(String.valueOf(i)));
        }

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(fragmentAdapter);
        // With swiping disabled, only the popup items change the page.
        viewPager.setScrollEnabled(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Branches that break fall through to the tracking call at the end, and early-return
        // branches call it themselves, so each click is tracked exactly once.
        switch (v.getId()) {
            case R.id.btnTopLeft:
                onBackPressed();
                break;
            case R.id.layoutTopCenter:
                showPopWindow();
                break;
            case R.id.textNotOutdated: {
                // Picking the page already shown changes nothing and leaves the popup open.
                if (currentType == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The selected item gets white text on the red round background and the other gets
                // gray text on the gray border, the reverse of the branch below.
                currentType = 0;
                tvNotOutdated.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvNotOutdated.setBackgroundResource(R.drawable.huiyuan_grade_round_red);
                tvOutdated.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
                tvOutdated.setBackgroundResource(R.drawable.bg_round_corner_border_gray);

                textTopCenter.setText(getString(R.string.third_coupon_title1));
                // Dismissing fires the dismiss listener, which turns the arrow back down.
                mPopupWindow.dismiss();

                // The pager index is the same number as currentType.
                viewPager.setCurrentItem(currentType);
                break;
            }
            case R.id.textOutdated: {
                if (currentType == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                currentType = 1;
                tvNotOutdated.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
                tvNotOutdated.setBackgroundResource(R.drawable.bg_round_corner_border_gray);
                tvOutdated.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvOutdated.setBackgroundResource(R.drawable.huiyuan_grade_round_red);

                textTopCenter.setText(getString(R.string.third_coupon_title2));
                mPopupWindow.dismiss();

                viewPager.setCurrentItem(currentType);
                break;
            }
            case R.id.popBg: {
                mPopupWindow.dismiss();
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void rotateArrowUpAnimation() {
        // Rotates from 0 to -180 degrees about the icon's center over 200 ms; fillAfter keeps the
        // arrow at its end angle after the animation stops.
        RotateAnimation animation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200L);
        animation.setFillAfter(true);
        imgTopCenter.startAnimation(animation);
    }

    private void rotateArrowDownAnimation() {
        // The reverse turn, from -180 back to 0, so it undoes rotateArrowUpAnimation.
        RotateAnimation animation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200L);
        animation.setFillAfter(true);
        imgTopCenter.startAnimation(animation);
    }

    private void showPopWindow() {
        // A second tap while the popup is showing neither stacks a new popup nor turns the arrow
        // again.
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;

        rotateArrowUpAnimation();

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mPopupWindow = new PopupWindow(mPopView, -1, -2);
        mPopupWindow.setFocusable(true);
        // A transparent background together with focusable and outside-touchable lets a touch
        // outside the popup or the back key close it.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(head);
        // The style is set after showAsDropDown, so it only takes effect through the update call
        // below.
        mPopupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Reflect);
        // Runs on every kind of dismissal (popup item, backdrop, outside touch or back key), so
        // the arrow always turns back down.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateArrowDownAnimation();
            }
        });
        mPopupWindow.update();
    }


}
