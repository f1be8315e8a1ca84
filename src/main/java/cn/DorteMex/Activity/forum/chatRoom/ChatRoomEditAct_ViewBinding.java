/*
 * Connects ChatRoomEditAct's annotated fields and click handlers to the views under a root view,
 * and releases them again. The public constructor looks up each id, stores the view into the
 * activity's package-visible field, and fails with an exception if a required view is absent or
 * has the wrong type. For the three clickable views it keeps the view and installs a listener that
 * forwards clicks to the activity. unbind clears the fields and those listeners; it may run only
 * once, since a second call throws.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ChatRoomEditAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    private ChatRoomEditAct target;

    /**
     * Kept, like the other two click views, only so unbind can detach the listener later.
     */
    private View btnTopLeftView;

    private View fixnameDeleteView;

    private View btnFixView;

    @UiThread
    private ChatRoomEditAct_ViewBinding(ChatRoomEditAct target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomEditAct_ViewBinding(final ChatRoomEditAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", ImageView.class);
        btnTopLeftView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a double tap forwards only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.textTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'textTopCenter'", TextView.class);
        target.imgTopRightLeft = Utils.findRequiredViewAsType(source, R.id.img_top_right_left, "field 'imgTopRightLeft'", ImageView.class);
        target.textTopRightCenter = Utils.findRequiredViewAsType(source, R.id.text_top_right_center, "field 'textTopRightCenter'", TextView.class);
        target.imgTopRightRight = Utils.findRequiredViewAsType(source, R.id.img_top_right_right, "field 'imgTopRightRight'", ImageView.class);
        target.layoutTopRight = Utils.findRequiredViewAsType(source, R.id.layout_top_right, "field 'layoutTopRight'", LinearLayout.class);
        target.basicHeadLayout = Utils.findRequiredViewAsType(source, R.id.basic_head_layout, "field 'basicHeadLayout'", LinearLayout.class);
        target.autoTopCenter = Utils.findRequiredViewAsType(source, R.id.auto_top_center, "field 'autoTopCenter'", TextView.class);
        target.fixNameName = Utils.findRequiredViewAsType(source, R.id.fix_name_name, "field 'fixNameName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fixname_delete, "field 'fixnameDelete' and method 'onClick'");
        target.fixnameDelete = Utils.castView(view, R.id.fixname_delete, "field 'fixnameDelete'", ImageView.class);
        fixnameDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names two methods because btn_fix carries two click bindings in the
        // activity.
        view = Utils.findRequiredView(source, R.id.btn_fix, "field 'btnFix', method 'onClick', and method 'onClick'");
        target.btnFix = Utils.castView(view, R.id.btn_fix, "field 'btnFix'", Button.class);
        btnFixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Order matters: onClick(View) sets the result and calls finish first, then the
                // no-argument onClick runs.
                target.onClick(v);
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomEditAct target = this.target;
        // The target is read into a local and cleared before anything else, so a second unbind
        // fails here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTopLeft = null;
        target.close = null;
        target.textTopCenter = null;
        target.imgTopRightLeft = null;
        target.textTopRightCenter = null;
        target.imgTopRightRight = null;
        target.layoutTopRight = null;
        target.basicHeadLayout = null;
        target.autoTopCenter = null;
        target.fixNameName = null;
        target.fixnameDelete = null;
        target.btnFix = null;

        // Listeners are detached from the stored views so they no longer reach the activity after
        // unbinding.
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;
        fixnameDeleteView.setOnClickListener(null);
        fixnameDeleteView = null;
        btnFixView.setOnClickListener(null);
        btnFixView = null;
    }
}
