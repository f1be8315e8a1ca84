/*
 * Gives typed access to four children of the bbs_topic_item_head layout under its RelativeLayout
 * root. inflate builds the view tree and passes it to bind. bind looks up each child by ID,
 * returns a binding only when all of them are present, and otherwise throws, naming the first
 * missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class BbsTopicItemHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircularImage imgAuthorHead;

    @NonNull
    public final LinearLayout lytName;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvCarOrStore;

    private BbsTopicItemHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull CircularImage imgAuthorHead, @NonNull LinearLayout lytName,
            @NonNull TextView tvAuthorName, @NonNull TextView tvCarOrStore) {
        this.rootView = rootView;
        this.imgAuthorHead = imgAuthorHead;
        this.lytName = lytName;
        this.tvAuthorName = tvAuthorName;
        this.tvCarOrStore = tvCarOrStore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsTopicItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsTopicItemHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params, and attaching is done by addView. If
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.bbs_topic_item_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsTopicItemHeadBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break from this block leaves the missing view's
        // ID for the error path. Lookups stop at the first null.
        missingId: {
            id = R.id.img_author_head;
            // The result is cast to CircularImage on assignment, so if the layout declares
            // img_author_head as another type, this line throws a ClassCastException.
            CircularImage imgAuthorHead = rootView.findViewById(id);
            if (imgAuthorHead == null) {
                break missingId;
            }

            id = R.id.lyt_name;
            LinearLayout lytName = rootView.findViewById(id);
            if (lytName == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView tvAuthorName = rootView.findViewById(id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_car_or_store;
            TextView tvCarOrStore = rootView.findViewById(id);
            if (tvCarOrStore == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed.
            return new BbsTopicItemHeadBinding((RelativeLayout) rootView, imgAuthorHead, lytName,
                    tvAuthorName, tvCarOrStore);
        }
        // getResourceName converts the numeric ID into a package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
