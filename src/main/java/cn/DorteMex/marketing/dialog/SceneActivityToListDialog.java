/*
 * Builds and shows a full-screen popup that lists coupons over a background image, with optional
 * looping Lottie animations and a confirm button. A Builder collects the context, the local image
 * path, the coupons, the animation compositions and a click listener. create() inflates the
 * layout, sizes the window and image, wires the buttons and fills a RecyclerView through
 * SceneActivityToListV2Adapter. Each user action reports to the listener and then dismisses the
 * dialog: close calls onClose, the confirm views act on the first coupon, and list rows forward
 * their own link and id. show() does nothing when the stored context is no longer usable.
 */
package cn.DorteMex.marketing.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.marketing.adapter.BottomOffsetDecoration;
import cn.DorteMex.marketing.adapter.SceneActivityToListV2Adapter;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import listener.DslListenerHelper;
import listener.PopupCouponClickListener;

public class SceneActivityToListDialog extends SceneDismissAnimDialog {

    /**
     * Kept so show() can check the same context that was given to the Builder.
     */
    private final Context mContext;

    private SceneActivityToListDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    /**
     * The fields are public and set through chained setters. The click handlers made in create()
     * read listener and coupons from this Builder at click time, so changing them after create()
     * still takes effect.
     */
    public static class Builder {

        public final Context context;
        public final String imagePath;
        public final List<PackContent> coupons;

        public String bgLottieUrl;
        public LottieComposition bgLottieComposition;

        public String knowLottieUrl;
        public LottieComposition knowLottieComposition;
        public String knowImageUrl;

        public PopupCouponClickListener listener;
        public boolean compactStyle;
        /**
         * Height cap in dp for the coupon list, used only when there are more than three coupons.
         */
        public static final int MAX_LIST_HEIGHT = 264;

        public Builder(Context context, String imagePath, List<PackContent> pkgList) {
            this.context = context;
            this.imagePath = imagePath;
            // The coupons are copied into a new list, so it is never null and later changes to the
            // caller's list do not reach the dialog; the PackContent objects themselves are
            // shared.
            this.coupons = new ArrayList<>();
            if (pkgList != null && !pkgList.isEmpty()) {
                this.coupons.addAll(pkgList);
            }
        }

        public Builder setListener(PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBgLottieUrl(String bgLottieUrl) {
            this.bgLottieUrl = bgLottieUrl;
            return this;
        }

        public Builder setBgLottieComposition(LottieComposition bgLottieComposition) {
            this.bgLottieComposition = bgLottieComposition;
            return this;
        }

        public Builder setCompactStyle(boolean compactStyle) {
            this.compactStyle = compactStyle;
            return this;
        }

        public Builder setKnowLottieUrl(String knowLottieUrl) {
            this.knowLottieUrl = knowLottieUrl;
            return this;
        }

        public Builder setKnowLottieComposition(LottieComposition knowLottieComposition) {
            this.knowLottieComposition = knowLottieComposition;
            return this;
        }

        public Builder setKnowImageUrl(String knowImageUrl) {
            this.knowImageUrl = knowImageUrl;
            return this;
        }

        /**
         * 设置 机内时间
         *
         * @param machineTime 机内时间
         */
        public Builder setMachineTime(String machineTime) {
            // Writes the same machine time into every non-null coupon; because the PackContent
            // objects are shared with the caller's list, the caller sees the change too.
            if (coupons != null && !coupons.isEmpty()) {
                for (PackContent coupon : coupons) {
                    if (coupon != null) {
                        coupon.setMachineTime(machineTime);
                    }
                }
            }
            return this;
        }

        public SceneActivityToListDialog create() {
            final SceneActivityToListDialog dialog = new SceneActivityToListDialog(this);
            // Inflated with a null parent, so the XML root's layout params are not applied; the
            // window attributes below make the dialog fill the screen instead.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_activity_to_list, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            // Outside touches are ignored, which leaves the buttons and list rows as the ways this
            // code closes the dialog.
            dialog.setCanceledOnTouchOutside(false);

            view.findViewById(R.id.tvClose).setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            });

            DialogLottieAnimationView bgLottie = view.findViewById(R.id.bgLottie);

            DialogLottieAnimationView knowLottie = view.findViewById(R.id.lottie_know);
            ImageView bgImg = view.findViewById(R.id.bgImg);
            ImageView ivKnow = view.findViewById(R.id.iv_know);

            // The background animation is shown and loops forever (repeat count -1) only when a
            // composition was supplied; without one the view is hidden, not left showing its
            // default image.
            bgLottie.setAeUrl(bgLottieUrl);
            bgLottie.setModuleName("ScenePopupDialog");
            bgLottie.setImageResource(R.drawable.activity_default_bg);
            if (bgLottieComposition != null) {
                bgLottie.setVisibility(View.VISIBLE);
                bgLottie.setDrawingCacheEnabled(true);
                bgLottie.setRepeatCount(-1);
                bgLottie.setComposition(bgLottieComposition);
                bgLottie.playAnimation();
            } else {
                bgLottie.setVisibility(View.GONE);
            }

