/*
 * Prompt overlay that shows highlighted text from a PackageTypeRelationsBean and tells a
 * CloseCallBack how the prompt was dismissed. initData() chooses the bean's content or its cancel
 * content from the "isExpand" extra, colours the highlights, and switches between the confirm
 * button and the strong-related section. Each handled button records a closeType before calling
 * close(), which hides the layer and passes that reason to the callback. open() and close() only
 * switch visibility and isShowing, without animation.
 */
package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.android.R;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TypeTishiFloating extends BaseFloatinglayer implements View.OnClickListener {
    /**
     * SELECTED comes from the confirm button, CANCELED from the cancel button, and CLOSED from the
     * close button or from an outside touch when not expanded.
     */
    public enum CloseType {
        SELECTED, CANCELED, CLOSED,
    }

    public interface CloseCallBack {
        public void onClosed(CloseType closeType);
    }

    /**
     * Public, and the only way to set it from outside because setCallBack() is private; while it
     * is null, close() only hides the layer.
     */
    public CloseCallBack callBack;
    private TextView contentText;
    private TextView confirmButton;
    /**
     * From the "isExpand" extra: true shows the content with the confirm button, false shows the
     * cancel content with the strong-related section.
     */
    private boolean expanded;
    /**
     * initData() clears it and onClick() sets it just before closing, so it can still be null when
     * close() is reached some other way.
     */
    private CloseType closeType;
    private LinearLayout strongRelatedLayout;

    private void setCallBack(CloseCallBack callBack) {
        this.callBack = callBack;
    }

    public TypeTishiFloating(Context c) {
        super(c, R.layout.float_type_tishi);
    }


    @Override
    public final void open() {
        isShowing = true;
        layerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void close() {
        isShowing = false;
        layerView.setVisibility(View.GONE);
        if (callBack != null) {
            // A close with no recorded reason counts as SELECTED when expanded; when not expanded,
            // the callback receives null.
            if (closeType == null && expanded) {
                closeType = CloseType.SELECTED;
            }
            callBack.onClosed(closeType);
        }
    }


    @Override
    public final void initView(ViewGroup r) {
        r.findViewById(R.id.tishi_touch_finish).setOnClickListener(this);
        // onClick() has no branch for the panel's id, so a tap on the panel closes nothing.
        r.findViewById(R.id.ll_float_type_tishi).setOnClickListener(this);
        contentText = r.findViewById(R.id.tisi_text1);
        strongRelatedLayout = r.findViewById(R.id.ll_strong_related);
        confirmButton = r.findViewById(R.id.ljxz_btn);
        confirmButton.setOnClickListener(this);
        r.findViewById(R.id.cancel).setOnClickListener(this);
        r.findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public final void reset() {
        layerView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    @Override
    public final void initData(Intent intent) {
        PackageTypeRelationsBean packageTypeRelationsBean = (PackageTypeRelationsBean) intent.getSerializableExtra("relationsBean");
        expanded = intent.getBooleanExtra("isExpand", false);
        // Without a bean, only the reason is cleared, and the earlier text and button layout stay
        // as they were.
        if (packageTypeRelationsBean == null) {
            closeType = null;
            return;
        }
        String content = null;
        if (expanded) {
            content = packageTypeRelationsBean.getContent();
        } else {
            content = packageTypeRelationsBean.getCancelContent();
        }
        List<String> highlights = packageTypeRelationsBean.getHighlights();
        //创建一个 SpannableStringBuilder对象
        SpannableStringBuilder sb = new SpannableStringBuilder(content == null ? "" : content);
        //设置高亮样式
        if (!TextUtils.isEmpty(content) && highlights != null && highlights.size() > 0) {
            for (int index = 0; index < highlights.size(); index++) {
                String highLight = highlights.get(index);
                if (!TextUtils.isEmpty(highLight)) {
                    // indexOf finds only the first occurrence, so with content "ab ab" and
                    // highlight "ab" only indexes 0 to 2 are coloured.
                    int start = content.indexOf(highLight);
                    if (start >= 0) {
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tishicolor)), start, highLight.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }
        contentText.setText(sb);
        // Exactly one of the two areas shows, depending on expanded.
        strongRelatedLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
        confirmButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
        closeType = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tishi_touch_finish) {
            // An outside touch counts as a selection when expanded, and as a plain close
            // otherwise.
            closeType = expanded ? CloseType.SELECTED : CloseType.CLOSED;
            close();
        } else if (id == R.id.cancel) {
            closeType = CloseType.CANCELED;
            close();
        } else if (id == R.id.close) {
            closeType = CloseType.CLOSED;
            close();
        } else if (id == R.id.ljxz_btn) {
            closeType = CloseType.SELECTED;
            close();
        }
    }
}
