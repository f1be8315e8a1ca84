/*
 * Shows a home-page flash-sale module in a list row: a header with title, optional tag, time point
 * and "more" link, up to four product cells, and an hour/minute/second countdown. bind decides
 * visibility from the module config, then hands off to bindItems, which fills the cells and starts
 * a countdown only while needStartCountDown is set. The MyCount timer clears that flag when it is
 * created and sets it again when it finishes, then reports through the callback. A bind with a
 * different startTime cancels the running timer, while a rebind with the same startTime leaves it
 * ticking.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.view.ChoicenessView;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.eventdomain.TimeInfo;
import cn.DorteMex.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSeckillViewHolderVer1 extends BaseViewHolder {
    /**
     * True means the next bindItems call starts a new timer; cleared by the MyCount constructor,
     * set again by onFinish or by a changed startTime in bind.
     */
    private boolean needStartCountDown = true ;
    /**
     * Fixed four cells matching ITEM_COUNT; bindItems never writes past these.
     */
    private ChoicenessView[] itemViews = new ChoicenessView[4];
    public static long lastSeckillTime;
    private SpliteLineView splitLine;
    private RelativeLayout seckillLayout;
    private TextView titleView;
    private TextView tagView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private LinearLayout moreLayout;
    private MyCount countDownTimer;
    public static final int ITEM_COUNT = 4;
    private IgetOneInt callback;
    /**
     * startTime of the previous bind, compared to tell a new sale round from a rebind of the same
     * row.
     */
    private long boundTime;
    private TextView timePointView;

    public interface IgetMiaoShao {

        void onDataBind(ArrayList<MiaoSha> list, long startTime, String endTime);

        void onReset();
    }

    public HomeSeckillViewHolderVer1(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        splitLine = (SpliteLineView) getView(R.id.splitelines);
        seckillLayout = (RelativeLayout) getView(R.id.homeseckill_rlayout);
        titleView = (TextView) getView(R.id.homeseckill_text1);
        tagView = (TextView) getView(R.id.homeseckill_text2);
        hourView = (TextView) getView(R.id.homeseckill_text_h);
        minuteView = (TextView) getView(R.id.homeseckill_text_m);
        secondView = (TextView) getView(R.id.homeseckill_text_s);
        timePointView = (TextView) getView(R.id.tv_time_point);
        moreLayout = (LinearLayout) getView(R.id.homeseckill_layout);

        itemViews[0] = (ChoicenessView) getView(R.id.free_item1);
        itemViews[1] = (ChoicenessView) getView(R.id.free_item2);
        itemViews[2] = (ChoicenessView) getView(R.id.free_item3);
        itemViews[3] = (ChoicenessView) getView(R.id.free_item4);
    }



    /**
     * Nulling the reference makes repeated calls harmless and lets startCountDown tell that no
     * timer is running.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The row starts hidden and is shown only when bean is non-null, startTime is non-zero and the
     * first content model has a link; otherwise any running timer is cancelled.
     */
    public void bind(HomePageModuleConfigModelsBean bean, ArrayList<MiaoSha> list, long startTime, String timePoint, IgetOneInt callback) {
        setVisible(false);
        // On a rebind with the same startTime this block is skipped, so the flag stays false and
        // bindItems does not restart the countdown.
        if(boundTime!=startTime){
            boundTime = startTime;
            needStartCountDown = true;
            cancelCountDown();
        }
        this.callback = callback;
        if(null!=bean&&startTime!=0L){
            List<HomePageModuleContentConfigModels> models = bean.getHomePageModuleContentConfigModels();
            String linkUrl="";
            String uriCount ="";
            // Only the first content model supplies the link and count; a null or empty list
            // leaves linkUrl empty, which hides the whole row below.
            if(models!=null&&models.size()>0){
                linkUrl = models.get(0).getLinkUrl();
                uriCount = models.get(0).getUriCount();
            }
            if (TextUtils.isEmpty(linkUrl)) {
                setVisible(false);
                return;
            } else {
                splitLine.setBindUI(bean.getSpliteLine(),bean.getMargin());
                setVisible(true);
            }
            if (!TextUtils.isEmpty(timePoint)) {
                timePointView.setVisibility(View.VISIBLE);
                timePointView.setText(timePoint);
            } else {
                timePointView.setVisibility(View.GONE);
            }
            String title = bean.getTitle();
            // A result of 0 is treated as no usable colour, so the title falls back to a fixed
            // red.
            int color = ColorUtil.getColor(getContext(),bean.getTitleColor());
            if (0!=color){
                titleView.setTextColor(color);
            }else{
                titleView.setTextColor(Color.parseColor("#F44336"));
            }
            tagView.setVisibility(View.GONE);
            if(bean.getIsMore()==1){
                moreLayout.setVisibility(View.VISIBLE);
            }else {
                moreLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title)) {
                seckillLayout.setVisibility(View.VISIBLE);
                titleView.setText(title);
                String tag = bean.getTagContent();
                if (bean.getIsTag()==1){
                    tagView.setText(tag);
                    tagView.setVisibility(View.VISIBLE);
                }

                // startTime is also the countdown length in milliseconds; a negative value keeps
                // the header but skips the cells and timer and hides "more".
                if (startTime>0) {
                    bindItems(uriCount, list, startTime, linkUrl);
                }else {
                    moreLayout.setVisibility(View.GONE);
                }
            } else {
                seckillLayout.setVisibility(View.GONE);
            }
        }else{
            cancelCountDown();
        }
    }

    /**
     * Cells at or beyond the list size are not rebound and keep whatever they showed before.
     */
    public void bindItems(String uriCount, ArrayList<MiaoSha> list, long time, String linkUrl) {
        if (list == null || list.size() == 0) {
            setVisible(false);
            return;
        } else {
            setVisible(true);
        }

        // Caps the loop at four, e.g. six items bind cells 0 to 3 and two items bind cells 0 and
        // 1.
        int ItemCount = list.size() > ITEM_COUNT ? ITEM_COUNT : list.size();
        for (int i = 0; i < ItemCount; i++) {
            MiaoSha miaoSha = list.get(i);
            itemViews[i].bindDataandListener(uriCount,linkUrl,miaoSha);
        }
        if (needStartCountDown) {
            startCountDown(time);
        }
    }

    /**
     * Cancelling first guarantees only one timer writes to the time views.
     */
    private void startCountDown(long ml) {
        cancelCountDown();
        countDownTimer = new MyCount(ml, 1000L);
        countDownTimer.start();
    }

    class MyCount extends CountDownTimer { // 继承计时器
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The flag is cleared as soon as a timer is built, before start is called.
            needStartCountDown = false;
            setVisible(true);
        }

        @Override
        public void onFinish() {
            // Resetting the flag lets the next bind start a fresh countdown; the row is hidden and
            // code 4 is reported only when a callback was given.
            needStartCountDown = true;
            if (null != callback) {
                setVisible(false);
                callback.getOneInt(4);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Example: 3725500 ms gives 3725 s, so hour 1, minute 2, second 5, shown as 01, 02,
            // 05. Hours are not wrapped at 24, so 100 hours shows as 100.
            long value = millisUntilFinished / 1000; // 剩余时间转秒
            String hour = "" + value / (60 * 60); // 转小时
            String minute = "" + value / 60 % 60; // 转分钟
            String second = "" + value % 60; // 转秒钟


            hour = padTwoDigits(hour);
            minute = padTwoDigits(minute);
            second = padTwoDigits(second);

            TimeInfo timeInfo = new TimeInfo(hour, minute, second);
            showTime(timeInfo);
        }

        /**
         * Pads single-character values only; longer strings such as 100 are returned unchanged.
         */
        private String padTwoDigits(String value) {
            String tempValue = value;
            if (tempValue.length() == 1) {
                tempValue = "0" + tempValue;
            }
            return tempValue;
        }

    }

    public void showTime(TimeInfo timeInfo) {
        hourView.setText(timeInfo.getHour());
        minuteView.setText(timeInfo.getMinute());
        secondView.setText(timeInfo.getSecond());
    }

}
