/*
 * Shows a card for a brand's flagship store and opens the store in a web view when it is tapped.
 * bindData takes a brand response and either shows the card with the brand details or hides it
 * because the call failed or carried no brand. It reports true or false to loadFinishedListener to
 * match. The brand it stores in flagshipBrand is what openStore later reads, so a tap before any
 * successful bind only reports a title. An optional FlagshipSyncListener receives a title on each
 * store tap and a loaded signal when a brand is shown.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.Activity.tireinfo.entity.FlagshipShareEntity;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.FlagshopBrandBean;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 品牌旗舰店小卡片
 */
public class FlagshipNewHolder extends TireHolder<FlagshopBrandData> {

    /**
     * Created once from the holder's context and reused for every brand logo.
     */
    private ImageLoader imageLoader;

    @BindView(R.id.ll_fragment_tire_info_flagship_root)
    LinearLayout mLlFlagshipRoot;
    @BindView(R.id.iv_fragment_tire_info_flagship_icon)
    ImageView mIvFlagshipIcon;
    @BindView(R.id.tv_fragment_tire_info_flagship_name)
    TextView mTvFlagshipTitle;
    @BindView(R.id.tv_fragment_tire_info_flagship_desc)
    TextView mTvFlagshipDesc;
    @BindView(R.id.rl_fragment_tire_info_flagship_store_root)
    RelativeLayout mRlFlagshipStoreRoot;
    @BindView(R.id.rl_fragment_tire_info_flagship_store)
    RelativeLayout mRlFlagshipStore;
    @BindView(R.id.rl_fragment_tire_info_flagship_pattern)
    RelativeLayout mRlFlagshipPattern;

    /**
     * onTitle receives a fixed label on each store tap; onBrandLoaded is called here only with
     * true, when bindData shows a brand.
     */
    public interface FlagshipSyncListener {
        void onTitle(String flagshipTitle);
        void onBrandLoaded(boolean isLoaded);
    }
    // 方法回调
    private FlagshipSyncListener syncListener;
    public void setSyncListener(FlagshipSyncListener flagshipSyncListener){
        this.syncListener = flagshipSyncListener;
    }

    /**
     * Set by a successful bindData, possibly to null, and read by openStore and bindBrand.
     */
    private FlagshopBrandBean flagshipBrand;

    public FlagshipNewHolder(AppCompatActivity context, Fragment fragment) {
        super(context, fragment);
        imageLoader = ImageLoader.with(this.context);
        // initView reads the bound root view, so view binding must be complete when this runs.
        initView();
    }

