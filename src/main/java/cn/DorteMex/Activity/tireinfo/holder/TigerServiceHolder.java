/*
 * Shows a clickable row whose text comes from SetInitDate.configure.getTigerService() and binds no
 * per-item data. The constructor fills in the text and reports the load as finished once the root
 * has been laid out. show() reveals the row only when that configured text is non-empty. Clicks on
 * the root go to the OnHolderClickListener set through setClickListener.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.android.R;
import cn.DorteMex.util.initconfig.SetInitDate;

public class TigerServiceHolder extends BaseHolder {

    private OnHolderClickListener clickListener;

    public TigerServiceHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);

        // tvTigerService and llRoot are used right after super returns, so they must already be
        // bound by then.
        if (!TextUtils.isEmpty(SetInitDate.configure.getTigerService())) {
            tvTigerService.setText(SetInitDate.configure.getTigerService());
        }

        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so onLoadFinished(true) fires
                // once. loadFinishedListener is read at layout time, so a listener set after
                // construction is still notified.
                llRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(true);
                }
            }
        });
    }

    public interface OnHolderClickListener {
        void onClick();
    }

    public void setClickListener(OnHolderClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_tiger_service_holder, null);
    }

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_tiger_service)
    TextView tvTigerService;

    @Override
    public void show() {
        if (!TextUtils.isEmpty(SetInitDate.configure.getTigerService())) {
            llRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes no data, since the only content comes from the configuration read in the constructor.
     */
    @Override
    public void bindData(Object o) {

    }

    @OnClick(R.id.ll_root)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_root) {
            if (clickListener != null) {
                clickListener.onClick();
            }
        }
    }

    @Override
    public View[] getExtraViews() {
        // Tags the root view with its section label under R.id.item_key and returns it as the only
        // extra view.
        view.setTag(R.id.item_key, "虎式服务");
        return new View[]{view};
    }
}
