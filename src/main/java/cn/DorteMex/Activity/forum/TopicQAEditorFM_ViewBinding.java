/*
 * Wires the QA editor fragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the type of the fragment's field and stores it there. Eleven of these views
 * also get a debounced click listener that forwards to target.onWidgetClick, so one method handles
 * every click and tells the views apart by the view passed in. Each clicked view is also kept in a
 * private field so that unbind can remove its listener later. unbind must follow the constructor
 * and run only once: it nulls the fragment's fields and the listeners, and a second call throws.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.tools.view.EditTextWithScrollView;
import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView;
import cn.DorteMex.android.R;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.core.android.widget.iconfont.IconFontTextView;

public class TopicQAEditorFM_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private TopicQAEditorFM target;
    /**
     * Views that carry click listeners, kept only so that unbind can clear those listeners.
     */
    private View closeView;
    private View goodsView;
    private View problemView;
    private View suggestionView;
    private View deleteView;
    private View saveView;
    private View submitView;
    private View carTagView;
    private View goodsTagView;
    private View circleTagView;
    /**
     * img_dismiss has no fragment field, so this is the only reference to it kept here.
     */
    private View dismissView;

    /**
     * Must run on the UI thread. A missing id or a wrong view type fails here, before the fragment
     * uses its fields.
     */
    @UiThread
    public TopicQAEditorFM_ViewBinding(final TopicQAEditorFM target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView requires the view and its message names the field and method for the failure.
        // Utils.castView then casts it to the field type.
        view = Utils.findRequiredView(source, R.id.iftv_close, "field 'iftvClose' and method 'onWidgetClick'");
        target.iftvClose = Utils.castView(view, R.id.iftv_close, "field 'iftvClose'", IconFontTextView.class);
        closeView = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted after the current
        // click has run, so a quick double tap reaches onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        // title is looked up with butterknife.R.id.title instead of the app's R class, so the
        // layout must contain a view with that id.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        // Fields bound only by lookup get no listener, and nothing touches them again until unbind
        // nulls them.
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvTitleSum = Utils.findRequiredViewAsType(source, R.id.tv_title_sum, "field 'tvTitleSum'", TextView.class);
        target.etBody = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'etBody'", EditTextWithScrollView.class);
        target.tvBodySum = Utils.findRequiredViewAsType(source, R.id.tv_body_sum, "field 'tvBodySum'", TextView.class);
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        target.rlt_title = Utils.findRequiredViewAsType(source, R.id.rlt_title, "field 'rlt_title'", CardView.class);
        target.rlt_parent = Utils.findRequiredViewAsType(source, R.id.rlt_parent, "field 'rlt_parent'", RelativeLayout.class);
        // The goods, problem and suggestion options all share the single handler, which learns
        // which one was tapped from the clicked view.
        view = Utils.findRequiredView(source, R.id.txt_goods, "field 'txt_goods' and method 'onWidgetClick'");
        target.txt_goods = Utils.castView(view, R.id.txt_goods, "field 'txt_goods'", TextView.class);
        goodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_problem, "field 'txt_problem' and method 'onWidgetClick'");
        target.txt_problem = Utils.castView(view, R.id.txt_problem, "field 'txt_problem'", TextView.class);
        problemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_suggestion, "field 'txt_suggestion' and method 'onWidgetClick'");
        target.txt_suggestion = Utils.castView(view, R.id.txt_suggestion, "field 'txt_suggestion'", TextView.class);
        suggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.lytGoodsMessage = Utils.findRequiredViewAsType(source, R.id.lyt_goods_message, "field 'lytGoodsMessage'", RelativeLayout.class);
        // imgDelete is both a fragment field and a click source, so it is stored in deleteView as
        // well.
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onWidgetClick'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
        // Save and submit go through the same debounced path, so a quick repeat tap is dropped
        // instead of reaching onWidgetClick twice.
        view = Utils.findRequiredView(source, R.id.txt_save, "field 'txt_save' and method 'onWidgetClick'");
        target.txt_save = Utils.castView(view, R.id.txt_save, "field 'txt_save'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onWidgetClick'");
        target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_tag, "field 'llCarTag' and method 'onWidgetClick'");
        target.llCarTag = Utils.castView(view, R.id.ll_car_tag, "field 'llCarTag'", BBSPublishEditorItemView.class);
        carTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_tag, "field 'llGoodsTag' and method 'onWidgetClick'");
        target.llGoodsTag = Utils.castView(view, R.id.ll_goods_tag, "field 'llGoodsTag'", BBSPublishEditorItemView.class);
        goodsTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        // The field is named ll_circle_tag but bound to the ll_circle id, so renaming either side
        // must keep the pair matched, including the name inside the failure message.
        view = Utils.findRequiredView(source, R.id.ll_circle, "field 'll_circle_tag' and method 'onWidgetClick'");
        target.ll_circle_tag = Utils.castView(view, R.id.ll_circle, "field 'll_circle_tag'", BBSPublishEditorItemView.class);
        circleTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        // The subject tag and the circle recycler are plain lookups with no listener.
        target.ll_subject_tag = Utils.findRequiredViewAsType(source, R.id.ll_subject_tag, "field 'll_subject_tag'", BBSPublishEditorItemView.class);
        target.recycler_topic_circle = Utils.findRequiredViewAsType(source, R.id.recycler_topic_circle, "field 'recycler_topic_circle'", RecyclerView.class);
        // Listener only: the view is never stored in the fragment, so the failure message names
        // just the method.
        view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onWidgetClick'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
    }

    /**
     * Overrides must call this through super.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before clearing the field lets the rest of unbind keep using
        // it once this.target is null.
        TopicQAEditorFM target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the fragment no longer refers to the
        // layout's views.
        target.iftvClose = null;
        target.title = null;
        target.tvSubmit = null;
        target.tvTitleSum = null;
        target.etBody = null;
        target.tvBodySum = null;
        target.ll_submit = null;
        target.rlt_title = null;
        target.rlt_parent = null;
        target.txt_goods = null;
        target.txt_problem = null;
        target.txt_suggestion = null;
        target.lytGoodsMessage = null;
        target.imgDelete = null;
        target.imgGoods = null;
        target.txtName = null;
        target.txtDetail = null;
        target.txt_save = null;
        target.txt_submit = null;
        target.llCarTag = null;
        target.llGoodsTag = null;
        target.ll_circle_tag = null;
        target.ll_subject_tag = null;
        target.recycler_topic_circle = null;

        // Each anonymous listener captures target, so a listener left on a view would keep the
        // fragment reachable from that view. The listener is cleared before the field is nulled
        // because the field is the only way to reach the view.
        closeView.setOnClickListener(null);
        closeView = null;
        goodsView.setOnClickListener(null);
        goodsView = null;
        problemView.setOnClickListener(null);
        problemView = null;
        suggestionView.setOnClickListener(null);
        suggestionView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        carTagView.setOnClickListener(null);
        carTagView = null;
        goodsTagView.setOnClickListener(null);
        goodsTagView = null;
        circleTagView.setOnClickListener(null);
        circleTagView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
