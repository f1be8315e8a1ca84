/*
 * Binds the listitem_editor_article_textview layout, whose root is its only view: an EditText
 * exposed both through getRoot and through the text field. bind looks up no ids; it checks for
 * null and casts.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ListitemEditorArticleTextviewBinding implements ViewBinding {

    @NonNull
    private final EditText rootView;

    /**
     * The same object as rootView, since bind passes the one root into both.
     */
    @NonNull
    public final EditText text;

    private ListitemEditorArticleTextviewBinding(@NonNull EditText rootView,
            @NonNull EditText text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemEditorArticleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemEditorArticleTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_editor_article_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemEditorArticleTextviewBinding bind(@NonNull View rootView) {
        // A Java cast lets null through, so without this check a null root would yield a binding
        // holding nulls. Here it fails at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be an EditText, or this throws ClassCastException.
        EditText text = (EditText) rootView;

        return new ListitemEditorArticleTextviewBinding((EditText) rootView, text);
    }
}
