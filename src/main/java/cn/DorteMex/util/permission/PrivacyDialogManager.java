/*
 * Shows the privacy-agreement follow-up dialog through AgreementDialog when
 * AppState.enablePushNotice is false, using a lazily created shared instance. Both show methods
 * set the same title, content, HTML detail, button texts, text sizes and close button, and send
 * detail-link taps to the web view route through Router2 with the tapped URL. Each returns whether
 * it showed the dialog. They differ only in the button listeners: showAgreement finishes the host
 * activity on cancel or close and, on enter, releases ScreenshotManager before finishing every
 * activity in ActivityStack. showAgreementWithListener hands cancel and close to the caller and
 * only finishes all activities on enter. The context passed in must be an Activity.
 */
package cn.DorteMex.util.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.screenshot.ScreenshotManager;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.AppState;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;

import app.router3.Router2;

/**
 * 隐私协议管理类
 */
public class PrivacyDialogManager {


    /**
     * volatile so the unlocked null check in getInstance sees either null or a fully constructed
     * object.
     */
    public static volatile PrivacyDialogManager instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static PrivacyDialogManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyDialogManager.class) {
                if (instance == null) {
                    instance = new PrivacyDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示隐私协议二级框
     */
    public boolean showAgreement(Context context) {
        // The dialog is shown only while the flag is false; the return below reads the flag again
        // rather than a stored result.
        if (!AppState.enablePushNotice) {
            // Any non-Activity context makes this cast throw ClassCastException.
            Activity activity = (Activity) context;
            AgreementDialog.Builder builder = new AgreementDialog.Builder(activity);
            // Content and detail are 16 sp and 14 sp; the detail is HTML, so its links become
            // LinkSpans drawn without underline.
            builder.setTitle(context.getResources().getString(R.string.agreement_title))
                    .setContent(context.getResources().getString(R.string.keep_watching_content))
                    .setDetail(context.getResources().getString(R.string.keep_watching_detail))
                    .setDetailHtml(true)
                    .setUnderlineLinks(false)
                    .setEnterText(context.getResources().getString(R.string.keep_watching_open_again))
                    .setCancelText(context.getResources().getString(R.string.keep_watching_continue))
                    .setContentTextSize(16)
                    .setDetailTextSize(14)
                    .setShowClose(true)
                    .setUrlClickListener(url -> {
                                // url is the href of the tapped detail link, sent to the web view
                                // with a fixed title.
                                Bundle bundle = BundleFactory.create(
                                        "title", "安行汽修隐私权条款",
                                        "url", url
                                );
                                Router2.fromUrl(FilterRouterAtivityEnums.webViewActivity.getFormat())
                                        .withExtras(bundle)
                                        .navigate(context);
                            }
                    )
                    .setCancelListener(dialogInterface -> {
                        // Runs for both the cancel and close buttons; AgreementDialog dismisses
                        // the dialog after this returns.
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    })
                    .setConfirmListener(dialog -> {
                        // Screenshot resources are released first, then every activity in the
                        // stack is finished.
                        ScreenshotManager.getInstance(context).release();
                        ActivityStack.getInstance().finishAll();
                    })
                    .build()
                    .show();
        }
        // true means the dialog was shown.
        return !AppState.enablePushNotice;
    }

    /**
     * 显示隐私协议二级框
     */

    public boolean showAgreementWithListener(Context context, @Nullable AgreementDialog.DismissListener dismissListener) {
        // Same dialog as showAgreement; only the cancel, close and enter listeners differ.
        if (!AppState.enablePushNotice) {
            Activity activity = (Activity) context;
            AgreementDialog.Builder builder = new AgreementDialog.Builder(activity);
            builder.setTitle(context.getResources().getString(R.string.agreement_title))
                    .setContent(context.getResources().getString(R.string.keep_watching_content))
                    .setDetail(context.getResources().getString(R.string.keep_watching_detail))
                    .setDetailHtml(true)
                    .setUnderlineLinks(false)
                    .setEnterText(context.getResources().getString(R.string.keep_watching_open_again))
                    .setCancelText(context.getResources().getString(R.string.keep_watching_continue))
                    .setContentTextSize(16)
                    .setDetailTextSize(14)
                    .setShowClose(true)
                    .setUrlClickListener(url -> {
                                Bundle bundle = BundleFactory.create(
                                        "title", "安行汽修隐私权条款",
                                        "url", url
                                );
                                Router2.fromUrl(FilterRouterAtivityEnums.webViewActivity.getFormat())
                                        .withExtras(bundle)
                                        .navigate(context);
                            }
                    )
                    .setCancelListener(dismissListener == null ? new NoOpDismissListener() : dismissListener)
                    .setConfirmListener(dialog -> ActivityStack.getInstance().finishAll())
                    .build()
                    .show();
        }
        // true means the dialog was shown.
        return !AppState.enablePushNotice;
    }
}
