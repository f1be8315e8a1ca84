/*
 * Abstract base for a full-window selection dialog over a list of SelectorBaseBean items. The
 * constructor applies ActionSheetDialogStyle, sets a layout holding a vertically scrolling
 * RecyclerView and two buttons that dismiss, and then calls the subclass's initListener.
 * Subclasses supply setAdapter and initListener and report a choice through OnConfirmListener.
 */
package cn.DorteMex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.SelectorBaseBean;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:底部选择弹窗
 */
public abstract class BottomSelectorDialog<E extends SelectorBaseBean> extends Dialog {
    public Context context;
    public RecyclerView recyclerView;
    /**
     * The empty default is replaced by the constructor argument, which is stored as given.
     */
    public List<E> list = new ArrayList<>();
    public OnConfirmListener<E> confirmClickListener;

    public BottomSelectorDialog(@NonNull Context context, List<E> list) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.list = list;
        // initListener runs inside this constructor, before the subclass constructor body and its
        // field initializers, so it can only rely on fields set here.
        initView();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.dialog_bottom_selector);
        recyclerView = this.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;           //宽度设置为全屏
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The window attributes are set after setContentView, so the window exists and fills the
        // screen in both directions.
        getWindow().setAttributes(p);
    }

    /**
     * Not called by this class; the subclass decides when to bind the list to recyclerView.
     */
    public abstract void setAdapter();

    public abstract void initListener();

    public void setConfirmClickListener(OnConfirmListener<E> confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Only swaps the reference; nothing here rebinds or refreshes the adapter.
     */
    public void setList(List<E> list) {
        this.list = list;
    }

    public interface OnConfirmListener<T> {
        void confirmContent(T result);
    }
}
