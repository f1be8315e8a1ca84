/*
 * Fills the group-buy block shown in the detail page's bottom area. The constructors inflate its
 * own layout and keep references to the children, and setData fills them from a ButtonGroupInfo.
 * Within setData each section's visibility is set in both branches of its check, so calling it
 * again with different data does not leave views from an earlier call showing. A countdown that
 * reaches its end is reported back through OnCountdownFinishListener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ButtonGroupInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.weidget.THDesignAvatarView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * 汽车详情底部拼团子内容
 */
public class CommonBottomBtnPinTuanItemLayout extends LinearLayout{

    /**
     * Child views looked up once in init; every update in setData goes through these references.
     */
    private RelativeLayout rl_grouper;
    private THDesignAvatarView iv_grouper_img;
    private THDesignTextView tv_grouper_icon;
    private ImageView iv_grouper_img_2;
    private LinearLayout ll_current_leave_people;
    private THDesignTextView tv_people_num;
    private LinearLayout ll_count_down;
    private THDesignCountDownTimerView timer_activity;
    private LinearLayout ll_root;

    public CommonBottomBtnPinTuanItemLayout(Context context) {
        super(context);
        init(context);
    }

    public CommonBottomBtnPinTuanItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonBottomBtnPinTuanItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with this view as the attached parent, then resolves the ids inside the result;
     * ll_root's id comes from a different generated R class than the rest.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_auto_common_bottom_pintuan_item,this);
        rl_grouper = findViewById(R.id.rl_grouper);
        iv_grouper_img =findViewById(R.id.iv_grouper_img);
        tv_grouper_icon = findViewById(R.id.tv_grouper_icon);
        iv_grouper_img_2 = findViewById(R.id.iv_grouper_img_2);
        ll_current_leave_people = findViewById(R.id.ll_current_leave_people);
        tv_people_num = findViewById(R.id.tv_people_num);
        ll_count_down = findViewById(R.id.ll_count_down);
        timer_activity = findViewById(R.id.timer_activity);
        ll_root=findViewById(cn.dortemex.kf.R.id.ll_root);
    }

    /**
     * Null info hides the root and the countdown row. Otherwise three independent sections are
     * updated: the grouper, the number of people still needed and the countdown.
     */
    public void setData(ButtonGroupInfo buttonGroupInfo,OnCountdownFinishListener listener){
        if(buttonGroupInfo!=null){
            ll_root.setVisibility(VISIBLE);
            //设置头像等
            if(buttonGroupInfo.getGrouperInfo()!=null&&buttonGroupInfo.getGrouperInfo().size()>0){
                if(buttonGroupInfo.getGrouperInfo().get(0)!=null){
                    rl_grouper.setVisibility(VISIBLE);
                    iv_grouper_img_2.setVisibility(VISIBLE);
                    //先设置固定图片
                    ImageLoader.with(getContext()).loadImage("https://img.example/grouper_icon_w120_h120.png",iv_grouper_img_2);
                    //拼团人头像
                    if(buttonGroupInfo.getGrouperInfo().get(0).getHeadSculpture()!=null){
                        // Avatar is drawn through the image loader with a radius of 100; it is
                        // hidden when the entry has no head image.
                        iv_grouper_img.setVisibility(VISIBLE);
                        ImageLoader.with(getContext())
                                .displayRadiusImage(buttonGroupInfo.getGrouperInfo().get(0).getHeadSculpture(), iv_grouper_img, 100);
                    }else{
                        iv_grouper_img.setVisibility(GONE);
                    }
                    //拼团人laber
                    if(buttonGroupInfo.getGrouperInfo().get(0).getIdentity()!=null){
                        // The label is shown whenever identity is non-null, so an empty string
                        // still shows an empty label.
                        tv_grouper_icon.setVisibility(VISIBLE);
                        tv_grouper_icon.setText(buttonGroupInfo.getGrouperInfo().get(0).getIdentity());
                    }else{
                        tv_grouper_icon.setVisibility(GONE);
                    }



                }else{
                    rl_grouper.setVisibility(GONE);
                    iv_grouper_img_2.setVisibility(GONE);
                }
            }else{
                rl_grouper.setVisibility(GONE);
                iv_grouper_img_2.setVisibility(GONE);
            }

            //还差多少人
            if(buttonGroupInfo.getNeedNumberOfPeople()!=null){
                // Any non-null count is shown in its string form, so a value of 3 displays "3".
                ll_current_leave_people.setVisibility(VISIBLE);
                tv_people_num.setText(String.valueOf(buttonGroupInfo.getNeedNumberOfPeople()));
            }else{
                ll_current_leave_people.setVisibility(GONE);
            }

            //设置倒计时
            if(buttonGroupInfo.getCountdown()!=null&&buttonGroupInfo.getCountdown()>0){
                // Only a positive countdown starts the timer; null, zero or a negative value hides
                // both the timer and its row.
                timer_activity.setVisibility(VISIBLE);
                ll_count_down.setVisibility(VISIBLE);
                // The timer starts with the raw countdown value before the listener is attached;
                // per-tick updates are ignored and only onFinish is forwarded to the listener
                // passed to setData.
                timer_activity.startTimer(buttonGroupInfo.getCountdown());
                timer_activity.setListener(new THDesignCountDownTimerView.CountDownListener() {
                    @Override
                    public void onCountDown(int day, int hour, int minute, int second) {

                    }

                    @Override
                    public void onFinish() {
                        //如果倒计时清零 回调
                        listener.onCountdownFinish();
                    }
                });
            }else{
                timer_activity.setVisibility(GONE);
                ll_count_down.setVisibility(GONE);
            }


        }else{
            ll_root.setVisibility(GONE);
            ll_count_down.setVisibility(GONE);
        }

    }

    /**
     * Fired when the countdown started by setData reaches its end.
     */
    public interface OnCountdownFinishListener {
        void onCountdownFinish();
    }


}
