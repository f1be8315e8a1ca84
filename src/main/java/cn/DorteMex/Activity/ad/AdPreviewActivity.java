/*
 * Builds a splash-ad preview screen entirely in code: a title bar, a field for the material link,
 * a field for the jump link and a preview button stacked in a column, with a full-size container
 * layered above them. A tap on the button shows a loading dialog and turns the input into an
 * AdInfoData whose type comes from the link's extension. It then creates an AdFragmentManager and
 * caches the material through the matching cache method. The ad is shown only once caching reports
 * success. On each path through this code that reaches a callback, the loading dialog is dismissed
 * again, and on failure a toast explains why.
 */
package cn.DorteMex.Activity.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.domain.popup.AdLottieCachedData;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.TitleBar;

import cn.dortemex.baseutility.util.JsonUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.MaybeObserver;
import com.core.android.listener.TitleBarClickListener;

@Router("/adPreview")
public class AdPreviewActivity extends BaseRxActivity {
    /**
     * A new manager is created on every preview tap, and the success callback reads this field to
     * show the ad.
     */
    private AdFragmentManager adFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Vertical column that holds the title bar, both text fields and the button, centred
        // horizontally.
        LinearLayout llContainer = new LinearLayout(AdPreviewActivity.this);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        llContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        TitleBar titleBar = new TitleBar(this);
        titleBar.changeTitleBarColorMode(TitleBar.TitleBarColorMode.WHITE);
        titleBar.setTitleBarLeftView(R.string.back);
        titleBar.setTitleBarCenterView("鹰眼闪屏预览");
        titleBar.setTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void titleBarLeftViewOnClick() {
                onBackPressed();
            }

            @Override
            public void titleBarCenterViewOnClick() {
            }

            @Override
            public void titleBarRightViewOnClick() {
            }
        });
        // The title bar is 44dp tall, the same height used for the fields and the button below.
        llContainer.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(this, 44f)));

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(llContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // This container gets the ad_fragment id and is added after the column, so within the
        // FrameLayout it is drawn above the form and fills the whole screen.
        FrameLayout fl = new FrameLayout(this);
        fl.setId(cn.DorteMex.android.R.id.ad_fragment);
        frameLayout.addView(fl, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        setContentView(frameLayout);

        // The 16dp value is shared as the top, left and right margin of every form control.
        final int padding = DisplayUtil.dpToPx(this, 16f);

        int height =  DisplayUtil.dpToPx(this, 44f);
        final EditText flashMaterialET = new EditText(this);
        flashMaterialET.setHint("请输入资源链接（必填）");
        flashMaterialET.setSingleLine();
        // The double-brace anonymous subclass sets the margins while the LayoutParams is being
        // built, before addView uses it.
        llContainer.addView(flashMaterialET, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height) {{
            topMargin = padding;
            rightMargin = padding;
            leftMargin = padding;
        }});

        final EditText jumpUrlET = new EditText(this);
        jumpUrlET.setHint("请输入跳转链接");
        jumpUrlET.setSingleLine();
        llContainer.addView(jumpUrlET, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height) {{
            topMargin = padding;
            rightMargin = padding;
            leftMargin = padding;
        }});

        Button button = new Button(this);
        button.setText("预览");
        button.setGravity(Gravity.CENTER);
        llContainer.addView(button, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(this, 100f), height){{
            topMargin = padding;
            rightMargin = padding;
            leftMargin = padding;
        }});

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation, so the null branch below has to hide it
                // again.
                showLoadingDialog(true);
                final AdInfoData adInfoData = createAdInfo(flashMaterialET.getText().toString(), jumpUrlET.getText().toString());

                // A null result means createAdInfo has already shown a toast saying why the input
                // was rejected.
                if (adInfoData == null) {
                    showLoadingDialog(false);
                    return;
                }

                // The manager is built with the same AdInfoData object that dealWithPopupData
                // later fills with cached paths.
                adFragmentManager = new AdFragmentManager(AdPreviewActivity.this, adInfoData, AdPreviewActivity.this,
                        false,  getSupportFragmentManager());

                // The material must be cached locally before showAd runs, so showing the ad only
                // happens inside onSuccess.
                dealWithPopupData(adFragmentManager, adInfoData, new AdPopupCallback() {
                    @Override
                    public void onSuccess() {
                        adFragmentManager.showAd(null);
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(AdPreviewActivity.this, "资源下载失败", Toast.LENGTH_SHORT).show();
                        showLoadingDialog(false);
                    }
                });
            }
        });

    }

    /**
     * Validates the material link, returning null after a toast, and otherwise picks the type from
     * the suffix. "a.mp4" gives 3, "b.zip" gives 2 and "c.png" gives 1, while "abc" is rejected
     * because it has no dot. The suffix test is case-sensitive, so "A.MP4" falls through to type
     * 1. The jump link is stored as typed, even when it is empty.
     */
    private AdInfoData createAdInfo(String flashMaterial, String jumpUrl){
        if (TextUtils.isEmpty(flashMaterial)) {
            Toast.makeText(this, "请输入资源链接", Toast.LENGTH_SHORT).show();
            return null;
        }

        if (!flashMaterial.contains(".")) {
            Toast.makeText(this, "请输入合法的资源链接", Toast.LENGTH_SHORT).show();
            return null;
        }

        AdInfoData adInfoData = new AdInfoData();
        adInfoData.setFlashMaterial(flashMaterial);
        adInfoData.setJumpUrl(jumpUrl);

        if(flashMaterial.endsWith(".mp4")){
            adInfoData.setType(3);
        }else if(flashMaterial.endsWith(".zip")){
            adInfoData.setType(2);
        }else{
            adInfoData.setType(1);
        }

        return adInfoData;
    }


    /**
     * Dispatches on the type to the matching cache call and turns each observer result into
     * onSuccess or onError on popupCallback, which may be null. If a Maybe completes empty,
     * onComplete runs and neither callback is called.
     */
    private void dealWithPopupData(@NonNull final AdFragmentManager adFragmentManager, @NonNull final AdInfoData adInfo,
            final AdPopupCallback popupCallback) {
        switch (adInfo.getType()) {
            case 1:
                adFragmentManager.cacheImage(adInfo, new MaybeObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        //缓存后的路径
                        adInfo.setCacheImageUrl(s);
                        JsonUtil.toJson(adInfo);
                        if (popupCallback != null) {
                            popupCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (popupCallback != null) {
                            popupCallback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;
            case 2:
                adFragmentManager.cacheLottie(adInfo, new MaybeObserver<AdLottieCachedData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AdLottieCachedData lottieCachedData) {
                        // For Lottie material, nothing from the cached result is written back to
                        // adInfo here; only success is signalled.
                        JsonUtil.toJson(adInfo);
                        if (popupCallback != null) {
                            popupCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (popupCallback != null) {
                            popupCallback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case 3:
                adFragmentManager.cacheVideo(adInfo, new MaybeObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        // An empty cached video path counts as a failure, just as an error from
                        // the cache call does.
                        if (!TextUtils.isEmpty(s)) {
                            adInfo.setCacheVideoUrl(s);
                            JsonUtil.toJson(adInfo);
                            if (popupCallback != null) {
                                popupCallback.onSuccess();
                            }
                        } else {
                            if (popupCallback != null) {
                                popupCallback.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (popupCallback != null) {
                            popupCallback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;
            // Any type other than 1, 2 or 3 is reported as an error without caching anything.
            default:
                //数据格式异常
                if (popupCallback != null) {
                    popupCallback.onError();
                }
                break;
        }
    }
}
