/*
 * Binds the listitem_editor_article_imagview layout: a LinearLayout root holding four required
 * views, an IconFontTextView, an ImageView, an androidx CardView and an EditText. inflate builds
 * the tree. bind checks the four ids in order and throws, naming the first absent one; otherwise
 * it returns a binding whose fields stay fixed for its lifetime.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ListitemEditorArticleImagviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView imgDelete;

    @NonNull
    public final ImageView imgPic;

    /**
     * The androidx CardView, a different class from the card view used by the product-item binding
     * in this package.
     */
    @NonNull
    public final CardView layoutImg;

    @NonNull
    public final EditText textHint;

    /**
     * Private; it stores the four views bind found and checks nothing itself.
     */
    private ListitemEditorArticleImagviewBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView imgDelete, @NonNull ImageView imgPic,
            @NonNull CardView layoutImg, @NonNull EditText textHint) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgPic = imgPic;
        this.layoutImg = layoutImg;
        this.textHint = textHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemEditorArticleImagviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemEditorArticleImagviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params, and attaching happens separately through addView, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.listitem_editor_article_imagview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemEditorArticleImagviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step records its id before searching. If only text_hint is missing, the first three
        // lookups pass and id ends as text_hint's, which the exception reports.
        missingId: {
            id = R.id.img_delete;
            IconFontTextView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_pic;
            ImageView imgPic = rootView.findViewById(id);
            if (imgPic == null) {
                break missingId;
            }

            id = R.id.layout_img;
            CardView layoutImg = rootView.findViewById(id);
            if (layoutImg == null) {
                break missingId;
            }

            id = R.id.text_hint;
            EditText textHint = rootView.findViewById(id);
            if (textHint == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ListitemEditorArticleImagviewBinding((LinearLayout) rootView, imgDelete,
                    imgPic, layoutImg, textHint);
        }
        // Turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
