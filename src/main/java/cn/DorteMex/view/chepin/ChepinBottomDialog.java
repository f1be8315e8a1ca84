/*
 * Shows a bottom sheet with a dimming mask over the current Activity without using a Dialog
 * window. The constructor adds a full-screen black mask and the inflated chepin_bottom_dialog view
 * directly into the Activity's content FrameLayout, both hidden. show slides the sheet up from
 * below the screen while fading the mask to 0.3 alpha; dismiss reverses this, hides both views and
 * reports through CloseCallBack. Both methods share the animating and shown flags, so a show or
 * dismiss requested while an animation runs is dropped. The ok button goes to DialogCallBack, and
 * tapping the head image opens PhotoViewUI with imageUrls.
 */
package cn.DorteMex.view.chepin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.view.RippleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChepinBottomDialog {
    public Context context;
    FrameLayout contentFrame;
    View contentChild;
    public LinearLayout maskLayout;
    public ImageLoaderUtil imageLoader;
    private int layoutId;
    /**
     * Reused by show and dismiss; each call clears it and refills it with that call's two
     * animators.
     */
    public List<Animator> animators = new ArrayList<>();
    public View dialogView;
    /**
     * True from the start of a show or dismiss until its slide animator ends or is cancelled;
     * while it is true, both methods return at once.
     */
    public boolean animating = false;
    /**
     * Set only when the show animation completes, and cleared as soon as dismiss starts.
     */
    public boolean shown = false;
    public ImageView headImage;
    public ArrayList<String> imageUrls;
    public CloseCallBack closeCallBack;
    public DialogCallBack dialogCallBack;

    /**
     * Receives the sheet's button actions; the ok button calls onConfirm when a callback has been
     * set.
     */
    public interface DialogCallBack {
        void onAddToCart();

        void onBuyNow();

        void onConfirm();
    }

    public interface CloseCallBack {
        void Close();
    }

    /**
     * context must be an Activity, because its window's content frame is read, and it must be a
     * BaseActivity for the head-image tap to work. The mask is added before the sheet, so the
     * sheet draws above it in the FrameLayout's child order.
     */
    public ChepinBottomDialog(Context context) {
        this.context = context;
        layoutId = R.layout.chepin_bottom_dialog;
        imageLoader = ImageLoaderUtil.getInstance(context);
        LayoutInflater from = LayoutInflater.from(this.context);
        contentFrame = ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content);
        contentChild = contentFrame.getChildAt(0);
        maskLayout = new LinearLayout(this.context);
        maskLayout.setBackgroundColor(Color.BLACK);
        maskLayout.setOrientation(LinearLayout.VERTICAL);
        // Starts fully transparent and GONE; show fades it to 0.3.
        maskLayout.setAlpha(0);
        maskLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The mask fills the whole content area, so any tap outside the sheet dismisses it.
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentFrame.addView(maskLayout);
        // Inflated without a parent, so the root's layout_* attributes are dropped and
        // contentFrame's default layout params apply when it is added below.
        dialogView = from.inflate(layoutId, null);
        maskLayout.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        headImage = (ImageView) dialogView.findViewById(R.id.HeadImage);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole URL list as the image extra to PhotoViewUI and plays a
                // push-left transition; taps made before imageUrls is set do nothing.
                if (imageUrls != null) {
                    Intent intent = new Intent(context, PhotoViewUI.class);
                    intent.putExtra("image", imageUrls);
                    context.startActivity(intent);
                    ((BaseActivity) context).overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }
        });
        dialogView.findViewById(R.id.add_to_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogView.findViewById(R.id.buy_right_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    dialogCallBack.onConfirm();
                }
            }
        });
        dialogView.findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Adds the sheet only when contentFrame has no descendant whose id equals layoutId.
        if (contentFrame.findViewById(layoutId) == null) {
            contentFrame.addView(dialogView);
        }
    }

    private boolean isShown() {
        return shown;
    }

    private void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }

    private void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    /**
     * imageUrls must be non-null and non-empty: the first URL is loaded into the head image, and
     * get(0) throws on an empty list.
     */
    private void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        imageLoader.loadImage(imageUrls.get(0), headImage);
    }

    /**
     * Both views are made visible before animating. Over 300ms the sheet moves from one screen
     * height below to its layout position while the mask fades from 0 to 0.3.
     */
    private void show() {
        if (animating) {
            return;
        }

        animating = true;
        LogUtil.d();
        AnimatorSet animatorSet = new AnimatorSet();
        maskLayout.setVisibility(View.VISIBLE);
        dialogView.setVisibility(View.VISIBLE);
        ObjectAnimator up = ObjectAnimator.ofFloat(dialogView, View.TRANSLATION_Y,
                DisplayUtil.getScreenHeight(context), 0);
        ObjectAnimator upAlpha =
                ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0f, 0.3f);
        animators.clear();
        Collections.addAll(animators, up);
        Collections.addAll(animators, upAlpha);
        animatorSet.playTogether(animators);
        animatorSet.setDuration(300);
        animatorSet.start();
        // The listener is attached after start but still runs, because the end callback arrives
        // after this method returns. onAnimationEnd marks the sheet shown, while a cancel only
        // clears animating.
        up.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                shown = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });


    }

    /**
     * There is no shown check here: called on a hidden sheet, it still runs the animation and,
     * when it ends, calls closeCallBack. A tap on the mask during the show animation is ignored
     * because animating is true.
     */
    public final void dismiss() {
        if (animating) {
            return;
        }
        animating = true;
        shown = false;
        LogUtil.d();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator down = ObjectAnimator.ofFloat(dialogView, View.TRANSLATION_Y,
                0, DisplayUtil.getScreenHeight(context));
        ObjectAnimator downAlpha =
                ObjectAnimator.ofFloat(maskLayout, View.ALPHA, 0.3f, 0f);
        animators.clear();
        Collections.addAll(animators, down);
        Collections.addAll(animators, downAlpha);
        animatorSet.playTogether(animators);
        animatorSet.setDuration(300);
        animatorSet.start();
        down.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            // Only a dismiss that completes calls closeCallBack; a cancelled one hides the views
            // and clears animating without calling it.
            @Override
            public void onAnimationEnd(Animator animation) {
                maskLayout.setVisibility(View.GONE);
                dialogView.setVisibility(View.GONE);
                animating = false;
                if (closeCallBack != null) {
                    closeCallBack.Close();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                maskLayout.setVisibility(View.GONE);
                dialogView.setVisibility(View.GONE);
                animating = false;
            }
        });
    }

    /**
     * Rebuilds the mask, the sheet and their listeners exactly as the constructor does and
     * replaces the field references; each call adds another mask to contentFrame.
     */
    private void initViews() {
        LayoutInflater from = LayoutInflater.from(context);
        contentFrame = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        contentChild = contentFrame.getChildAt(0);
        maskLayout = new LinearLayout(context);
        maskLayout.setBackgroundColor(Color.BLACK);
        maskLayout.setOrientation(LinearLayout.VERTICAL);
        maskLayout.setAlpha(0);
        maskLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentFrame.addView(maskLayout);
        dialogView = from.inflate(layoutId, null);
        maskLayout.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        headImage = (ImageView) dialogView.findViewById(R.id.HeadImage);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrls != null) {
                    Intent intent = new Intent(context, PhotoViewUI.class);
                    intent.putExtra("image", imageUrls);
                    context.startActivity(intent);
                    ((BaseActivity) context).overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }
        });
        dialogView.findViewById(R.id.add_to_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogView.findViewById(R.id.buy_right_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    dialogCallBack.onConfirm();
                }
            }
        });
        dialogView.findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (contentFrame.findViewById(layoutId) == null) {
            contentFrame.addView(dialogView);
        }
    }

    private View getDialogView() {
        return dialogView;
    }

    /**
     * Shows or hides the sheet's add_and_buy_layout row.
     */
    private void showAddAndBuy() {
        dialogView.findViewById(R.id.add_and_buy_layout).setVisibility(View.VISIBLE);
    }

    private void hideAddAndBuy() {
        dialogView.findViewById(R.id.add_and_buy_layout).setVisibility(View.GONE);
    }

    /**
     * Toggles the on-sale view between VISIBLE and GONE; the cast means the view with that id must
     * be a RippleView.
     */
    private void setOnSaleVisible(boolean v) {
        RippleView rippleView = (RippleView) dialogView.findViewById(R.id.rv_dialog_is_onsale);
        if (v) {
            rippleView.setVisibility(View.VISIBLE);
        } else {
            rippleView.setVisibility(View.GONE);
        }
    }

}
