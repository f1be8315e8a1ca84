/*
 * Binds the munal_table_defuolt layout, a LinearLayout root with an untyped view, an image view
 * and a text view, to final fields. inflate hands the new root to bind. bind resolves left_fx,
 * munal_circle and the platform text1 id in that order, and builds the instance only when all
 * three are present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class MunalTableDefuoltBinding implements ViewBinding {

    @NonNull
    public final View leftFx;

    @NonNull
    public final ImageView munalCircle;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text1;

    private MunalTableDefuoltBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.leftFx = view;
        this.munalCircle = imageView;
        this.text1 = textView;
    }

    @NonNull
    public static MunalTableDefuoltBinding bind(@NonNull View rootView) {
        // i tracks the current id so the throw names the first missing view. With left_fx present
        // but munal_circle absent, the message names munal_circle.
        int i = R.id.left_fx;
        View findViewById = rootView.findViewById(i);
        if (findViewById != null) {
            i = R.id.munal_circle;
            ImageView imageView = (ImageView) rootView.findViewById(i);
            if (imageView != null) {
                // A platform id, so getResourceName yields a name in the android package for a
                // missing text view.
                i = android.R.id.text1;
                TextView textView = (TextView) rootView.findViewById(i);
                if (textView != null) {
                    return new MunalTableDefuoltBinding((LinearLayout) rootView, findViewById, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static MunalTableDefuoltBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MunalTableDefuoltBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes LayoutInflater return the inflated root, which is the view bind must
        // receive.
        View inflate = layoutInflater.inflate(R.layout.munal_table_defuolt, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
