/*
 * Gives typed access to the views of the activity_bbs_editor_article_v2 layout under a
 * RelativeLayout root. The layout holds a title EditText, a content RecyclerView, a card, several
 * image-selection groups and icons, text views and a divider-like View. Callers inflate the layout
 * or pass an existing root to bind. bind resolves the fifteen child views by id in a fixed order,
 * throws on the first one missing, and otherwise builds an instance whose fields never change.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityBbsEditorArticleV2Binding implements ViewBinding {

    /**
     * The root passed to bind, cast to RelativeLayout; exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnSelectImg;

    @NonNull
    public final LinearLayout btnSelectImgGroup;

    @NonNull
    public final IconFontTextView btnSelectImgIcon;

    @NonNull
    public final EditText etTopicTitle;

    @NonNull
    public final LinearLayout imgAddPicGroup;

    @NonNull
    public final IconFontTextView imgAddPicIcon;

    @NonNull
    public final TextView imgDismiss;

    @NonNull
    public final LinearLayout layoutSelectGroup;

    @NonNull
    public final LinearLayout lytMessage;

    @NonNull
    public final RecyclerView recyclerContent;

    /**
     * The CardView class from the imported customcardview library, so the layout must use that
     * class at rlt_title or bind's cast fails.
     */
    @NonNull
    public final CardView rltTitle;

    @NonNull
    public final TextView textNum;

    @NonNull
    public final TextView tvTitleSum;

    @NonNull
    public final TextView txtImgAddPic;

    /**
     * Kept as a plain View, so any view type at v_line satisfies the binding.
     */
    @NonNull
    public final View vLine;

    /**
     * Only bind calls this, and only after all fifteen lookups returned non-null views.
     */
    private ActivityBbsEditorArticleV2Binding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnSelectImg, @NonNull LinearLayout btnSelectImgGroup,
            @NonNull IconFontTextView btnSelectImgIcon, @NonNull EditText etTopicTitle,
            @NonNull LinearLayout imgAddPicGroup, @NonNull IconFontTextView imgAddPicIcon,
            @NonNull TextView imgDismiss, @NonNull LinearLayout layoutSelectGroup,
            @NonNull LinearLayout lytMessage, @NonNull RecyclerView recyclerContent,
            @NonNull CardView rltTitle, @NonNull TextView textNum, @NonNull TextView tvTitleSum,
            @NonNull TextView txtImgAddPic, @NonNull View vLine) {
        this.rootView = rootView;
        this.btnSelectImg = btnSelectImg;
        this.btnSelectImgGroup = btnSelectImgGroup;
        this.btnSelectImgIcon = btnSelectImgIcon;
        this.etTopicTitle = etTopicTitle;
        this.imgAddPicGroup = imgAddPicGroup;
        this.imgAddPicIcon = imgAddPicIcon;
        this.imgDismiss = imgDismiss;
        this.layoutSelectGroup = layoutSelectGroup;
        this.lytMessage = lytMessage;
        this.recyclerContent = recyclerContent;
        this.rltTitle = rltTitle;
        this.textNum = textNum;
        this.tvTitleSum = tvTitleSum;
        this.txtImgAddPic = txtImgAddPic;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the XML root's layout parameters are dropped and the view is left
     * unattached.
     */
    @NonNull
    public static ActivityBbsEditorArticleV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBbsEditorArticleV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the parent supply only layout parameters;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_bbs_editor_article_v2, parent, false);
        // A true flag with a null parent reaches addView on null; callers passing true must supply
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so lookup and failure behaviour live only in bind.
        return bind(root);
    }

    @NonNull
    public static ActivityBbsEditorArticleV2Binding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id of the failed lookup survives the break.
        int id;
        // Any null lookup jumps past the return to the throw; the first missing view in this order
        // is the one reported.
        missingId: {
            id = R.id.btn_select_img;
            TextView btnSelectImg = (TextView) rootView.findViewById(id);
            if (btnSelectImg == null) {
                break missingId;
            }

            id = R.id.btn_select_img_group;
            LinearLayout btnSelectImgGroup = (LinearLayout) rootView.findViewById(id);
            if (btnSelectImgGroup == null) {
                break missingId;
            }

            id = R.id.btn_select_img_icon;
            IconFontTextView btnSelectImgIcon = (IconFontTextView) rootView.findViewById(id);
            if (btnSelectImgIcon == null) {
                break missingId;
            }

            id = R.id.et_topic_title;
            EditText etTopicTitle = (EditText) rootView.findViewById(id);
            if (etTopicTitle == null) {
                break missingId;
            }

            id = R.id.img_add_pic_group;
            LinearLayout imgAddPicGroup = (LinearLayout) rootView.findViewById(id);
            if (imgAddPicGroup == null) {
                break missingId;
            }

            id = R.id.img_add_pic_icon;
            IconFontTextView imgAddPicIcon = (IconFontTextView) rootView.findViewById(id);
            if (imgAddPicIcon == null) {
                break missingId;
            }

            id = R.id.img_dismiss;
            TextView imgDismiss = (TextView) rootView.findViewById(id);
            if (imgDismiss == null) {
                break missingId;
            }

            id = R.id.layout_select_group;
            LinearLayout layoutSelectGroup = (LinearLayout) rootView.findViewById(id);
            if (layoutSelectGroup == null) {
                break missingId;
            }

            id = R.id.lyt_message;
            LinearLayout lytMessage = (LinearLayout) rootView.findViewById(id);
            if (lytMessage == null) {
                break missingId;
            }

            id = R.id.recycler_content;
            RecyclerView recyclerContent = (RecyclerView) rootView.findViewById(id);
            if (recyclerContent == null) {
                break missingId;
            }

            id = R.id.rlt_title;
            CardView rltTitle = (CardView) rootView.findViewById(id);
            if (rltTitle == null) {
                break missingId;
            }

            id = R.id.text_num;
            TextView textNum = (TextView) rootView.findViewById(id);
            if (textNum == null) {
                break missingId;
            }

            id = R.id.tv_title_sum;
            TextView tvTitleSum = (TextView) rootView.findViewById(id);
            if (tvTitleSum == null) {
                break missingId;
            }

            id = R.id.txt_img_add_pic;
            TextView txtImgAddPic = (TextView) rootView.findViewById(id);
            if (txtImgAddPic == null) {
                break missingId;
            }

            id = R.id.v_line;
            // No cast is needed here, matching the plain View field.
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new ActivityBbsEditorArticleV2Binding((RelativeLayout) rootView, btnSelectImg,
                    btnSelectImgGroup, btnSelectImgIcon, etTopicTitle, imgAddPicGroup, imgAddPicIcon,
                    imgDismiss, layoutSelectGroup, lytMessage, recyclerContent, rltTitle, textNum,
                    tvTitleSum, txtImgAddPic, vLine);
        }
        // For example, if img_dismiss is missing, six lookups succeed, the seventh breaks with id
        // still set, and getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
