/*
 * Builds a typed holder for the listitem_attention_user layout, whose RelativeLayout root contains
 * six views found by id. inflate creates the view tree and hands it to bind. bind checks each id
 * in turn and either constructs the holder with all six views or throws, so a constructed instance
 * never holds a null field.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ListitemAttentionUserBinding implements ViewBinding {

    /**
     * Returned by getRoot. The root is not looked up by id but cast from the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout attention;

    @NonNull
    public final IconFontTextView iftvFollowCar;

    @NonNull
    public final ImageView imgAuthor;

    @NonNull
    public final TextView textAttention;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtName;

    private ListitemAttentionUserBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout attention, @NonNull IconFontTextView iftvFollowCar, @NonNull ImageView imgAuthor, @NonNull TextView textAttention, @NonNull TextView txtContent, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.attention = attention;
        this.iftvFollowCar = iftvFollowCar;
        this.imgAuthor = imgAuthor;
        this.textAttention = textAttention;
        this.txtContent = txtContent;
        this.txtName = txtName;
    }

    @NonNull
    public static ListitemAttentionUserBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, and each one overwrites i before searching, so when a
        // lookup fails i still holds that id. For example, if img_author is absent, attention and
        // iftv_follow_car succeed, i becomes R.id.img_author, and the exception names that
        // resource.
        int i = R.id.attention;
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
        if (linearLayout != null) {
            i = R.id.iftv_follow_car;
            IconFontTextView iconFontTextView = (IconFontTextView) rootView.findViewById(i);
            if (iconFontTextView != null) {
                i = R.id.img_author;
                ImageView imageView = (ImageView) rootView.findViewById(i);
                if (imageView != null) {
                    i = R.id.text_attention;
                    TextView textView = (TextView) rootView.findViewById(i);
                    if (textView != null) {
                        i = R.id.txt_content;
                        TextView textView2 = (TextView) rootView.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.txt_name;
                            TextView textView3 = (TextView) rootView.findViewById(i);
                            if (textView3 != null) {
                                // The root is cast only after every child is found, so a missing
                                // child is reported before a root of the wrong type could raise
                                // ClassCastException.
                                return new ListitemAttentionUserBinding((RelativeLayout) rootView, linearLayout, iconFontTextView, imageView, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Every null branch falls through to this point with i set to the id that failed.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListitemAttentionUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemAttentionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the inflated root; attaching is done
        // below, and attachToParent set to true requires a non-null parent.
        View viewInflate = inflater.inflate(R.layout.listitem_attention_user, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
