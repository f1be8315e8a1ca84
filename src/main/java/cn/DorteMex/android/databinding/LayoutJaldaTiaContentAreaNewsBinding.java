/*
 * Gives typed access to the image, title container and title text of
 * layout_love_car_content_area_news, whose root is a RelativeLayout. inflate builds that layout
 * and calls bind. bind resolves the three children by id in order and, once all are present, wraps
 * them together with the root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutJaldaTiaContentAreaNewsBinding implements ViewBinding {
    @NonNull
    public final ImageView ivNews;
    @NonNull
    public final LinearLayout layoutNewsTitle;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvNewsTitle;

    private LayoutJaldaTiaContentAreaNewsBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.ivNews = imageView;
        this.layoutNewsTitle = linearLayout;
        this.tvNewsTitle = textView;
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaNewsBinding bind(@NonNull View view) {
        // i is updated before every lookup, so the throw names whichever of iv_news,
        // layout_news_title or tv_news_title returned null first.
        int i = R.id.iv_news;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.layout_news_title;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
            if (linearLayout != null) {
                i = R.id.tv_news_title;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    // The root is cast only after all three children are found, so a missing child
                    // is always reported first.
                    return new LayoutJaldaTiaContentAreaNewsBinding((RelativeLayout) view, imageView, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaNewsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaNewsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Layout params come from the parent while attachToRoot stays false, so bind receives the
        // new root, not the container.
        View inflate = layoutInflater.inflate(R.layout.layout_love_car_content_area_news, viewGroup, false);
        if (z) {
            // When z is true the parent must be non-null; addView is called on it without a check.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
