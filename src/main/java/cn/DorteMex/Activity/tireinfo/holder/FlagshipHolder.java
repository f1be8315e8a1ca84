/*
 * Shows a brand store card and routes its clicks to a web page or online service. bindData takes a
 * FlagshopBrandData response. When the response is successful and carries a brand, it keeps the
 * brand, notifies the sync listener, fills the logo, name and description, wires the pattern row
 * and reports a finished load. Otherwise it hides the card and reports failure. Clicks arrive
 * through onClick, which the generated binding wires to three views, or through the pattern row's
 * own listener. The brand saved by bindData is shared state, so a store click before a successful
 * bind sends only a tip.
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

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.entity.FlagshipShareEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.FlagshopBrandBean;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.util.ImageLoaderUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FlagshipHolder extends BaseHolder<FlagshopBrandData> {
    @BindView(R.id.iv_fragment_tire_info_flagship_icon)
    ImageView mIvFlagshipIcon;
    @BindView(R.id.ll_fragment_tire_info_flagship_root)
    LinearLayout mLlFlagshipRoot;
    @BindView(R.id.rl_fragment_tire_info_flagship_pattern)
    RelativeLayout mRlFlagshipPattern;
    @BindView(R.id.rl_fragment_tire_info_flagship_service)
    RelativeLayout mRlFlagshipPhone;
    @BindView(R.id.rl_fragment_tire_info_flagship_store)
    RelativeLayout mRlFlagshipStore;
    @BindView(R.id.rl_fragment_tire_info_flagship_store_root)
    RelativeLayout mRlFlagshipStoreRoot;
    @BindView(R.id.tv_fragment_tire_info_flagship_desc)
    TextView mTvFlagshipDesc;
    @BindView(R.id.tv_fragment_tire_info_flagship_name)
    TextView mTvFlagshipTitle;
    /**
     * Replaced on every successful response, possibly with null. A null or unsuccessful response
     * leaves the previous brand in place.
     */
    private FlagshopBrandBean brand;
    private ImageLoaderUtil imageLoader;
    /**
     * Optional. When it is null, bindData skips onSyncResult and bindBrandInfo, store clicks send
     * no tip, and the service click does nothing.
     */
    private FlagshipSyncListener syncListener;

    /**
     * Host callback. bindData sends onSyncResult with true when a response carries a brand, and
     * each store click sends onTip with a fixed text.
     */
    public interface FlagshipSyncListener {
        void onSyncResult(boolean isException);

        void onTip(String tip);
    }

    public FlagshipHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
        // Reads the holder's activity field after the super constructor has run, and gets one
        // loader for this holder.
        this.imageLoader = ImageLoaderUtil.getInstance(this.activity);
    }

    /**
     * Call this before bindData if the logo, name and description should be filled, because
     * bindData binds them only when a listener is present.
     */
    public void setSyncListener(FlagshipSyncListener listener) {
        this.syncListener = listener;
    }

    @OnClick({R.id.rl_fragment_tire_info_flagship_service, R.id.rl_fragment_tire_info_flagship_store, R.id.rl_fragment_tire_info_flagship_store_root})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked id. The service row comes first, then either store view. Any
        // other id is only tracked.
        int id = v.getId();
        if (id != R.id.rl_fragment_tire_info_flagship_service) {
            if (id == R.id.rl_fragment_tire_info_flagship_store || id == R.id.rl_fragment_tire_info_flagship_store_root) {
                openFlagshipStore();
            }
        } else {
            FlagshipSyncListener flagshipSyncListener = this.syncListener;
            // The service path needs a listener and casts activity to TireInfoUI, so a host of
            // another type makes the cast throw ClassCastException.
            if (flagshipSyncListener != null && this.activity != null) {
                ((TireInfoUI) this.activity).processOnlineService();
            }
        }
        // Tracking runs after every branch, including ids that match none.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the store page in the web view. Without a brand, only the tip is sent. remark holds
     * share data as JSON. Backslashes are stripped before parsing, so an escaped \" becomes a
     * plain quote. Malformed text is treated as having no share data, and the page still opens.
     */
    private void openFlagshipStore() {
        FlagshipSyncListener flagshipSyncListener = this.syncListener;
        if (flagshipSyncListener != null) {
            flagshipSyncListener.onTip("品牌旗舰店 进店逛逛");
        }
        if (this.brand != null) {
            String remark = this.brand.getRemark();
            String sUrl = this.brand.getUrl();
            Intent intent = new Intent(this.activity, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", sUrl);
            // Every backslash is removed, not only those before quotes. For example, the two
            // characters backslash and n reach Gson as just n.
            if (remark != null) {
                Gson gson = new Gson();
                FlagshipShareEntity entity;
                try {
                    // Gson returns null for an empty remark, and the null check below handles that
                    // the same way as a parse failure.
                    entity = gson.fromJson(remark.replace("\\", ""), FlagshipShareEntity.class);
                } catch (JsonSyntaxException e) {
                    entity = null;
                }
                if (entity != null) {
                    String shareUrl = entity.getShareUrl();
                    String shareTitle = entity.getShareTitle();
                    String shareImage = entity.getShareImage();
                    String shareDescrip = entity.getShareDesc();
                    // If a getter returns null, the extra is still put, holding null, rather than
                    // being skipped.
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("shareImage", shareImage);
                    intent.putExtra("shareDescrip", shareDescrip);
                    intent.putExtra("shareTitle", shareTitle);
                }
            }
            // Opens the brand URL from the holder's activity whether or not share extras were
            // added.
            this.activity.startActivity(intent);
        }
    }

    /**
     * Reads brand without a null check. bindData calls this only after confirming the brand is
     * non-null and a listener is set.
     */
    private void bindBrandInfo() {
        String logoUrl = this.brand.getImageUrl();
        String describe = this.brand.getDescribe();
        String name = this.brand.getName();
        // An empty logo URL leaves the icon unchanged. The placeholder drawable is passed to the
        // loader only together with a URL.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoaderUtil imageLoaderUtil = this.imageLoader;
            imageLoaderUtil.loadImage(R.drawable.lable_zhanwei, logoUrl, this.mIvFlagshipIcon);
        }
        // An empty description hides its view, while an empty name keeps the title's earlier text.
        if (!TextUtils.isEmpty(describe)) {
            this.mTvFlagshipDesc.setVisibility(View.VISIBLE);
            this.mTvFlagshipDesc.setText(describe);
        } else {
            this.mTvFlagshipDesc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(name)) {
            this.mTvFlagshipTitle.setText(name);
        }
    }

    @Override
    protected View createView() {
        // With a null root, the layout's top-level layout params are not applied to any parent
        // here.
        return View.inflate(this.activity, R.layout.include_fragment_tire_info_flagship_store, null);
    }

    @Override
    public void show() {
        // Only makes the root visible again. bindData hides it on failure but never shows it
        // itself.
        this.mLlFlagshipRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(FlagshopBrandData data) {
        // A successful response with a brand keeps the card and reports true. A successful
        // response without a brand, or a null or unsuccessful one, hides the root and reports
        // false.
        if (data != null && data.isSuccessful()) {
            this.brand = data.getFlagshopBrand();
            if (this.brand != null) {
                FlagshipSyncListener flagshipSyncListener = this.syncListener;
                if (flagshipSyncListener != null) {
                    // Reports true on success. The brand's views are filled only inside this
                    // listener check.
                    flagshipSyncListener.onSyncResult(true);
                    bindBrandInfo();
                }
                final String patternDetail = data.getPatternDetail();
                // An empty pattern detail leaves the pattern row's visibility and any earlier
                // listener unchanged.
                if (!TextUtils.isEmpty(patternDetail)) {
                    this.mRlFlagshipPattern.setVisibility(View.VISIBLE);
                    if (patternDetail != null && !TextUtils.isEmpty(patternDetail)) {
                        // The final patternDetail is captured by the listener. Each click opens
                        // the web view at that URL through the activity field as it is at click
                        // time.
                        this.mRlFlagshipPattern.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
                                intent.putExtra("Url", patternDetail);
                                activity.startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
                // The load is reported finished only after the pattern row has been set up.
                BaseHolder.LoadFinishedListener listener = this.loadFinishedListener;
                if (listener != null) {
                    listener.onLoadFinished(true);
                }
            } else {
                this.mLlFlagshipRoot.setVisibility(View.GONE);
                BaseHolder.LoadFinishedListener listener = this.loadFinishedListener;
                if (listener != null) {
                    listener.onLoadFinished(false);
                }
            }
        } else {
            this.mLlFlagshipRoot.setVisibility(View.GONE);
            BaseHolder.LoadFinishedListener listener = this.loadFinishedListener;
            if (listener != null) {
                listener.onLoadFinished(false);
            }
        }
    }
}
