/*
 * Builds and runs a home-page popup that shows a coupon card. createDialog creates the dialog,
 * sizes the window and views from design units, fills in the title, subtitle, image and two
 * buttons, and attaches show-tracking parameters. Taps outside the card are caught on the window's
 * decor view; both those taps and the secondary button report a click and go through
 * animateDismiss. animateDismiss draws the card into a bitmap, overlays it on the activity and
 * flies it into a bottom tab while a full-screen layer fades. The primary button opens the last
 * button's router URL and dismisses at once, and the dismissing flag stops further outside taps
 * and dismiss calls while the animation runs.
 */
package home.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Hub.HubStringUtil;
import cn.DorteMex.Activity.home.cms.HomeDialog;
import cn.DorteMex.Activity.home.entity.Button;
import cn.DorteMex.Activity.home.entity.CopywritingInfo;
import cn.DorteMex.Activity.home.entity.TextDynamicPictureInfoV2;
import cn.DorteMex.Activity.home.entity.TextReplaceInfo;
import cn.DorteMex.Activity.home.entity.TrackInfo;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.tuhutab.view.BottomMenuView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyCouponDialog {
    public static final String BLANK_TEXT_1 = "";
    public static final String BLANK_TEXT_2 = "";
    public static final String BLANK_TEXT_3 = "";
    public static final String CLICK_TRACK_ID = "a1.b5.c3207.clickElement";
    public static final String ELLIPSIS = "...";
    public static final String EMPTY_TEXT = "";
    public static final long FADE_DELAY_MS = 240;
    public static final long FADE_DURATION_MS = 160;
    public static final String HOME_URL = "/home";
    /**
     * Scale target used when the tab view reports zero width; animateDismiss still clamps it to
     * the range 0.08 to 0.3.
     */
    public static final float MIN_SCALE_RATIO = 0.11f;
    public static final String POP_NAME = "home_pop_third_party_coupon";
    /**
     * Background color of the full-screen layer placed behind the flying snapshot.
     */
    public static final int SCRIM_COLOR = -1728053248;
    public static final String SHOW_TRACK_ID = "a1.b5.c3207.showElement";
    public static final long SLIDE_DURATION_MS = 370;
    public static final int TITLE_MAX_LENGTH = 24;
    public static final long ZOOM_DURATION_MS = 400;
    /**
     * Set by createDialog to the dialog it builds; the button listeners and the decor touch
     * listener receive that dialog directly instead of reading this field.
     */
    public HomeDialog dialog;
    /**
     * True only while the fly-to-tab animation runs. animateDismiss and handleOutsideTouch check
     * it so a second tap cannot start another overlay, and it is cleared when the animator set
     * ends or is cancelled.
     */
    public boolean dismissing;
    public final Context mContext;
    /**
     * Coupon batch id from the track info, filled in by createDialog and sent with both the show
     * and the click tracking payloads.
     */
    public String mCouponId = "";
    public final TextDynamicPictureInfoV2 mPictureInfo;
    /**
     * Router of the last button, read by onPrimaryClick; null when there are no buttons.
     */
    public String mRouterUrl;
    public final TrackInfo mTrackInfo;

    public ThirdPartyCouponDialog(@NonNull Context context, @NonNull TextDynamicPictureInfoV2 textDynamicPictureInfoV2, @Nullable TrackInfo trackInfo) {
        this.mContext = context;
        this.mPictureInfo = textDynamicPictureInfoV2;
        this.mTrackInfo = trackInfo;
    }

    /**
     * True when the first copywriting entry exists, which is the entry createDialog reads for the
     * coupon image and the goods title.
     */
    public boolean hasCopywriting() {
        List<CopywritingInfo> copywritingInfos = this.mPictureInfo.getCopywritingInfos();
        return copywritingInfos != null && !copywritingInfos.isEmpty() && copywritingInfos.get(0) != null;
    }

    public HomeDialog createDialog() {
        HomeDialog dialog2 = new HomeDialog(this.mContext, R.layout.dialog_home_third_party_coupon);
        Window window = dialog2.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Fixes the window width at 270 design units converted to pixels; the views below are
            // sized in the same units.
            attributes.width = DisplayUtil.designWidthToPx(this.mContext, 270.0f);
            window.setAttributes(attributes);
            // Outside taps are handled by this decor-view listener because the default cancel is
            // turned off below, so they report a click and use the animated dismiss.
            window.getDecorView().setOnTouchListener(new DialogTouchListener(this, dialog2));
        }
        dialog2.setCanceledOnTouchOutside(false);
        this.dialog = dialog2;
        TrackInfo trackInfo = this.mTrackInfo;
        // Must be set before the show-tracking parameters are built below and before any click is
        // reported, since both send this id.
        this.mCouponId = trackInfo == null ? "" : TextUtil.nullToEmpty(trackInfo.getCouponBatchId());
        applyLayoutMargins(dialog2);
        ((TextView) dialog2.getView().findViewById(R.id.tv_third_party_coupon_title)).setText(buildTitle());
        TextView textView = (TextView) dialog2.getView().findViewById(R.id.tv_third_party_coupon_sub_title);
        // A null or empty subtitle collapses its view with GONE so it takes no space.
        if (TextUtils.isEmpty(this.mPictureInfo.getSubTitle())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.mPictureInfo.getSubTitle());
        }
        CopywritingInfo copywritingInfo = this.mPictureInfo.getCopywritingInfos().get(0);
        loadCouponImage((ImageView) dialog2.getView().findViewById(R.id.img_coupon), copywritingInfo);
        ((TextView) dialog2.getView().findViewById(R.id.tv_third_party_coupon_goods_title)).setText(formatText(copywritingInfo == null ? null : copywritingInfo.getTitle()));
        // The first button feeds the secondary view and the last button the primary one. With a
        // single button both read the same entry, and a missing or empty description leaves the
        // layout's own text.
        Button button = getButton(0);
        Button lastButton = getLastButton();
        THDesignButtonView tHDesignButtonView = (THDesignButtonView) dialog2.getView().findViewById(R.id.btn_third_party_coupon_secondary);
        THDesignButtonView tHDesignButtonView2 = (THDesignButtonView) dialog2.getView().findViewById(R.id.btn_third_party_coupon_primary);
        if (!(button == null || TextUtils.isEmpty(button.getDescription()))) {
            tHDesignButtonView.setText(button.getDescription());
        }
        if (!(lastButton == null || TextUtils.isEmpty(lastButton.getDescription()))) {
            tHDesignButtonView2.setText(lastButton.getDescription());
        }
        // Only the last button's router is kept; onPrimaryClick opens it.
        this.mRouterUrl = lastButton == null ? null : lastButton.getRouter();
        tHDesignButtonView.setOnClickListener(view -> onSecondaryClick(dialog2, view));
        tHDesignButtonView2.setOnClickListener(view -> onPrimaryClick(dialog2, view));
        // Show-tracking parameters are handed to the dialog; if a JSON put throws, setTrackParams
        // is skipped, the exception is reported and the dialog is still returned.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("track_id", SHOW_TRACK_ID);
            jSONObject.put("couponid", this.mCouponId);
            jSONObject.put("url", "/home");
            dialog2.setTrackParams(POP_NAME, jSONObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return dialog2;
    }

    /**
     * Overrides the layout's sizes and margins with values converted from design units, so spacing
     * scales with the 270-unit window width. The casts to MarginLayoutParams require parents that
     * supply that type.
     */
    public final void applyLayoutMargins(HomeDialog dialog2) {
        View view = dialog2.getView();
        TextView textView = (TextView) view.findViewById(R.id.tv_third_party_coupon_title);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        marginLayoutParams.leftMargin = DisplayUtil.designWidthToPx(this.mContext, 24.0f);
        marginLayoutParams.rightMargin = DisplayUtil.designWidthToPx(this.mContext, 24.0f);
        marginLayoutParams.topMargin = DisplayUtil.designWidthToPx(this.mContext, 20.0f);
        textView.setLayoutParams(marginLayoutParams);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_third_party_coupon_sub_title);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) textView2.getLayoutParams();
        marginLayoutParams2.leftMargin = DisplayUtil.designWidthToPx(this.mContext, 18.0f);
        marginLayoutParams2.rightMargin = DisplayUtil.designWidthToPx(this.mContext, 18.0f);
        textView2.setLayoutParams(marginLayoutParams2);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_coupon_icon_container);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // The icon container is 48 by 56 units, while the image inside it is 48 by 48.
        layoutParams.width = DisplayUtil.designWidthToPx(this.mContext, 48.0f);
        layoutParams.height = DisplayUtil.designWidthToPx(this.mContext, 56.0f);
        frameLayout.setLayoutParams(layoutParams);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_coupon);
        ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
        layoutParams2.width = DisplayUtil.designWidthToPx(this.mContext, 48.0f);
        layoutParams2.height = DisplayUtil.designWidthToPx(this.mContext, 48.0f);
        imageView.setLayoutParams(layoutParams2);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_third_party_coupon_goods_title);
        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) textView3.getLayoutParams();
        marginLayoutParams3.leftMargin = DisplayUtil.designWidthToPx(this.mContext, 8.0f);
        textView3.setLayoutParams(marginLayoutParams3);
        THDesignButtonView tHDesignButtonView = (THDesignButtonView) view.findViewById(R.id.btn_third_party_coupon_secondary);
        ViewGroup.MarginLayoutParams marginLayoutParams4 = (ViewGroup.MarginLayoutParams) tHDesignButtonView.getLayoutParams();
        marginLayoutParams4.height = DisplayUtil.designWidthToPx(this.mContext, 36.0f);
        marginLayoutParams4.topMargin = DisplayUtil.designWidthToPx(this.mContext, 4.0f);
        tHDesignButtonView.setLayoutParams(marginLayoutParams4);
        THDesignButtonView tHDesignButtonView2 = (THDesignButtonView) view.findViewById(R.id.btn_third_party_coupon_primary);
        ViewGroup.MarginLayoutParams marginLayoutParams5 = (ViewGroup.MarginLayoutParams) tHDesignButtonView2.getLayoutParams();
        marginLayoutParams5.height = DisplayUtil.designWidthToPx(this.mContext, 36.0f);
        marginLayoutParams5.topMargin = DisplayUtil.designWidthToPx(this.mContext, 4.0f);
        marginLayoutParams5.leftMargin = DisplayUtil.designWidthToPx(this.mContext, 12.0f);
        tHDesignButtonView2.setLayoutParams(marginLayoutParams5);
    }

    /**
     * Loads the first copywriting image with corner radius 4 through ImageLoader2; a null
     * ImageView skips loading entirely.
     */
    public final void loadCouponImage(ImageView imageView, CopywritingInfo copywritingInfo) {
        if (imageView != null) {
            String imageUrl = copywritingInfo == null ? null : copywritingInfo.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.createForContext(this.mContext).loadWithRadius(imageUrl, imageView, 4);
            } else {
                ImageLoader2.createForContext(this.mContext).loadWithRadius("", imageView, 4);
            }
        }
    }

    /**
     * Starts from the title, with null treated as empty, and returns it unchanged when there are
     * no replacement entries. Otherwise each entry in turn copies the text up to the next marker
     * found from the current position, appends that entry's copywriting (a null entry or text adds
     * nothing) and resumes two characters past the marker. The loop stops early when no marker is
     * found, and the rest of the title is appended afterwards.
     */
    public final String buildTitle() {
        String nullToEmpty = TextUtil.nullToEmpty(this.mPictureInfo.getTitle());
        List<TextReplaceInfo> titleReplaceInfos = this.mPictureInfo.getTitleReplaceInfos();
        if (titleReplaceInfos == null || titleReplaceInfos.isEmpty()) {
            return nullToEmpty;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (TextReplaceInfo textReplaceInfo : titleReplaceInfos) {
            int indexOf = nullToEmpty.indexOf("", i);
            if (indexOf < 0) {
                break;
            }
            sb.append(nullToEmpty, i, indexOf);
            String emptyReplacement = "";
            sb.append(textReplaceInfo == null ? emptyReplacement : TextUtil.nullToEmpty(textReplaceInfo.getCopywriting()));
            i = indexOf + 2;
        }
        sb.append(nullToEmpty, i, nullToEmpty.length());
        String sb2 = sb.toString();
        // A result longer than TITLE_MAX_LENGTH (24) characters is passed to
        // HubStringUtil.appendSubstring with the range 0 to 24.
        if (sb2.length() > 24) {
            sb2 = HubStringUtil.appendSubstring(sb2, 0, TITLE_MAX_LENGTH, new StringBuilder(), "");
        }
        return sb2;
    }

    public final String formatText(String text) {
        return TextUtil.nullToEmpty(text);
    }

    /**
     * Returns null when the list is missing or has no entry at index i.
     */
    @Nullable
    public final Button getButton(int i) {
        List<Button> buttons = this.mPictureInfo.getButtons();
        if (buttons == null || buttons.size() <= i) {
            return null;
        }
        return buttons.get(i);
    }

    /**
     * Returns null for a missing or empty list, otherwise the final entry; with one button this is
     * the same entry as getButton(0).
     */
    @Nullable
    public final Button getLastButton() {
        List<Button> buttons = this.mPictureInfo.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            return null;
        }
        return buttons.get(buttons.size() - 1);
    }

    private boolean onDecorTouch(HomeDialog homeDialog, View view, MotionEvent motionEvent) {
        return handleOutsideTouch(motionEvent, homeDialog);
    }

    @SensorsDataInstrumented
    private void onSecondaryClick(HomeDialog homeDialog, View view) {
        reportClick("");
        animateDismiss(homeDialog);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrimaryClick(HomeDialog homeDialog, View view) {
        reportClick("");
        if (!TextUtils.isEmpty(this.mRouterUrl)) {
            AppRouter.openUrl(this.mContext, this.mRouterUrl);
            Context context = this.mContext;
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
        homeDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the click payload with the current mCouponId; if a put throws, the exception is
     * reported and the fields added so far are still sent.
     */
    public final void reportClick(String action) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("track_id", CLICK_TRACK_ID);
            jSONObject.put("action", TextUtil.nullToEmpty(action));
            jSONObject.put("couponid", this.mCouponId);
            jSONObject.put("url", "/home");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject(POP_NAME, jSONObject);
    }

    /**
     * Any condition that blocks the animation falls back to a plain dismiss: a context that is not
     * a TuHuTabActivity, no bottom menu, no tab view, an unmeasured dialog view or a failed
     * snapshot. A call while dismissing is true does nothing.
     */
    public final void animateDismiss(@NonNull HomeDialog homeDialog) {
        if (!this.dismissing) {
            Activity activity = getActivity();
            if (!(activity instanceof TuHuTabActivity)) {
                homeDialog.dismiss();
                return;
            }
            BottomMenuView bottomMenuView = ((TuHuTabActivity) activity).mBottomMenuView;
            if (bottomMenuView == null) {
                homeDialog.dismiss();
                return;
            }
            View tabView = bottomMenuView.getTabView("");
            View view = homeDialog.getView();
            if (tabView == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                homeDialog.dismiss();
                return;
            }
            // The card is drawn into a bitmap while the dialog is still showing; from here on the
            // overlay shows only this copy.
            Bitmap captureView = captureView(view);
            if (captureView == null) {
                homeDialog.dismiss();
                return;
            }
            // Overlay a snapshot of the dialog on the decor view and fly it into the bottom tab
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout frameLayout = new FrameLayout(this.mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.setClipChildren(false);
            frameLayout.setClipToPadding(false);
            View view2 = new View(this.mContext);
            view2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            view2.setBackgroundColor(SCRIM_COLOR);
            frameLayout.addView(view2);
            ImageView imageView = new ImageView(this.mContext);
            imageView.setImageBitmap(captureView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setClipToOutline(false);
            int[] iArr = new int[2];
            int[] iArr2 = new int[2];
            int[] iArr3 = new int[2];
            viewGroup.getLocationOnScreen(iArr);
            view.getLocationOnScreen(iArr2);
            tabView.getLocationOnScreen(iArr3);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
            // Screen positions are made relative to the decor view so the snapshot sits exactly
            // over the card. For example, a decor view at (0, 0) and a card at (135, 600) give
            // margins 135 and 600.
            layoutParams.leftMargin = iArr2[0] - iArr[0];
            layoutParams.topMargin = iArr2[1] - iArr[1];
            frameLayout.addView(imageView, layoutParams);
            // The overlay is attached before the dialog is dismissed, so the snapshot is already
            // in place when the dialog window goes away.
            viewGroup.addView(frameLayout);
            homeDialog.dismiss();
            // Set only on this animated path; the cleanup listener clears it.
            this.dismissing = true;
            float f = (float) layoutParams.leftMargin;
            float width = (((float) view.getWidth()) / 2.0f) + f;
            float f2 = (float) layoutParams.topMargin;
            float height = (((float) view.getHeight()) / 2.0f) + f2;
            float f3 = (float) (iArr3[0] - iArr[0]);
            float width2 = (((float) tabView.getWidth()) / 2.0f) + f3;
            float f4 = (float) (iArr3[1] - iArr[1]);
            float height2 = (((float) tabView.getHeight()) / 2.0f) + f4;
            // The snapshot travels from its center to the tab's center, both in decor coordinates.
            // For example, card left 135 with width 810 gives center 540, and tab left 300 with
            // width 120 gives 360, so the x offset is -180.
            float f5 = width2 - width;
            float f6 = height2 - height;
            // The scale target is tab width over card width clamped to 0.08 to 0.3, or
            // MIN_SCALE_RATIO when the tab has no width. For example, 120 / 810 ≈ 0.148 is kept,
            // while 300 / 810 ≈ 0.37 is cut to 0.3.
            float min = Math.max(0.08f, Math.min(tabView.getWidth() > 0 ? (((float) tabView.getWidth()) * 1.0f) / ((float) view.getWidth()) : MIN_SCALE_RATIO, 0.3f));
            // Pivoting at the center keeps the shrinking image centered on the translated point,
            // matching the center-to-center offset above.
            imageView.setPivotX(((float) view.getWidth()) / 2.0f);
            imageView.setPivotY(((float) view.getHeight()) / 2.0f);
            final Bitmap bitmap = captureView;
            final FrameLayout frameLayout2 = frameLayout;
            final ViewGroup viewGroup2 = viewGroup;
            final ImageView imageView2 = imageView;
            final ImageView imageView3 = imageView2;
            final Bitmap bitmap2 = bitmap;
            final FrameLayout frameLayout3 = frameLayout2;
            final View view5 = view2;
            final ViewGroup viewGroup3 = viewGroup2;
            // Cleanup runs on both end and cancel: it removes the overlay, recycles the bitmap and
            // clears dismissing.
            AnimatorListenerAdapter cleanupListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ThirdPartyCouponDialog.this.releaseTransitionViews(viewGroup3, frameLayout3, imageView3, bitmap2);
                    ThirdPartyCouponDialog.this.dismissing = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    ThirdPartyCouponDialog.this.releaseTransitionViews(viewGroup3, frameLayout3, imageView3, bitmap2);
                    ThirdPartyCouponDialog.this.dismissing = false;
                }
            };
            Interpolator createInterpolator = createInterpolator();
            AnimatorSet animatorSet = new AnimatorSet();
            AnimatorSet animatorSet2 = animatorSet;
            animatorSet2.playTogether(ObjectAnimator.ofFloat(imageView2, View.TRANSLATION_X, 0.0f, f5).setDuration(400), ObjectAnimator.ofFloat(imageView2, View.TRANSLATION_Y, 0.0f, f6).setDuration(400), ObjectAnimator.ofFloat(imageView2, View.SCALE_X, 1.0f, min).setDuration(400), ObjectAnimator.ofFloat(imageView2, View.SCALE_Y, 1.0f, min).setDuration(400));
            // All four child animators of the set get the same path curve.
            for (Animator childAnimator : animatorSet.getChildAnimations()) {
                childAnimator.setInterpolator(createInterpolator);
            }
            // The snapshot fade (240 ms delay, 160 ms long) and the layer fade (370 ms) run
            // outside the set, so only the set's 400 ms end triggers cleanup. Since 240 + 160 =
            // 400 and 370 < 400, both fades finish by then.
            ObjectAnimator duration = ObjectAnimator.ofFloat(imageView2, View.ALPHA, 1.0f, 0.0f).setDuration(FADE_DURATION_MS);
            duration.setStartDelay(FADE_DELAY_MS);
            duration.setInterpolator(createInterpolator);
            ObjectAnimator duration2 = ObjectAnimator.ofFloat(view5, View.ALPHA, 1.0f, 0.0f).setDuration(370);
            duration2.setInterpolator(createInterpolator);
            animatorSet2.addListener(cleanupListener);
            animatorSet.start();
            duration.start();
            duration2.start();
        }
    }

    @NonNull
    public final Interpolator createInterpolator() {
        // A cubic curve with control points (0.22, 0.61) and (0.36, 1.0), shared by every animator
        // in animateDismiss.
        return new PathInterpolator(0.22f, 0.61f, 0.36f, 1.0f);
    }

    @Nullable
    public final Bitmap captureView(@NonNull View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(createBitmap));
            return createBitmap;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return null;
        }
    }

    /**
     * The bitmap is detached from the ImageView before it is recycled. Android animators call end
     * after cancel, so this can run twice, and the isRecycled check keeps the second pass from
     * recycling again.
     */
    public final void releaseTransitionViews(@NonNull ViewGroup viewGroup, @NonNull ViewGroup viewGroup2, @NonNull ImageView imageView, @NonNull Bitmap bitmap) {
        imageView.setImageBitmap(null);
        viewGroup.removeView(viewGroup2);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Nullable
    public final Activity getActivity() {
        Context context = this.mContext;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Acts only on ACTION_UP (value 1), only while not dismissing and only once the card is
     * measured. The raw coordinates are tested against the card's global visible rectangle. A
     * release inside returns false and leaves the event to normal handling; a release outside
     * reports a click, starts the animated dismiss and returns true to consume it.
     */
    public final boolean handleOutsideTouch(@Nullable MotionEvent motionEvent, @NonNull HomeDialog homeDialog) {
        if (motionEvent == null || motionEvent.getAction() != 1 || this.dismissing) {
            return false;
        }
        View view = homeDialog.getView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            return false;
        }
        reportClick("");
        animateDismiss(homeDialog);
        return true;
    }
}
