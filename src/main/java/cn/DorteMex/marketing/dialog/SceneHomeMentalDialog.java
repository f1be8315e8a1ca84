/*
 * Builds a full-window guide layer that leaves a round hole over one cell of the home page grid
 * and shows a promotional image just below it. analysisLocation turns a layout type and a
 * "row*column" string into the hole's square in window pixels. The builder uses that square to
 * place both the hole and the image. Taps on the hole or the image pass extraData to the
 * listener's onDslAction and dismiss, and a tap outside the hole just dismisses. The close button
 * shrinks the image toward the hole for one second, then calls onClose and dismisses if the
 * context is still usable and the dialog still shows.
 */
package cn.DorteMex.marketing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.DigCircleHoleView;
import cn.dortemex.util.Util;

import cn.DorteMex.util.DensityUtil;

import com.core.android.R;

public class SceneHomeMentalDialog extends Dialog {


    /**
     * Sizes in dp. Every use passes them through DensityUtil.dpToPx before mixing them with pixel
     * values.
     */
    private static final int SQUARED_HEIGHT = 56;
    private static final int KING_KONG_HEIGHT = 82;
    private static final int HOME_CAR_HEIGHT = 78;
    public static int HOME_CAR_BOTTOM_MARGIN = 0;
    private static final int HOME_TITLE_HEIGHT = 48;
    private static final int KING_KONG_HOLE_RADIUS = 41;
    private static final int SQUARED_RADIUS = 28;
    private static final int COMMON_HORIZON_GAP = 12;

    /**
     * Only the context is read from the builder. SceneHomeMentalBuilder.build applies all content,
     * window settings and listeners after this constructor returns.
     */
    public SceneHomeMentalDialog(SceneHomeMentalBuilder builder) {
        super(builder.context, R.style.Dialog);
    }

    /**
     * Maps a grid type and a 1-based "row*column" string to the hole's bounding square in window
     * pixels. It returns an empty RectF for an unknown type, a malformed string, or a row or
     * column of zero or past the grid. type and location must be non-null, because a switch on a
     * null String and split on null both throw NullPointerException.
     */
    @NonNull
    public static RectF analysisLocation(Context context, String type, String location) {
        int totalRow = getTotalRow(type);
        int totalColumn = getTotalColumn(type);
        if (totalRow == 0 || totalColumn == 0) {
            return new RectF();
        }
        // Splits on a literal asterisk. "2*3" gives ["2","3"], while "2" or "2*3*1" gives a length
        // other than 2 and is rejected.
        String[] splits = location.split("\\*");
        if (splits.length != 2) {
            return new RectF();
        }
        int row = TextUtil.parseIntegerSafe(splits[0]);
        int column = TextUtil.parseIntegerSafe(splits[1]);
        if (row == 0 || column == 0 || row > totalRow || column > totalColumn) {
            return new RectF();
        }
        // Cell width in pixels: AppState.launchCount, which build also uses as screen width, minus
        // a 12dp gap on each side, divided among the columns. For example, assuming 1080 px and
        // density 3, (1080 - 72) / 5 = 201.6 px.
        float itemWidth = (AppState.launchCount - DensityUtil.dpToPx(context, 2 * COMMON_HORIZON_GAP)) * 1.0f / totalColumn;
        // distance in dp from the top to the row that holds the hole
        float topHeight = !isKingKong(type) ? 190.0f + (row - 1) * SQUARED_HEIGHT : 108.0f;
        // Continuing with type "3*5_SQUARED" and location "2*3": centerX = 2 * 201.6 + 36 + 100.8
        // = 540, topHeight = 190 + 56 = 246 dp = 738 px, and centerY = 738 + 168 / 2 = 822. With
        // radius 84 the result is left 456, top 738, right 624, bottom 906.
        float centerX = (column - 1) * itemWidth + DensityUtil.dpToPx(context, COMMON_HORIZON_GAP) + itemWidth / 2;
        float centerY = DensityUtil.dpToPx(context, topHeight) + DensityUtil.dpToPx(context, isKingKong(type) ? KING_KONG_HEIGHT : SQUARED_HEIGHT) / 2.0f;
        // The radius depends only on the type, and for both kinds the diameter equals the row
        // height: 2 × 41 = 82 and 2 × 28 = 56.
        float radius = DensityUtil.dpToPx(context, isKingKong(type) ? KING_KONG_HOLE_RADIUS : SQUARED_RADIUS);
        RectF result = new RectF();
        result.left = (centerX - radius);
        result.right = (centerX + radius);
        result.top = (centerY - radius);
        result.bottom = (centerY + radius);
        return result;
    }

