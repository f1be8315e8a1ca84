/*
 * Binds the twenty views of the screenshot feedback edit layout to typed fields, including the
 * project types IconFontTextView, ClearEditText and TagFlowLayout. Either inflate overload builds
 * the tree from R.layout.screenshot_feedback_edit_layout and passes it to bind. bind finds each
 * child by ID in a fixed order, stops at the first one absent and throws an exception naming it.
 * Three image slots are bound as separate sets of fields, each an ImageView, its RelativeLayout
 * and a screenshotCancle icon.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;

public final class ScreenshotFeedbackEditLayoutBinding implements ViewBinding {

    /**
     * bind casts its argument to LinearLayout, so the layout's root element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView back;

    /**
     * Two separate text inputs are bound here: feedbackEt as a plain EditText and screenshotEdit
     * as ClearEditText, each with its own ID.
     */
    @NonNull
    public final EditText feedbackEt;

    @NonNull
    public final TextView feedbackEtNum;

    @NonNull
    public final IconFontTextView screenSelectPhoto;

    @NonNull
    public final TextView screenSelectPhotoCount;

    @NonNull
    public final RelativeLayout screenSelectPhotoLayout;

    @NonNull
    public final IconFontTextView screenshotCancle1;

    @NonNull
    public final IconFontTextView screenshotCancle2;

    @NonNull
    public final IconFontTextView screenshotCancle3;

    @NonNull
    public final ClearEditText screenshotEdit;

    /**
     * The image slot fields share a numeric suffix: screenshotImg1, screenshotImg1Layout and
     * screenshotCancle1 carry 1, and slots 2 and 3 follow the same pattern.
     */
    @NonNull
    public final ImageView screenshotImg1;

    @NonNull
    public final RelativeLayout screenshotImg1Layout;

    @NonNull
    public final ImageView screenshotImg2;

    @NonNull
    public final RelativeLayout screenshotImg2Layout;

    @NonNull
    public final ImageView screenshotImg3;

    @NonNull
    public final RelativeLayout screenshotImg3Layout;

    @NonNull
    public final TextView screenshotTellText;

    @NonNull
    public final TextView submit;

    /**
     * Its lookup only succeeds as an assignment if the view with ID tag_fl_screen is a
     * TagFlowLayout or a subclass of it.
     */
    @NonNull
    public final TagFlowLayout tagFlScreen;

    @NonNull
    public final TextView title;

    /**
     * Private; instances come only from bind, after every lookup has returned non-null.
     */
    private ScreenshotFeedbackEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView back, @NonNull EditText feedbackEt, @NonNull TextView feedbackEtNum, @NonNull IconFontTextView screenSelectPhoto, @NonNull TextView screenSelectPhotoCount, @NonNull RelativeLayout screenSelectPhotoLayout, @NonNull IconFontTextView screenshotCancle1, @NonNull IconFontTextView screenshotCancle2, @NonNull IconFontTextView screenshotCancle3, @NonNull ClearEditText screenshotEdit, @NonNull ImageView screenshotImg1, @NonNull RelativeLayout screenshotImg1Layout, @NonNull ImageView screenshotImg2, @NonNull RelativeLayout screenshotImg2Layout, @NonNull ImageView screenshotImg3, @NonNull RelativeLayout screenshotImg3Layout, @NonNull TextView screenshotTellText, @NonNull TextView submit, @NonNull TagFlowLayout tagFlScreen, @NonNull TextView title){
        this.rootView = rootView;
        this.back = back;
        this.feedbackEt = feedbackEt;
        this.feedbackEtNum = feedbackEtNum;
        this.screenSelectPhoto = screenSelectPhoto;
        this.screenSelectPhotoCount = screenSelectPhotoCount;
        this.screenSelectPhotoLayout = screenSelectPhotoLayout;
        this.screenshotCancle1 = screenshotCancle1;
        this.screenshotCancle2 = screenshotCancle2;
        this.screenshotCancle3 = screenshotCancle3;
        this.screenshotEdit = screenshotEdit;
        this.screenshotImg1 = screenshotImg1;
        this.screenshotImg1Layout = screenshotImg1Layout;
        this.screenshotImg2 = screenshotImg2;
        this.screenshotImg2Layout = screenshotImg2Layout;
        this.screenshotImg3 = screenshotImg3;
        this.screenshotImg3Layout = screenshotImg3Layout;
        this.screenshotTellText = screenshotTellText;
        this.submit = submit;
        this.tagFlScreen = tagFlScreen;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot(){
        // Returns the LinearLayout passed to bind, which ViewBinding requires as the tree's top.
        return rootView;
    }

    @NonNull
    public static ScreenshotFeedbackEditLayoutBinding inflate(@NonNull LayoutInflater inflater){
        // No parent is given, so no parent LayoutParams are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenshotFeedbackEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // The parent supplies LayoutParams only; attach is always false, so the layout root is
        // returned and attached by hand when asked. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.screenshot_feedback_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenshotFeedbackEditLayoutBinding bind(@NonNull View rootView){
        // Kept outside the labeled block so that after a break it still holds the ID that failed.
        int id;
        // Twenty lookups run in order from back to title; the first null ends the block, so the
        // views after it are never looked up.
        missingId: {
            id = R.id.back;
            // findChildViewById is generic, so the cast to IconFontTextView happens on this
            // assignment and a view of another class throws ClassCastException rather than
            // breaking to the error path.
            IconFontTextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.feedback_et;
            EditText feedbackEt = ViewBindings.findChildViewById(rootView, id);
            if (feedbackEt == null) {
                break missingId;
            }

            id = R.id.feedback_et_num;
            TextView feedbackEtNum = ViewBindings.findChildViewById(rootView, id);
            if (feedbackEtNum == null) {
                break missingId;
            }

            id = R.id.screen_select_photo;
            IconFontTextView screenSelectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (screenSelectPhoto == null) {
                break missingId;
            }

            id = R.id.screen_select_photo_count;
            TextView screenSelectPhotoCount = ViewBindings.findChildViewById(rootView, id);
            if (screenSelectPhotoCount == null) {
                break missingId;
            }

            id = R.id.screen_select_photo_layout;
            RelativeLayout screenSelectPhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenSelectPhotoLayout == null) {
                break missingId;
            }

            id = R.id.screenshot_cancle1;
            IconFontTextView screenshotCancle1 = ViewBindings.findChildViewById(rootView, id);
            if (screenshotCancle1 == null) {
                break missingId;
            }

            id = R.id.screenshot_cancle2;
            IconFontTextView screenshotCancle2 = ViewBindings.findChildViewById(rootView, id);
            if (screenshotCancle2 == null) {
                break missingId;
            }

            id = R.id.screenshot_cancle3;
            IconFontTextView screenshotCancle3 = ViewBindings.findChildViewById(rootView, id);
            if (screenshotCancle3 == null) {
                break missingId;
            }

            id = R.id.screenshot_edit;
            // ClearEditText is a project type; as with the other custom views, the view with ID
            // screenshot_edit must be an instance of it.
            ClearEditText screenshotEdit = ViewBindings.findChildViewById(rootView, id);
            if (screenshotEdit == null) {
                break missingId;
            }

            id = R.id.screenshot_img1;
            ImageView screenshotImg1 = ViewBindings.findChildViewById(rootView, id);
            if (screenshotImg1 == null) {
                break missingId;
            }

            id = R.id.screenshot_img1_layout;
            RelativeLayout screenshotImg1Layout = ViewBindings.findChildViewById(rootView, id);
            if (screenshotImg1Layout == null) {
                break missingId;
            }

            id = R.id.screenshot_img2;
            ImageView screenshotImg2 = ViewBindings.findChildViewById(rootView, id);
            if (screenshotImg2 == null) {
                break missingId;
            }

            id = R.id.screenshot_img2_layout;
            RelativeLayout screenshotImg2Layout = ViewBindings.findChildViewById(rootView, id);
            if (screenshotImg2Layout == null) {
                break missingId;
            }

            id = R.id.screenshot_img3;
            ImageView screenshotImg3 = ViewBindings.findChildViewById(rootView, id);
            if (screenshotImg3 == null) {
                break missingId;
            }

            id = R.id.screenshot_img3_layout;
            RelativeLayout screenshotImg3Layout = ViewBindings.findChildViewById(rootView, id);
            if (screenshotImg3Layout == null) {
                break missingId;
            }

            id = R.id.screenshot_tell_text;
            TextView screenshotTellText = ViewBindings.findChildViewById(rootView, id);
            if (screenshotTellText == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.tag_fl_screen;
            TagFlowLayout tagFlScreen = ViewBindings.findChildViewById(rootView, id);
            if (tagFlScreen == null) {
                break missingId;
            }

            // Unlike the other lookups, this ID comes from xcrash.lib.R.id_2 rather than
            // R.id. The title view in the layout must carry that same ID, or this lookup
            // reports it as missing.
            id = xcrash.lib.R.id.title;
            // This is the last lookup, so a missing title still means the other nineteen views
            // were found first.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed; the root cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ScreenshotFeedbackEditLayoutBinding((LinearLayout) rootView, back, feedbackEt,
                    feedbackEtNum, screenSelectPhoto, screenSelectPhotoCount,
                    screenSelectPhotoLayout, screenshotCancle1, screenshotCancle2, screenshotCancle3,
                    screenshotEdit, screenshotImg1, screenshotImg1Layout, screenshotImg2,
                    screenshotImg2Layout, screenshotImg3, screenshotImg3Layout, screenshotTellText,
                    submit, tagFlScreen, title);
        }
        // Example: if screenshot_img2_layout is absent, id holds R.id.screenshot_img2_layout at
        // the break and getResourceName yields text such as <package>:id/screenshot_img2_layout.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception makes a layout that lacks any bound view fail at bind time instead of at
        // first use of the missing field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
