package cn.DorteMex.Activity.Found.adapter.ViewHolder.Base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.util.GlideImageLoader;

/**
 * Common holder of the list rows: keeps the context, hides a row by collapsing it to zero size,
 * loads images and sizes views relative to a 360 wide design.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected Context mContext;
    protected Context itemContext;
    protected Activity activity;
    /** true once the row has been made visible at least once */
    protected boolean shown = false;
    /** true while the row is collapsed */
    protected boolean hidden = false;
    protected ChannelModuleInfoBean moduleInfo;
    private VisibleListener visibleListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        mContext = context;
        itemContext = context;
        activity = findActivity(context);
    }

    private static Activity findActivity(Context context) {
        // Views inflated with a themed context wrap the activity, so unwrap until one is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    protected <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    protected <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    /**
     * The child of parent with this id; null when parent is null or has no such child.
     */
    protected <T extends View> T findChildView(View parent, int resId) {
        if (parent == null) {
            return null;
        }
        return parent.findViewById(resId);
    }

    public void setVisibleListener(VisibleListener visibleListener) {
        this.visibleListener = visibleListener;
    }

    /**
     * Shows or collapses the whole row. A collapsed row keeps its place in the adapter but takes
     * no space. The listener hears of every show.
     */
    public void setVisible(boolean visible) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (visible) {
            itemView.setVisibility(View.VISIBLE);
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            itemView.setVisibility(View.GONE);
            if (params != null) {
                params.width = 0;
                params.height = 0;
            }
        }
        if (params != null) {
            itemView.setLayoutParams(params);
        }
        hidden = !visible;
        if (visible) {
            shown = true;
            if (visibleListener != null) {
                visibleListener.onVisible(getAdapterPosition());
            }
        }
    }

    public void setVisibility(boolean visible) {
        setVisible(visible);
    }

    public void setItemVisible(boolean visible) {
        setVisible(visible);
    }

    public void setContentVisible(boolean visible) {
        setVisible(visible);
    }

    public void setDataVisible(boolean visible) {
        setVisible(visible);
    }

    public void setAeVisible(boolean visible) {
        setVisible(visible);
    }

    /**
     * Shows or collapses a home module row and remembers the module it shows.
     */
    public void setModuleVisible(boolean visible, ChannelModuleInfoBean module) {
        moduleInfo = module;
        setVisible(visible);
    }

    public void setVisibleWithModule(boolean visible, ChannelModuleInfoBean module) {
        setModuleVisible(visible, module);
    }

    public void showModule(boolean visible, ChannelModuleInfoBean module) {
        setModuleVisible(visible, module);
    }

    /**
     * Sizes a view by the design numbers of a 360 wide screen; 0 leaves that side as it is.
     */
    protected void setViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        if (width != 0) {
            params.width = screenWidth * width / 360;
        }
        if (height != 0) {
            params.height = screenWidth * height / 360;
        }
        view.setLayoutParams(params);
    }

    protected void loadImage(String url, ImageView imageView) {
        GlideImageLoader.withContext(context).loadSimple(url, imageView);
    }

    protected void loadImage(String url, ImageView imageView, GetImageViewIf callback) {
        GlideImageLoader loader = GlideImageLoader.withContext(context);
        if (callback != null) {
            loader.setLoadListener(callback::acceptImageView);
        }
        loader.loadSimple(url, imageView);
    }

    protected void displayImage(String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    protected void loadUrl(String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    public interface VisibleListener {
        void onVisible(int position);
    }

    /**
     * Opens cls with each entry as an extra: Integer and Boolean values keep their type, any other
     * value is put as its text (the same rule as the recycler BaseViewHolder's helper).
     */
    protected void startActivityWithExtras(java.util.Map<String, ?> param, Class<?> cls) {
        android.content.Intent intent = new android.content.Intent(getActivity(), cls);
        if (param != null) {
            for (java.util.Map.Entry<String, ?> entry : param.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), ((Integer) value).intValue());
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), ((Boolean) value).booleanValue());
                } else {
                    intent.putExtra(entry.getKey(), value + "");
                }
            }
        }
        getActivity().startActivity(intent);
    }
}