    /**
     * Column count per known type. Any other type yields 0, which analysisLocation treats as
     * invalid.
     */
    private static int getTotalColumn(String type) {
        switch (type) {
            case "3*5_SQUARED":
            case "2*5_SQUARED":
                return 5;
            case "4_KING_KONG":
                return 4;
            case "5_KING_KONG":
                return 5;
            default:
                break;
        }
        return 0;
    }

    private static boolean isKingKong(String type) {
        return TextUtils.equals(type, "4_KING_KONG") || TextUtils.equals(type, "5_KING_KONG");
    }

    public static boolean isKingKongCode(String type) {
        return isKingKong(type);
    }

    /**
     * Row count per known type. Both King-kong types are single-row, and any other type yields 0.
     */
    private static int getTotalRow(String type) {
        switch (type) {
            case "3*5_SQUARED":
                return 3;
            case "2*5_SQUARED":
                return 2;
            case "4_KING_KONG":
            case "5_KING_KONG":
                return 1;

            default:
                break;
        }
        return 0;
    }

    /**
     * Collects the hole square, image, payload and listener, then build creates and wires the
     * dialog. The fields are public, so build reads values whether they were set directly or
     * through the setters.
     */
    public static class SceneHomeMentalBuilder {
        public final Context context;
        public final String type;
        /**
         * Hole square in window pixels, usually from analysisLocation. Its centre places the hole,
         * and its bottom and width position the image and the exit pivot.
         */
        public final RectF location;
        public String imageUrl;
        public String extraData;
        public Handler handler;
        /**
         * build assigns exitAnimation and animView, and the close handler reads them to pick the
         * animated path.
         */
        public ScaleAnimation exitAnimation;
        public ImageView animView;


        public listener.PopupCouponClickListener listener;
        /**
         * Serves as the close button's debounce window and also as the delay before dismissing,
         * which matches the 1000 ms exit animation.
         */
        public static final int CLICK_INTERVAL_MS = 1000;

        public SceneHomeMentalBuilder(Context context, String type, @NonNull RectF location) {
            this.context = context;
            this.type = type;
            this.location = location;
            // The no-argument Handler binds to the calling thread's Looper. The builder must
            // therefore be created on a thread that has one, and the delayed dismissal runs on
            // that thread.
            this.handler = new Handler();
        }

        public SceneHomeMentalBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }


        public SceneHomeMentalBuilder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public SceneHomeMentalBuilder setListener(listener.PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SceneHomeMentalDialog build() {
            SceneHomeMentalDialog dialog = new SceneHomeMentalDialog(this);
            View content = LayoutInflater.from(context).inflate(R.layout.layout_scene_home_mental_dialog, null);
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.windowAnimations = R.style.HomeMentalDialogFadeAnimation;
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // With the background transparent and dimming cleared, the window adds no shade of
                // its own and the page behind stays visible through the hole.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(false);
            View close = content.findViewById(R.id.imgClose);
            close.setOnClickListener(v -> {
                // Taps within CLICK_INTERVAL_MS of the previous one are ignored.
                if (ClickUtil.isFastClickWithin(CLICK_INTERVAL_MS)) {
                    return;
                }
                // build sets both of these before returning. On this path the image shrinks first,
                // and onClose fires from the delayed dismissal rather than here.
                if (animView != null && exitAnimation != null) {
                    animView.startAnimation(exitAnimation);
                    handler.postDelayed(() -> dismissSafely(dialog), CLICK_INTERVAL_MS);
                } else {
                    if (listener != null) {
                        listener.onClose();
                    }
                    dialog.dismiss();
                }
            });
            DigCircleHoleView digView = content.findViewById(R.id.digView);
            // The radius is recomputed from the type rather than taken from location. It matches
            // the square's size only when the square came from analysisLocation with the same
            // type.
            digView.setHole(location.centerX(), location.centerY(), DensityUtil.dpToPx(context, isKingKongCode(type) ? KING_KONG_HOLE_RADIUS : SQUARED_RADIUS));
            digView.setDigHoleViewClickListener(new DigCircleHoleView.DigHoleClickListener() {
                @Override
                public void onHoleClick() {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDslAction(extraData);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onOutsideClick() {
                    // A tap outside the hole dismisses without any listener callback.
                    dialog.dismiss();
                }
            });
            int commonHorizonGap = DensityUtil.dpToPx(context, COMMON_HORIZON_GAP);
            // The image sits one gap below the hole's bottom. In the example above this is 906 +
            // 36 = 942 px.
            int mainTopMargin = (int) location.bottom + commonHorizonGap;
            int screenWidth = AppState.launchCount;
            ImageView main = content.findViewById(R.id.imgMain);
            main.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDslAction(extraData);
                }
                dialog.dismiss();
            });
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) main.getLayoutParams();
            mainParams.topMargin = mainTopMargin;
            mainParams.leftMargin = commonHorizonGap;
            mainParams.rightMargin = commonHorizonGap;
            // Width and height scale from the screen width in the ratio 351:187. At 1080 px this
            // gives 1010 × 538 after truncation.
            mainParams.width = (int) (screenWidth * 351 / 375f);
            mainParams.height = (int) (screenWidth * 187 / 375f);
            main.setLayoutParams(mainParams);
            main.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideImageLoader.createForContext(context).loadSimple(imageUrl, main);
            animView = main;
            // Scales to zero on both axes about an absolute pivot in the image's own coordinates.
            // The y pivot, -(half the hole width + gap), lies above the image top. In the example,
            // -(84 + 36) = -120 from 942 lands at 822, the hole's centre line, so the image
            // collapses upward toward the hole.
            exitAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, location.centerX(), -1 * (location.width() / 2 + commonHorizonGap));
            exitAnimation.setDuration(1000);
            // Holds the zero scale after the animation ends, so the image stays hidden during the
            // wait before dismissal.
            exitAnimation.setFillAfter(true);
            return dialog;
        }

        /**
         * Runs after the exit delay and does nothing if Util.isContextInvalid reports the context
         * unusable. The isShowing check means that if another tap already closed the dialog during
         * the animation, there is no onClose and no second dismiss.
         */
        private void dismissSafely(SceneHomeMentalDialog dialog) {
            if (Util.isContextInvalid(context)) {
                return;
            }
            if (dialog.isShowing()) {
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Builder of the home guide layer as the scene manager fills it: the image comes from
     * imgPopupCachedUrl, and a tap on the hole or the image reaches the listener's onClick with
     * hrefUrl as the link.
     */
    public static class Builder extends SceneHomeMentalBuilder {
        public String hrefUrl;
        public String imgPopupCachedUrl;

        public Builder(Context context, String type, @NonNull RectF location) {
            super(context, type, location);
        }

        @Override
        public SceneHomeMentalDialog build() {
            // The image always comes from imgPopupCachedUrl, which replaces any value given
            // through setImageUrl.
            imageUrl = imgPopupCachedUrl;
            // The original listener is captured first, so the wrapper forwards to it rather than
            // to itself.
            final listener.PopupCouponClickListener target = listener;
            if (target != null) {
                // The wrapper substitutes hrefUrl when onClick receives a null url and forwards
                // onClose and shouldIntercept unchanged. Each build call wraps the current
                // listener once more.
                listener = new listener.PopupCouponClickListener() {
                    @Override
                    public void onClick(String url, String extra) {
                        target.onClick(url != null ? url : hrefUrl, extra);
                    }

                    @Override
                    public void onClose() {
                        target.onClose();
                    }

                    @Override
                    public boolean shouldIntercept() {
                        return target.shouldIntercept();
                    }
                };
            }
            return super.build();
        }
    }
}