    // 跳转到品牌旗舰店
    private void openStore() {

        // The title is reported before the brand check, so the listener hears about every tap even
        // when no brand is loaded.
        if (syncListener != null)
            syncListener.onTitle("品牌旗舰店 进店逛逛");

        if (flagshipBrand == null)
            return;
        String flagshipName = flagshipBrand.getRemark();//分享文案
        String flagshipUrl = flagshipBrand.getUrl();
        // The Intent is used only as a container for extras, which are passed on as a bundle; Url
        // is always set, even when it is null.
        Intent intent = new Intent();
        intent.putExtra("Url", flagshipUrl);
        if (!TextUtils.isEmpty(flagshipName)) {
            Gson gson = new Gson();
            FlagshipShareEntity brandR = null;
            try {
                // Removing every backslash turns escaped JSON such as {\"shareTitle\":\"a\"} into
                // {"shareTitle":"a"}. A parse failure is printed and leaves brandR null, so the
                // page opens without share extras.
                brandR = gson.fromJson(flagshipName.replace("\\", ""), FlagshipShareEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (brandR != null) {
                String shareUrl = brandR.getShareUrl();
                String shareTitle = brandR.getShareTitle();
                String shareImage = brandR.getShareImage();
                String shareDesc = brandR.getShareDesc();

                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("shareImage", shareImage);
                // The description goes under the key shareDescrip, while the other three share
                // keys match their getter names.
                intent.putExtra("shareDescrip", shareDesc);
                intent.putExtra("shareTitle", shareTitle);
            }
        }
        RouterNavigator.build(FilterRouterAtivityEnums.webView.getFormat()).withExtras(intent.getExtras()).navigate(context);

    }

    /**
     * Requires flagshipBrand to be non-null; bindData calls this only after that check.
     */
    private void bindBrand() {
        String iconUrl = flagshipBrand.getImageUrl(); //logo
        String desc = flagshipBrand.getDescribe(); //描述
        String title = flagshipBrand.getName(); //标题

        // With an empty icon URL the image view shows the placeholder.
        if (!TextUtils.isEmpty(iconUrl)) {
            imageLoader.loadImage(R.drawable.lable_zhanwei, iconUrl, mIvFlagshipIcon);
        } else {
            mIvFlagshipIcon.setImageResource(R.drawable.lable_zhanwei);
        }

        // An empty description is set to GONE, so it takes no space in the card.
        if (!TextUtils.isEmpty(desc)) {
            mTvFlagshipDesc.setVisibility(View.VISIBLE);
            mTvFlagshipDesc.setText(desc);
        } else {
            mTvFlagshipDesc.setVisibility(View.GONE);
        }

        // With an empty title the title text is cleared.
        if (!TextUtils.isEmpty(title)) {
            mTvFlagshipTitle.setText(title);
        } else {
            mTvFlagshipTitle.setText("");
        }
    }

    @Override
    public View[] getTrackViews() {
        rootView.setTag(R.id.item_key, "品牌旗舰店");
        return new View[]{rootView};
    }

    @Override
    protected View createView() {
        View mView = View.inflate(context, R.layout.include_fragment_tire_info_flagship_store_new, null);
        return mView;
    }

    public void initView() {

        // The card starts visible; bindData hides it when no brand is available.
        mLlFlagshipRoot.setVisibility(View.VISIBLE);

    }

    @Override
    public void bindData(FlagshopBrandData data) {

        // Detachment, a null response and an unsuccessful response all take the
        // hide-and-report-false branch at the end.
        if (isAttached() && data != null && data.isSuccessful()) {
            //展示品牌旗舰店的卡片
            flagshipBrand = data.getFlagshopBrand();
            if (flagshipBrand != null) {

                mLlFlagshipRoot.setVisibility(View.VISIBLE);

                if (syncListener != null)
                    syncListener.onBrandLoaded(true);

                bindBrand();


                //品牌小卡片
                final String patternDetail = data.getPatternDetail();
                // The pattern row is shown only when the response carries pattern detail.
                if (!TextUtils.isEmpty(patternDetail)) {
                    mRlFlagshipPattern.setVisibility(View.VISIBLE);

                    if (patternDetail != null && !TextUtils.isEmpty(patternDetail)) {
                        // Each bind installs a new listener that captures this bind's URL,
                        // replacing any earlier one.
                        mRlFlagshipPattern.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                AppRouter.openUrl(context, patternDetail);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    mRlFlagshipPattern.setVisibility(View.GONE);
                    // The listener is cleared as well, so a URL from an earlier bind can no longer
                    // be opened from the hidden row.
                    mRlFlagshipPattern.setOnClickListener(null);
                }

                // Success is reported only after the card's views are filled.
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(true);
                }
            } else {
                mLlFlagshipRoot.setVisibility(View.GONE);

                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(false);
                }
            }

        } else {
            mLlFlagshipRoot.setVisibility(View.GONE);

            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    @SensorsDataInstrumented
    @OnClick({R.id.rl_fragment_tire_info_flagship_store, R.id.rl_fragment_tire_info_flagship_store_root})
    public void onClick(View view) {

        int id = view.getId();
        // Both the inner store row and its outer root open the same store.
        if (id == R.id.rl_fragment_tire_info_flagship_store
                || id == R.id.rl_fragment_tire_info_flagship_store_root) {
            openStore();
        }
        // Tracking runs for every click, after openStore has returned.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
