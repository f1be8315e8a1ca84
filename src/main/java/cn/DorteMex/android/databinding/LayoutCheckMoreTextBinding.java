/*
 * Wraps the inflated layout_check_more_text tree and exposes its two text views as public fields.
 * Both inflate overloads build the tree and hand it to bind, and bind can also take a root the
 * caller already has. bind looks up each child by id and constructs the holder only when every
 * lookup succeeds.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutCheckMoreTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final THDesignTextView tvCheckMore;

    @NonNull
    public final THDesignTextView tvContent;

    private LayoutCheckMoreTextBinding(@NonNull RelativeLayout rootView,
            @NonNull THDesignTextView tvCheckMore, @NonNull THDesignTextView tvContent) {
        this.rootView = rootView;
        this.tvCheckMore = tvCheckMore;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCheckMoreTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCheckMoreTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root can get layout params from it. Attaching is done
        // by hand below, so bind always receives the layout root, and a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.layout_check_more_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCheckMoreTextBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tv_check_more;
            THDesignTextView tvCheckMore = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckMore == null) {
                break missingId;
            }

            id = R.id.tv_content;
            THDesignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new LayoutCheckMoreTextBinding((RelativeLayout) rootView, tvCheckMore,
                    tvContent);
        }
        // id still holds the last id tried, so the message names the first view not found. For
        // example, it reports tv_content when tv_check_more was found but tv_content was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