            knowLottie.setAeUrl(knowLottieUrl);
            knowLottie.setModuleName("ScenePopupDialog");
            knowLottie.setImageResource(R.drawable.activity_default_bg);
            // The confirm animation follows the same rule as the background one.
            if (knowLottieComposition != null) {
                knowLottie.setVisibility(View.VISIBLE);
                knowLottie.setDrawingCacheEnabled(true);
                knowLottie.setRepeatCount(-1);
                knowLottie.setComposition(knowLottieComposition);
                knowLottie.playAnimation();
            } else {
                knowLottie.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams imgGram = bgImg.getLayoutParams();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image size from the file without decoding pixels,
            // so no bitmap is kept in memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int imgWidth = options.outWidth;
            int imgHeight = options.outHeight;
            imgGram.width = DisplayUtil.dpToPx(context, 300);
            // The height keeps the file's aspect ratio at a fixed 300dp width: if 300dp is 900px
            // and the file is 600x900, the height becomes 900 / 600 * 900 = 1350px.
            imgGram.height = (int) (DisplayUtil.dpToPx(context, 300) / (float) imgWidth * imgHeight);
            bgImg.setLayoutParams(imgGram);

            // Glide loads the image at exactly the computed size, matching the layout params set
            // above.
            GlideImageLoader.withContext(context).loadSizedUrl(
                    imagePath, //图片地址
                    bgImg, //加载到图片ui控件
                    DisplayUtil.dpToPx(context, 300),//宽度
                    imgGram.height);//高度

            GlideImageLoader.createForContext(context).loadSimple(knowImageUrl, ivKnow);

            // The confirm animation acts on the first coupon only: if there is one, the listener
            // gets its link and id; if there is none, onDslAction(null) is called. The dialog is
            // dismissed either way.
            knowLottie.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    if (coupons != null && !coupons.isEmpty() && coupons.get(0) != null) {
                        listener.onClick(
                                coupons.get(0).getHrefUrl(),
                                coupons.get(0).getCouponId()
                        );
                    } else {
                        listener.onDslAction(null);
                    }
                }
                dialog.dismiss();
            });
            // Same behaviour as the confirm animation, for the static confirm image.
            ivKnow.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    if (coupons != null && !coupons.isEmpty() && coupons.get(0) != null) {
                        listener.onClick(
                                coupons.get(0).getHrefUrl(),
                                coupons.get(0).getCouponId()
                        );
                    } else {
                        listener.onDslAction(null);
                    }
                }
                dialog.dismiss();
            });
            final RecyclerView rvCoupons = view.findViewById(R.id.rvCoupons);
            rvCoupons.setLayoutManager(new LinearLayoutManager(context));
            rvCoupons.addItemDecoration(new BottomOffsetDecoration(DisplayUtil.dpToPx(context, 36)));

            LinearLayout.LayoutParams rvLLParams = (LinearLayout.LayoutParams) rvCoupons.getLayoutParams();
            // Starts as wrap-content so that three or fewer coupons size the list to its rows; the
            // cast expects the RecyclerView's parent to be a LinearLayout.
            rvLLParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            if (coupons.size() > 3) {
                // 最多展示三个大概高度，超过 3 个限制 RecyclerView 高度，使其变为可滑动列表
                rvLLParams.height = DisplayUtil.dpToPx(context, MAX_LIST_HEIGHT);
            }
            rvCoupons.setLayoutParams(rvLLParams);

            // Row clicks from the adapter go to the builder's listener and then dismiss the
            // dialog. Close is ignored, DSL actions go to DslListenerHelper with this inner
            // listener, and nothing is intercepted.
            SceneActivityToListV2Adapter adapter = new SceneActivityToListV2Adapter(
                    context, compactStyle, coupons, new PopupCouponClickListener() {
                @Override
                public void onClose() {
                }

                @Override
                public void onDslAction(String error) {
                    DslListenerHelper.onDslAction(this, error);
                }

                @Override
                public void onClick(String hrefUrl, String couponId) {
                    if (listener != null) {
                        listener.onClick(hrefUrl, couponId);
                    }
                    dialog.dismiss();
                }

                @Override
                public boolean shouldIntercept() {
                    return false;
                }
            }
            );
            rvCoupons.setAdapter(adapter);

            return dialog;
        }
    }

    @Override
    public void show() {
        // show() quietly does nothing when Util.isContextInvalid reports the builder's context as
        // invalid, so callers need not check this first.
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }
}
