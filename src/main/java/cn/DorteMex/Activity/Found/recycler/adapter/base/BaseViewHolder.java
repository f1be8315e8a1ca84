/*
 * Base RecyclerView holder giving item subclasses shared helpers: image loading through
 * ImageLoader2 with a URL tag on each ImageView that skips repeat loads, sizing scaled against a
 * 360 base, collapsing and restoring the item row, child lookup, and starting an Activity with
 * extras from a map. Image loading and Activity launch resolve the host Activity through
 * getActivity, which unwraps the context taken from the item view in the constructor.
 */
package cn.DorteMex.Activity.Found.recycler.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.home.request.ImageCallback;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.ImageLoader2;

import com.core.android.R;

import java.util.Iterator;
import java.util.Map;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 3;
    protected boolean visible = true;
    protected PositionListener positionListener = null;
    protected Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Null views and empty URLs are ignored. A URL containing "R.drawable." loads a local
     * drawable. Otherwise a height or width of 0 loads at natural size, and a resId above 0 is
     * used as the error image.
     */
    protected void loadImageInternal(String url, ImageView imageView, int height, int width, int resId, ImageCallback callback) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.contains("R.drawable.")) {
            // Drops the first 11 characters, the length of "R.drawable.", so "R.drawable.ic_home"
            // looks up the drawable named "ic_home" in the app package.
            int resourceId =
                    getActivity().getResources().getIdentifier(url.substring(11),
                            "drawable", getActivity()
                            .getPackageName());
            ImageLoader2.with(getActivity()).setLowQuality(true).setLoadListener(callback).loadResource(resourceId, imageView);
            return;
        }
        int tagId = R.id.image_tag_id;
        // The tag holds the URL last requested for this ImageView. When a recycled holder binds
        // the same URL again, no load is made and the callback fires at once with the view.
        String oldTag = imageView.getTag(tagId) != null ? imageView.getTag(tagId).toString() : "";
        if (TextUtils.equals(oldTag, url)) {
            if (callback != null) {
                callback.onImage(imageView);
            }
            return;
        }
        // The tag is stored before the request starts, so later binds of this URL take the early
        // return above.
        imageView.setTag(tagId, url);

        if (height == 0 || width == 0) {
            if (resId > 0) {
                ImageLoader2.with(getActivity()).setLowQuality(true).setLoadListener(callback).loadWithError(resId, url, imageView);
            } else {
                ImageLoader2.with(getActivity()).setLowQuality(true).setLoadListener(callback).loadImage(url, imageView);
            }
        } else {
            if (resId > 0) {
                ImageLoader2.with(getActivity()).setLowQuality(true).setLoadListener(callback).loadWithErrorAndSize(resId, url, imageView, width, height);
            } else {
                ImageLoader2.with(getActivity()).setLowQuality(true).setLoadListener(callback).loadWithErrorAndSize(resId, url, imageView, width, height);
            }
        }
    }

    /**
     * Passes resId 0, so no error image is used; weight is forwarded as the width argument.
     */
    protected void loadImageWithSize(String url, ImageView imageView, int height, int weight, ImageCallback callback) {
        loadImageInternal(url, imageView, height, weight, 0, callback);
    }

    protected void loadImageWithCallback(String url, ImageView imageView, ImageCallback callback) {
        loadImageWithSize(url, imageView, 0, 0, callback);
    }

    protected void loadImageDefault(String url, ImageView imageView) {
        loadImageWithSize(url, imageView, 0, 0, null);
    }

    /**
     * Scales sizes designed against a 360 base by AppConfig.launchCount: with launchCount 1080,
     * height 100 gives 1080*100/360 = 300. Multiplying before dividing keeps integer precision,
     * and a 0 leaves that dimension unchanged.
     */
    protected <T extends View> void resizeView(T view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (height != 0) {
            params.height = AppConfig.launchCount * height / 360;
        }
        if (width != 0) {
            params.width = AppConfig.launchCount * width / 360;
        }
        view.setLayoutParams(params);
    }

    /**
     * The position listener fires on every show call, even when the row is already visible,
     * because it runs before the unchanged-state early return.
     */
    public void setVisible(boolean show) {
        if (show && positionListener != null) {
            positionListener.onPositionChanged(getLayoutPosition());
        }
        if (visible == show) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if (show) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // GONE alone still leaves the row its space in the list, so height and width are also
            // set to 0 to collapse it; showing restores wrap-content height and full width.
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            params.bottomMargin = 0;
        }
        // visible changes only once layout params exist, so a call that met null params is carried
        // out in full next time.
        visible = show;
        itemView.setLayoutParams(layoutParams);
    }

    protected <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found and keeps it in context, so later
     * calls return at the first check.
     */
    protected Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public interface PositionListener {
        void onPositionChanged(int position);
    }

    /**
     * 在 parent 中查找指定 id 的 View，parent 为 null 时返回 null
     *
     * @param parent view
     * @param resId  childId
     */
    protected <T extends View> T findChildView(View parent, int resId) {
        if (parent == null)
            return null;
        return parent.findViewById(resId);
    }


    /**
     * Integer and Boolean values keep their type as extras. Any other value is sent as a string by
     * concatenation, so null arrives as "null" and 12L as "12".
     */
    protected void startActivityWithExtras(Map<String, Object> param, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        if (param != null) {
            Iterator<String> it = param.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object value = param.get(key);
                if (value instanceof Integer) {
                    intent.putExtra(key, ((Integer) value).intValue());
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, ((Boolean) value).booleanValue());
                } else {
                    intent.putExtra(key, value + "");
                }
            }
        }
        getActivity().startActivity(intent);
    }
}
