/*
 * A lifecycle-aware dialog that lists the rewards from a task sign-in, with a remote background
 * image, an acknowledge button and a close icon. The constructor inflates and sizes the layout,
 * binds the views and starts the background load, so the bound fields are ready as soon as
 * construction returns. Callers then chain setButtonConfig and setTaskAwardList before calling
 * show. show returns without showing when the context is no longer valid, and otherwise records a
 * popup-show event. Each reward row is drawn by the inner adapter, which maps the reward type to a
 * label and an icon.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.ImageLoadCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MemberTaskReward;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.util.Util;

import com.bumptech.glide.request.transition.Transition;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MemberTaskSignSuccessDialog extends LifecycleDialog  {


    @BindView(cn.dortemex.kf.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_task_sign_success)
    ListView mLvTaskAward;
    @BindView(R.id.sl_task_sign_success_know)
    ShadowLayout mBtnSuccessKnow;
    @BindView(R.id.tv_task_sign_success_know)
    TextView mTvSuccessKnow;
    @BindView(cn.dortemex.kf.R.id.ll_dialog_content)
    LinearLayout mLlDialogContent;
    @BindView(cn.dortemex.kf.R.id.imgClose)
    ImageView mImgClose;

    /**
     * Used for inflation, image loading, starting activities and the validity check in show.
     */
    private Context context;

    public MemberTaskSignSuccessDialog(@NonNull Context context) {
        this(context, cn.dortemex.kf.R.style.Dialog);
    }

    public MemberTaskSignSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // initDialog must run before initViewData, because the image callbacks write to the bound
        // content layout.
        initDialog();
        initViewData();
    }

    private void initDialog() {
        View layout = LayoutInflater.from(this.context).inflate(R.layout.dialog_member_task_sign_success, null);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, layout);
        ViewGroup.LayoutParams lp = mLlDialogContent.getLayoutParams();
        // Sizes scale with screen width on a base of 360: on a 1080 px screen the content is 810
        // wide and 1113 tall.
        lp.width = ScreenUtil.screenWidth * 270 / 360;
        lp.height = ScreenUtil.screenWidth * 371 / 360;
        mLlDialogContent.setLayoutParams(lp);
        mTvTitle.getPaint().setFakeBoldText(true);
        ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
        // The title's top margin scales the same way; on a 1080 px screen it is 399 px.
        titleLp.topMargin = ScreenUtil.screenWidth * 133 / 360;
        mTvTitle.setLayoutParams(titleLp);
        setCanceledOnTouchOutside(true);
        mImgClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initViewData() {
        // The background comes from a remote image. If the load fails, a local placeholder
        // drawable is used, and a cleared load leaves the background unchanged.
        ImageLoader
                .with(context)
                .loadDrawable("https://img1.cdn.example/orgrimmar/4418/NnZVIwSO7VnV7OKgJEHo3w_w810_h1113.png", false, new ImageLoadCallback<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                        mLlDialogContent.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
                        mLlDialogContent.setBackgroundResource(cn.dortemex.kf.R.drawable.lable_zhanwei);

                    }

                    @Override
                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void show() {
        // Returns with no tracking and no show when Util reports the context as invalid.
        if (Util.isInvalidContext(context)) {
            return;
        }
        TireTrackUtil.trackPopupShow("fuliCenter_multiAward_popup", null, null);
        super.show();
    }

    /**
     * An empty button text keeps the layout's default label. Calling this again replaces the click
     * listener. A click always records the popup click and dismisses before any navigation.
     */
    public MemberTaskSignSuccessDialog setButtonConfig(String knowButtonText, String url) {
        if (!StringUtil.isEmptyText(knowButtonText)) {
            mTvSuccessKnow.setText(knowButtonText);
        }
        mBtnSuccessKnow.setOnClickListener(v -> {
            TireTrackUtil.trackPopupClick("fuliCenter_multiAward_popup", null, null, null);
            dismiss();
            if (!StringUtil.isEmptyText(url)) {
                // Only these two schemes open the in-app web page with the url as its "Url" extra;
                // any other non-empty string goes to RouterUtil, and an empty url just dismisses.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    context.startActivity(new Intent(context, AutomotiveProductsWebViewUI.class).putExtra("Url", url));
                } else {
                    RouterUtil.open(context, url);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return this;
    }

    public MemberTaskSignSuccessDialog setTaskAwardList(List<MemberTaskReward> list) {
        // A new adapter is made on every call, so a second call replaces the whole list rather
        // than appending to it.
        PrizeAdapter adapter = new PrizeAdapter(context);
        adapter.setData(list);
        mLvTaskAward.setAdapter(adapter);
        return this;
    }

    class PrizeAdapter extends MyBaseAdapter<MemberTaskReward> {
        public PrizeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PrizeViewHolder holder;
            // View recycling: a new row inflates, caches its child views in a holder and stores it
            // as the tag, while a recycled row takes that holder back from its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_member_task_prize_dialog, parent, false);
                holder = new PrizeViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.img_task_prize_icon);
                holder.tip = (TextView) convertView.findViewById(R.id.tv_task_prize_tip);
                holder.count = (TextView) convertView.findViewById(R.id.tv_task_prize_count);
                holder.tip.getPaint().setFakeBoldText(true);
                holder.count.getPaint().setFakeBoldText(true);
                convertView.setTag(holder);
            } else {
                holder = (PrizeViewHolder) convertView.getTag();
            }
            MemberTaskReward model = getItem(position);
            // Null items are skipped; only non-null rewards set the icon and the texts.
            if (model != null) {
                int id;
                String tip;
                // Type codes 1 to 4 each pick a fixed label and icon; any other code gets the
                // fallback label and icon.
                switch (model.getType()) {
                    case 3:
                        tip = "优惠券";
                        id = R.drawable.ic_task_coupon;
                        break;
                    case 1:
                        tip = "积分";
                        id = R.drawable.ic_task_integral;
                        break;
                    case 2:
                        tip = "成长值";
                        id = R.drawable.ic_growth_value_prize;
                        break;
                    case 4:
                        tip = "轮胎险";
                        id = R.drawable.ic_member_task_chexian;
                        break;
                    default:
                        tip = "随机奖励";
                        id = R.drawable.ic_member_task_prize;
                        break;
                }
                holder.icon.setImageResource(id);
                holder.tip.setText(tip);
                // The count shows the reward's content string exactly as given, with no formatting
                // here.
                String content = model.getContent();
                holder.count.setText(content);
            }
            return convertView;
        }
    }

    /**
     * A per-row cache of child views, kept as the row's tag so that recycled rows skip
     * findViewById.
     */
    class PrizeViewHolder {
        ImageView icon;
        TextView count;
        TextView tip;
    }
}
