/*
 * Connects ContactsChooseActivity's fields and click handling to its layout, and undoes that in
 * unbind. The constructor finds each required view under the source view and stores it in the
 * activity's field. It gives the delete, send and back views a debounced listener that forwards to
 * the activity's onClick. unbind clears the target, the fields and those listeners.
 */
package cn.DorteMex.util.share;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.search.widget.IndexBar;
import cn.DorteMex.android.R;

public class ContactsChooseActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what marks the bindings as cleared.
     */
    private ContactsChooseActivity target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View deleteContainerView;
    private View sendView;
    private View pageBackView;

    @UiThread
    private ContactsChooseActivity_ViewBinding(ContactsChooseActivity contactsChooseActivity) {
        // Uses the activity window's decor view as the root for every lookup.
        this(contactsChooseActivity, contactsChooseActivity.getWindow().getDecorView());
    }

    @UiThread
    public ContactsChooseActivity_ViewBinding(final ContactsChooseActivity target, View source) {
        this.target = target;

        View view;
        // A view missing from the layout makes the required lookup throw, with this description
        // naming the field in the message.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_delete_container, "field 'mBtnDelete' and method 'onClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete_container, "field 'mBtnDelete'", RelativeLayout.class);
        deleteContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLvContacts = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'mLvContacts'", ListView.class);
        target.mLetterIndexBar = Utils.findRequiredViewAsType(source, R.id.letter_index_bar, "field 'mLetterIndexBar'", IndexBar.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view gets a listener but no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_page_back, "method 'onClick'");
        pageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        ContactsChooseActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mEtSearch = null;
            target.mBtnDelete = null;
            target.mLvContacts = null;
            target.mLetterIndexBar = null;
            target.mBtnSend = null;

            // Removing the listeners drops the views' references to the activity through the
            // forwarding handlers.
            deleteContainerView.setOnClickListener(null);
            deleteContainerView = null;
            sendView.setOnClickListener(null);
            sendView = null;
            pageBackView.setOnClickListener(null);
            pageBackView = null;
        }
    }
}
