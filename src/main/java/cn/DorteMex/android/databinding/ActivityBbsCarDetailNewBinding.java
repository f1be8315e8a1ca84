/*
 * Binds activity_bbs_car_detail_new, rooted at a RelativeLayout, to nine typed views: a
 * BBSTopicButtonView, four IconFontTextViews, two RelativeLayouts, a RecyclerView and a TextView.
 * The inflate overloads create the view tree and pass its root to bind. bind looks up each id in a
 * fixed order and calls the private constructor only once all nine are present. If one is missing,
 * bind throws a NullPointerException with the resource name of the first missing id, and no
 * binding is made.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityBbsCarDetailNewBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same view that was passed to bind, not the result of a
     * lookup.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BBSTopicButtonView btnPublishTopic;

    @NonNull
    public final IconFontTextView iftvBbsMe;

    @NonNull
    public final IconFontTextView iftvBbsMeOpen;

    @NonNull
    public final IconFontTextView imgClose;

    @NonNull
    public final IconFontTextView imgOpenClose;

    @NonNull
    public final RelativeLayout lytHeader;

    @NonNull
    public final RelativeLayout rlytTitle;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView title;

    /**
     * Only bind creates instances, and only after every lookup has succeeded, so every field is
     * non-null.
     */
    private ActivityBbsCarDetailNewBinding(@NonNull RelativeLayout rootView,
            @NonNull BBSTopicButtonView btnPublishTopic, @NonNull IconFontTextView iftvBbsMe,
            @NonNull IconFontTextView iftvBbsMeOpen, @NonNull IconFontTextView imgClose,
            @NonNull IconFontTextView imgOpenClose, @NonNull RelativeLayout lytHeader,
            @NonNull RelativeLayout rlytTitle, @NonNull RecyclerView rv, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnPublishTopic = btnPublishTopic;
        this.iftvBbsMe = iftvBbsMe;
        this.iftvBbsMeOpen = iftvBbsMeOpen;
        this.imgClose = imgClose;
        this.imgOpenClose = imgOpenClose;
        this.lytHeader = lytHeader;
        this.rlytTitle = rlytTitle;
        this.rv = rv;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means no layout params from a container and no attaching.
     */
    @NonNull
    public static ActivityBbsCarDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation. attachToParent true adds the root with
     * addView, which requires a non-null parent, and the result is always the binding for the new
     * root.
     */
    @NonNull
    public static ActivityBbsCarDetailNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bbs_car_detail_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBbsCarDetailNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For example, a missing img_close reports R.id.img_close, and lyt_header, rlyt_title, rv
        // and title are never searched.
        missingId: {
            id = R.id.btn_publish_topic;
            BBSTopicButtonView btnPublishTopic = rootView.findViewById(id);
            if (btnPublishTopic == null) {
                break missingId;
            }

            id = R.id.iftv_bbs_me;
            IconFontTextView iftvBbsMe = rootView.findViewById(id);
            if (iftvBbsMe == null) {
                break missingId;
            }

            id = R.id.iftv_bbs_me_open;
            IconFontTextView iftvBbsMeOpen = rootView.findViewById(id);
            if (iftvBbsMeOpen == null) {
                break missingId;
            }

            id = R.id.img_close;
            IconFontTextView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_open_close;
            IconFontTextView imgOpenClose = rootView.findViewById(id);
            if (imgOpenClose == null) {
                break missingId;
            }

            id = R.id.lyt_header;
            RelativeLayout lytHeader = rootView.findViewById(id);
            if (lytHeader == null) {
                break missingId;
            }

            id = R.id.rlyt_title;
            RelativeLayout rlytTitle = rootView.findViewById(id);
            if (rlytTitle == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast needs rootView to be a RelativeLayout; otherwise a ClassCastException is
            // thrown even though every child was found.
            return new ActivityBbsCarDetailNewBinding((RelativeLayout) rootView, btnPublishTopic,
                    iftvBbsMe, iftvBbsMeOpen, imgClose, imgOpenClose, lytHeader, rlytTitle, rv,
                    title);
        }
        // Builds the message from the full resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
