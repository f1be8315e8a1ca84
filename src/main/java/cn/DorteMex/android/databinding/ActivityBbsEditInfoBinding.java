/*
 * Holds typed references to the views of the activity_bbs_edit_info layout: a top bar with a left
 * icon view and a centre title, plus three rows for head image, nickname and sex, each with a
 * container, a tag text, a data or image view and an arrow icon. An instance comes either from
 * inflating the layout through inflate or from wrapping an already inflated root through bind.
 * Both paths end in bind, which looks up all fourteen child views and hands them to the private
 * constructor. The fields never change after construction, and getRoot returns the LinearLayout
 * the lookups started from.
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

import cn.DorteMex.widget.CircularImage;
import cn.dortemex.thcrashreporter.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityBbsEditInfoBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; outside code reaches it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView btnTopLeft;

    @NonNull
    public final RelativeLayout editInfoHead;

    @NonNull
    public final IconFontTextView editInfoHeadArrow;

    /**
     * Typed as the project's CircularImage widget, so bind's cast needs the layout to declare that
     * class or a subclass at this id.
     */
    @NonNull
    public final CircularImage editInfoHeadImg;

    @NonNull
    public final TextView editInfoHeadTag;

    @NonNull
    public final RelativeLayout editInfoNickname;

    @NonNull
    public final IconFontTextView editInfoNicknameArrow;

    @NonNull
    public final TextView editInfoNicknameData;

    @NonNull
    public final TextView editInfoNicknameTag;

    @NonNull
    public final RelativeLayout editInfoSex;

    @NonNull
    public final IconFontTextView editInfoSexArrow;

    @NonNull
    public final TextView editInfoSexData;

    @NonNull
    public final TextView editInfoSexTag;

    @NonNull
    public final TextView textTopCenter;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private ActivityBbsEditInfoBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView btnTopLeft, @NonNull RelativeLayout editInfoHead,
            @NonNull IconFontTextView editInfoHeadArrow, @NonNull CircularImage editInfoHeadImg,
            @NonNull TextView editInfoHeadTag, @NonNull RelativeLayout editInfoNickname,
            @NonNull IconFontTextView editInfoNicknameArrow, @NonNull TextView editInfoNicknameData,
            @NonNull TextView editInfoNicknameTag, @NonNull RelativeLayout editInfoSex,
            @NonNull IconFontTextView editInfoSexArrow, @NonNull TextView editInfoSexData,
            @NonNull TextView editInfoSexTag, @NonNull TextView textTopCenter) {
        this.rootView = rootView;
        this.btnTopLeft = btnTopLeft;
        this.editInfoHead = editInfoHead;
        this.editInfoHeadArrow = editInfoHeadArrow;
        this.editInfoHeadImg = editInfoHeadImg;
        this.editInfoHeadTag = editInfoHeadTag;
        this.editInfoNickname = editInfoNickname;
        this.editInfoNicknameArrow = editInfoNicknameArrow;
        this.editInfoNicknameData = editInfoNicknameData;
        this.editInfoNicknameTag = editInfoNicknameTag;
        this.editInfoSex = editInfoSex;
        this.editInfoSexArrow = editInfoSexArrow;
        this.editInfoSexData = editInfoSexData;
        this.editInfoSexTag = editInfoSexTag;
        this.textTopCenter = textTopCenter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout parameters declared on the XML root are not applied, and the view
     * is not attached anywhere.
     */
    @NonNull
    public static ActivityBbsEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBbsEditInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent is used only to build layout parameters and
        // the inflated root, not the parent, is returned; the explicit addView below does any
        // attaching.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_bbs_edit_info, parent, false);
        // When attachToParent is true, parent must be non-null or addView is invoked on null; the
        // one-argument overload passes false, so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBbsEditInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup breaks out on null, so control reaches the return only when all fourteen
        // views were found, in the order written here.
        missingId: {
            // This id is resolved through the R class imported from cn.dortemex.thcrashreporter,
            // while the other ids here use cn.DorteMex.android.R or cn.DorteMex.android.tire.R.
            id = R.id.btn_top_left;
            IconFontTextView btnTopLeft = (IconFontTextView) rootView.findViewById(id);
            if (btnTopLeft == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_head;
            RelativeLayout editInfoHead = (RelativeLayout) rootView.findViewById(id);
            if (editInfoHead == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_head_arrow;
            IconFontTextView editInfoHeadArrow = (IconFontTextView) rootView.findViewById(id);
            if (editInfoHeadArrow == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_head_img;
            CircularImage editInfoHeadImg = (CircularImage) rootView.findViewById(id);
            if (editInfoHeadImg == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_head_tag;
            TextView editInfoHeadTag = (TextView) rootView.findViewById(id);
            if (editInfoHeadTag == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_nickname;
            RelativeLayout editInfoNickname = (RelativeLayout) rootView.findViewById(id);
            if (editInfoNickname == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_nickname_arrow;
            IconFontTextView editInfoNicknameArrow = (IconFontTextView) rootView.findViewById(id);
            if (editInfoNicknameArrow == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_nickname_data;
            TextView editInfoNicknameData = (TextView) rootView.findViewById(id);
            if (editInfoNicknameData == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_nickname_tag;
            TextView editInfoNicknameTag = (TextView) rootView.findViewById(id);
            if (editInfoNicknameTag == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_sex;
            RelativeLayout editInfoSex = (RelativeLayout) rootView.findViewById(id);
            if (editInfoSex == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_sex_arrow;
            IconFontTextView editInfoSexArrow = (IconFontTextView) rootView.findViewById(id);
            if (editInfoSexArrow == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_sex_data;
            TextView editInfoSexData = (TextView) rootView.findViewById(id);
            if (editInfoSexData == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.edit_info_sex_tag;
            TextView editInfoSexTag = (TextView) rootView.findViewById(id);
            if (editInfoSexTag == null) {
                break missingId;
            }

            // The value from cn.DorteMex.android.tire.R must equal the id used in the inflated
            // layout, or this lookup returns null and bind throws.
            id = cn.DorteMex.android.tire.R.id.text_top_center;
            TextView textTopCenter = (TextView) rootView.findViewById(id);
            if (textTopCenter == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, so a root of another type raises
            // ClassCastException, not the NullPointerException below.
            return new ActivityBbsEditInfoBinding((LinearLayout) rootView, btnTopLeft, editInfoHead,
                    editInfoHeadArrow, editInfoHeadImg, editInfoHeadTag, editInfoNickname,
                    editInfoNicknameArrow, editInfoNicknameData, editInfoNicknameTag, editInfoSex,
                    editInfoSexArrow, editInfoSexData, editInfoSexTag, textTopCenter);
        }
        // Reached only by a break. getResourceName turns the int id into its package:type/entry
        // name; for example, if edit_info_sex_data is absent, the first eleven lookups pass, id
        // holds that id, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
