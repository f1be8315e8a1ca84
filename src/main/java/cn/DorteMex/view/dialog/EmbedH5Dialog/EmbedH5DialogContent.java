/*
 * Builds a LinearLayout holding an optional top navigation bar and a bridge-enabled WebView for an
 * embedded H5 page. Callers fill the Builder through its setters and then call build, which
 * inflates dialog_popup_layout into a new instance, configures the bar from the stored fields,
 * loads url and registers two JS handlers. The "loginBridge" handler goes to JsBridgeHandler. The
 * "Location" handler goes through initLocationUtil, whose listener pushes a JSON payload from
 * getLocationData back to the page through its "onLocationOK" function.
 */
package cn.DorteMex.view.dialog.EmbedH5Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class EmbedH5DialogContent extends LinearLayout {

    public Activity mActivity;

    public EmbedH5DialogContent(Context context) {
        super(context);
    }

    /**
     * Only collects configuration; nothing is applied until build, so setter order does not
     * matter, and each setter returns this for chaining.
     */
    public static class Builder {
        private final Activity activity;
        private String url;
        // height
        private int navHeight;
        /**
         * ARGB fill for the bar background; the default 0 is fully transparent.
         */
        private int navBackgroundColor;
        // radius
        private float cornerRadius;
        /**
         * While null, initLocationUtil creates a new delegator on every Location call; no setter
         * in this Builder assigns it.
         */
        private LocationHelper locationUtil;
        // nav bar right/left text
        private String rightIconText;
        /**
         * Texts for the icon-font views that sit beside the plain left and right texts; each
         * side's icon view shares that side's click listener.
         */
        private String leftIconText;
        private String rightText;
        private String leftText;
        private String title;
        private int titleSize;
        /**
         * Each listener goes on both the text view and the icon view of its side, and only on
         * views whose text is non-blank.
         */
        private View.OnClickListener rightClickListener;
        private View.OnClickListener leftClickListener;

        public Builder(final Activity activity) {
            this.activity = activity;
        }

        /**
         * 入参URL
         * @param url 入参URL
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 导航栏左侧文本
         * @param leftText 导航栏左侧文本
         */
        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        /**
         * 导航栏左侧文本
         * @param leftText 导航栏左侧文本
         */
        public Builder setLeftIconText(String leftText) {
            // Fills leftIconText for the left icon view, not leftText, despite the parameter name.
            this.leftIconText = leftText;
            return this;
        }

        /**
         * 导航栏右侧文本
         * @param rightText 导航栏右侧文本
         */
        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * 导航栏右侧文本
         * @param rightText 导航栏右侧文本
         */
        public Builder setRightIconText(String rightText) {
            // Fills rightIconText for the right icon view, not rightText.
            this.rightIconText = rightText;
            return this;
        }

        /**
         * 导航栏标题
         * @param navTitle 导航栏标题
         */
        public Builder setTitle(String navTitle) {
            this.title = navTitle;
            return this;
        }

        /**
         * 导航栏标题字体大小
         * @param titleSize 导航栏标题字体大小
         */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /**
         * h5 导航栏右侧按钮的触发事件
         * @param rightClickListener 导航栏右侧按钮的触发事件
         */
        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        /**
         * h5 导航栏左侧按钮的触发事件
         * @param leftClickListener 导航栏左侧按钮的触发事件
         */
        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        /**
         * 导航栏颜色
         * @param color 导航栏颜色
         */
        public Builder setNavBackgroundColor(int color) {
            this.navBackgroundColor = color;
            return this;
        }

        /**
         * 圆角
         * @param radius 圆角
         */
        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        /**
         * 导航栏的高度
         * @param height 导航栏的高度
         */
        public Builder setNavHeight(int height) {
            this.navHeight = height;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public EmbedH5DialogContent build() {
            EmbedH5DialogContent embedH5DialogContent = new EmbedH5DialogContent(activity);
            // With a root given, View.inflate attaches the layout to embedH5DialogContent and
            // returns that root, so popupRootView is the same object build returns.
            View popupRootView = View.inflate(activity, R.layout.dialog_popup_layout, embedH5DialogContent);

            /**
             *                    初始化页面
             **/
            ConstraintLayout navView = popupRootView.findViewById(R.id.embed_dialog_nav_view);
            THDesignIconFontTextView navLeftIconTv = popupRootView.findViewById(R.id.embed_dialog_nav_left);
            THDesignIconFontTextView navRightIconTv = popupRootView.findViewById(R.id.embed_dialog_nav_right);
            THDesignTextView navTitle = popupRootView.findViewById(R.id.embed_dialog_nav_title);
            THDesignTextView navLeftTv = popupRootView.findViewById(R.id.embed_dialog_nav_left_text);
            THDesignTextView navRightTv = popupRootView.findViewById(R.id.embed_dialog_nav_right_text);
            // The bar is hidden only when title, leftText and rightText are all blank; the icon
            // texts are not checked here, so an icon text alone does not make the bar show.
            if (TextUtil.isBlankText(title) && TextUtil.isBlankText(leftText) && TextUtil.isBlankText(rightText)) {
                navView.setVisibility(GONE);
            } else {
                navView.setVisibility(VISIBLE);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(navBackgroundColor);
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left; for example, a cornerRadius of 8 rounds the two top corners by 8 dp
                // each and leaves the bottom corners square.
                gradientDrawable.setCornerRadii(new float[]{DensityUtil.dpToPxStatic(cornerRadius),
                        DensityUtil.dpToPxStatic(cornerRadius),
                        DensityUtil.dpToPxStatic(cornerRadius),
                        DensityUtil.dpToPxStatic(cornerRadius), 0, 0, 0, 0});
                navView.setBackground(gradientDrawable);

                // The params exist because the layout was inflated into a parent; only the height
                // is overwritten.
                ViewGroup.LayoutParams layoutParams = navView.getLayoutParams();
                layoutParams.height = navHeight;
                navView.setLayoutParams(layoutParams);
                // Each part below is toggled by its own blank check, so any mix of title, texts
                // and icons can appear once the bar is visible.
                if (!TextUtil.isBlankText(title)) {
                    navTitle.setVisibility(VISIBLE);
                    navTitle.setTextSize(titleSize);
                    navTitle.setText(title);
                } else {
                    navTitle.setVisibility(GONE);
                }
                if (!TextUtil.isBlankText(rightText)) {
                    navRightTv.setVisibility(VISIBLE);
                    navRightTv.setText(rightText);
                    navRightTv.setOnClickListener(rightClickListener);
                } else {
                    navRightTv.setVisibility(GONE);
                }
                if (!TextUtil.isBlankText(leftText)) {
                    navLeftTv.setVisibility(VISIBLE);
                    navLeftTv.setText(leftText);
                    navLeftTv.setOnClickListener(leftClickListener);
                } else {
                    navLeftTv.setVisibility(GONE);
                }
                if (!TextUtil.isBlankText(rightIconText)) {
                    navRightIconTv.setVisibility(VISIBLE);
                    navRightIconTv.setText(rightIconText);
                    navRightIconTv.setOnClickListener(rightClickListener);
                } else {
                    navRightIconTv.setVisibility(GONE);
                }
                if (!TextUtil.isBlankText(leftIconText)) {
                    navLeftIconTv.setVisibility(VISIBLE);
                    navLeftIconTv.setText(leftIconText);
                    navLeftIconTv.setOnClickListener(leftClickListener);
                } else {
                    navLeftIconTv.setVisibility(GONE);
                }
            }
            BridgeWebView wv_embed_dialog_hint = popupRootView.findViewById(R.id.wv_embed_dialog_hint);
            // JavaScript has to be on before the page loads for its scripts and the bridge
            // handlers below to run.
            wv_embed_dialog_hint.getSettings().setJavaScriptEnabled(true);
            JSHookAop.loadUrl(wv_embed_dialog_hint, url);
            wv_embed_dialog_hint.loadUrl(url);
            // Both handlers ignore the data argument sent by the page.
            wv_embed_dialog_hint.registerHandler("loginBridge", (data, function) -> handleLogin(data, function));
            wv_embed_dialog_hint.registerHandler("Location", (data, function) -> handleLocation(wv_embed_dialog_hint, data, function));
            return embedH5DialogContent;
        }
         /**
          * Delegates to JsBridgeHandler.callbackUserProfile with the activity and the page's
          * callback.
          */
         private void handleLogin(String data, CallBackFunction function) {
            JsBridgeHandler.getInstance().callbackUserProfile(activity, function);
         }

         /**
          * The passed callback is not used; the result reaches the page later through
          * JBUtils.callJsMethod on this WebView.
          */
         private void handleLocation(BridgeWebView wv_embed_dialog_hint, String data, CallBackFunction function) {
            initLocationUtil(wv_embed_dialog_hint, activity, locationUtil);
         }
    }

    /**
     * Returns at once for a null activity. Otherwise it uses the given helper or builds an
     * uncached Baidu delegator whose listener reports success with code 1 and failure with code 0,
     * then calls stopLocating on whichever helper was chosen. Reassigning the parameter does not
     * change the caller's field.
     */
    public static void initLocationUtil(final BridgeWebView view, Activity mActivity, LocationHelper locationUtil) {
        if (mActivity == null) {
            return;
        }
        locationUtil = null != locationUtil ? locationUtil : BaiduLocationDelegator
                .createUncachedDelegator(mActivity, new LocationHelper.LocationListener2() {
                    @Override
                    public void onLocationOK(String province, String city, String address) {
                        // The callback's province, city and address are not passed on;
                        // getLocationData reads LocationHelper's static values instead.
                        JBUtils.callJsMethod("onLocationOK", view, getLocationData(1));

                    }

                    @Override
                    public void onLocationError() {
                        // Errors use the same JS function name, so the page tells the two outcomes
                        // apart only by code 0.
                        JBUtils.callJsMethod("onLocationOK", view, getLocationData(0));
                    }
                });
        locationUtil.stopLocating();
    }

    /**
     * Builds a JSON string of the code plus LocationHelper's longitude, latitude, province, city,
     * address and areaCode, with each null replaced by an empty string. For example, code 0 with
     * nothing known gives all six other keys as "". "district" carries address and "info" carries
     * areaCode.
     */
    private static String getLocationData(int code) {
        JSONObject obj = new JSONObject();
        obj.put("code", code);
        obj.put("longitude", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
        obj.put("latitude", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
        obj.put("province", LocationHelper.province == null ? "" : LocationHelper.province);
        obj.put("city", LocationHelper.city == null ? "" : LocationHelper.city);
        obj.put("district", LocationHelper.address == null ? "" : LocationHelper.address);
        obj.put("info", LocationHelper.areaCode == null ? "" : LocationHelper.areaCode);
        return JSON.toJSONString(obj);
    }
}
