/*
 * Binds TopicArticleEditorFragment's view fields from a root view and sends clicks on nine views
 * to target.onWidgetClick through Butter Knife's DebouncingOnClickListener. Each lookup is a
 * required one, so a missing id or a view of the wrong type throws while the constructor runs. The
 * constructor and unbind form a pair: unbind nulls every bound field, detaches every click
 * listener it attached, and can run once.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.EditText;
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

import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView;
import cn.DorteMex.android.R;

import com.sollavel.wmzx.customcardview.library.CardView;

public class TopicArticleEditorFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private TopicArticleEditorFragment target;
    /**
     * Click views are kept so unbind can detach their listeners. img_add_pic and img_dismiss are
     * held only here, because the fragment has no field for them.
     */
    private View viewIftvClose;
    private View viewLlCarTag;
    private View viewLlGoodsTag;
    private View viewImgDelete;
    private View viewLlCircle;
    private View viewTxtSave;
    private View viewTxtSubmit;
    private View viewImgAddPic;
    private View viewImgDismiss;

    @UiThread
    public TopicArticleEditorFragment_ViewBinding(final TopicArticleEditorFragment target, View source) {
        this.target = target;
        // The description string goes into the exception message when the view is missing.
        View view = Utils.findRequiredView(source, R.id.iftv_close, "field 'iftvClose' and method 'onWidgetClick'");
        target.iftvClose = Utils.castView(view, R.id.iftv_close, "field 'iftvClose'", TextView.class);
        this.viewIftvClose = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread has
        // handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        // The title id comes from butterknife.R, the same R class BBSVehiclePlateActivity uses for
        // its title.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.et_topic_title = Utils.findRequiredViewAsType(source, R.id.et_topic_title, "field 'et_topic_title'", EditText.class);
        target.tv_title_sum = Utils.findRequiredViewAsType(source, R.id.tv_title_sum, "field 'tv_title_sum'", TextView.class);
        target.recycler_content = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recycler_content'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_car_tag, "field 'llCarTag' and method 'onWidgetClick'");
        target.llCarTag = Utils.castView(view, R.id.ll_car_tag, "field 'llCarTag'", BBSPublishEditorItemView.class);
        this.viewLlCarTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_tag, "field 'llGoodsTag' and method 'onWidgetClick'");
        target.llGoodsTag = Utils.castView(view, R.id.ll_goods_tag, "field 'llGoodsTag'", BBSPublishEditorItemView.class);
        this.viewLlGoodsTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.lytGoodsMessage = Utils.findRequiredViewAsType(source, R.id.lyt_goods_message, "field 'lytGoodsMessage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onWidgetClick'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        this.viewImgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.rlt_title = Utils.findRequiredViewAsType(source, R.id.rlt_title, "field 'rlt_title'", CardView.class);
        target.lyt_message = Utils.findRequiredViewAsType(source, R.id.lyt_message, "field 'lyt_message'", LinearLayout.class);
        target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
        // v_line is bound as a plain View, so no cast check applies.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        view = Utils.findRequiredView(source, R.id.ll_circle, "field 'll_circle_tag' and method 'onWidgetClick'");
        target.ll_circle_tag = Utils.castView(view, R.id.ll_circle, "field 'll_circle_tag'", BBSPublishEditorItemView.class);
        this.viewLlCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_save, "field 'txt_save' and method 'onWidgetClick'");
        target.txt_save = Utils.castView(view, R.id.txt_save, "field 'txt_save'", TextView.class);
        this.viewTxtSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onWidgetClick'");
        target.txt_submit = Utils.castView(view2, R.id.txt_submit, "field 'txt_submit'", TextView.class);
        this.viewTxtSubmit = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.ll_subject_tag = Utils.findRequiredViewAsType(source, R.id.ll_subject_tag, "field 'll_subject_tag'", BBSPublishEditorItemView.class);
        target.recycler_topic_circle = Utils.findRequiredViewAsType(source, R.id.recycler_topic_circle, "field 'recycler_topic_circle'", RecyclerView.class);
        // Bound only for its click handler; no fragment field receives this view.
        view2 = Utils.findRequiredView(source, R.id.img_add_pic, "method 'onWidgetClick'");
        this.viewImgAddPic = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onWidgetClick'");
        this.viewImgDismiss = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicArticleEditorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent before the fields are released.
        this.target = null;
        target.iftvClose = null;
        target.title = null;
        target.et_topic_title = null;
        target.tv_title_sum = null;
        target.recycler_content = null;
        target.llCarTag = null;
        target.llGoodsTag = null;
        target.lytGoodsMessage = null;
        target.imgDelete = null;
        target.imgGoods = null;
        target.txtName = null;
        target.txtDetail = null;
        target.tv_submit = null;
        target.rlt_title = null;
        target.lyt_message = null;
        target.text_num = null;
        target.v_line = null;
        target.ll_circle_tag = null;
        target.txt_save = null;
        target.txt_submit = null;
        target.ll_subject_tag = null;
        target.recycler_topic_circle = null;
        // Removing listeners drops the anonymous classes' references to the fragment held by these
        // views.
        this.viewIftvClose.setOnClickListener(null);
        this.viewIftvClose = null;
        this.viewLlCarTag.setOnClickListener(null);
        this.viewLlCarTag = null;
        this.viewLlGoodsTag.setOnClickListener(null);
        this.viewLlGoodsTag = null;
        this.viewImgDelete.setOnClickListener(null);
        this.viewImgDelete = null;
        this.viewLlCircle.setOnClickListener(null);
        this.viewLlCircle = null;
        this.viewTxtSave.setOnClickListener(null);
        this.viewTxtSave = null;
        this.viewTxtSubmit.setOnClickListener(null);
        this.viewTxtSubmit = null;
        this.viewImgAddPic.setOnClickListener(null);
        this.viewImgAddPic = null;
        this.viewImgDismiss.setOnClickListener(null);
        this.viewImgDismiss = null;
    }
}
