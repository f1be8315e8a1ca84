/*
 * Connects TopicVoteEditorFM's fields to views in the inflated layout. It also routes clicks on
 * the close, save-draft, submit, car-tag and category views to onWidgetClick. The constructor
 * finds each required view by id, casts it and stores it in the fragment. The five clickable views
 * are also kept here so unbind can detach their listeners. unbind reverses the binding and works
 * only once; a second call throws.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class TopicVoteEditorFM_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses it as a guard against a second call.
     */
    private TopicVoteEditorFM target;

    /**
     * The clickable views are held only so that unbind can clear their listeners.
     */
    private View viewClose;
    private View viewCategoryName;
    private View viewCarTag;
    private View viewSaveDraft;
    private View viewSubmit;

    @UiThread
    public TopicVoteEditorFM_ViewBinding(final TopicVoteEditorFM target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the message names the field
        // and the click method it was needed for.
        view = Utils.findRequiredView(source, R.id.iftv_close, "field 'iftv_close' and method 'onWidgetClick'");
        target.iftv_close = Utils.castView(view, R.id.iftv_close, "field 'iftv_close'", IconFontTextView.class);
        viewClose = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks, so one tap on submit
        // does not post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        // The title is bound from butterknife.R's id, and like the other plain fields it gets no
        // listener.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_draft, "field 'tv_save_draft' and method 'onWidgetClick'");
        target.tv_save_draft = Utils.castView(view, R.id.tv_save_draft, "field 'tv_save_draft'", TextView.class);
        viewSaveDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onWidgetClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.rvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'rvBody'", RecyclerView.class);
        target.rlTopicEditor = Utils.findRequiredViewAsType(source, R.id.rl_topic_editor, "field 'rlTopicEditor'", RelativeLayout.class);
        target.et_topic_title = Utils.findRequiredViewAsType(source, R.id.et_topic_title, "field 'et_topic_title'", EditText.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        target.tvToChooseBoard = Utils.findRequiredViewAsType(source, R.id.tv_to_choose_board, "field 'tvToChooseBoard'", TextView.class);
        target.tvCarTag = Utils.findRequiredViewAsType(source, R.id.tv_car_tag, "field 'tvCarTag'", TextView.class);
        target.tvToChooseCar = Utils.findRequiredViewAsType(source, R.id.tv_to_choose_car, "field 'tvToChooseCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_car_tag, "field 'llCarTag' and method 'onWidgetClick'");
        target.llCarTag = Utils.castView(view, R.id.ll_car_tag, "field 'llCarTag'", LinearLayout.class);
        viewCarTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_category_name, "field 'llCategoryName' and method 'onWidgetClick'");
        target.llCategoryName = Utils.castView(view, R.id.ll_category_name, "field 'llCategoryName'", LinearLayout.class);
        viewCategoryName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvTitleSum = Utils.findRequiredViewAsType(source, R.id.tv_title_sum, "field 'tvTitleSum'", TextView.class);
        // The bottom view's id comes from a separate module's R class.
        target.bottom = Utils.findRequiredViewAsType(source, com.dortemex.ui.R.id.bottom, "field 'bottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicVoteEditorFM target = this.target;
        // Unbinding twice is a usage error and fails immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its view hierarchy is
        // gone; checkInput's null check on et_topic_title depends on this.
        target.iftv_close = null;
        target.title = null;
        target.tv_save_draft = null;
        target.tv_submit = null;
        target.rvBody = null;
        target.rlTopicEditor = null;
        target.et_topic_title = null;
        target.tvCategoryName = null;
        target.tvToChooseBoard = null;
        target.tvCarTag = null;
        target.tvToChooseCar = null;
        target.llCarTag = null;
        target.llCategoryName = null;
        target.tvTitleSum = null;
        target.bottom = null;

        // The listeners capture the fragment, so they are removed before the view references are
        // dropped.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSaveDraft.setOnClickListener(null);
        viewSaveDraft = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCarTag.setOnClickListener(null);
        viewCarTag = null;
        viewCategoryName.setOnClickListener(null);
        viewCategoryName = null;
    }
}
