/*
 * Gives typed access to the views of a list-item layout: a LinearLayout root and the required
 * children inside it. The inflate overloads create the layout and hand its root to bind, which
 * performs twenty ID lookups in a fixed order and builds the binding only when every one succeeds.
 * A missing child aborts with a NullPointerException naming the first absent ID, so a layout that
 * drops or renames an ID fails at bind time instead of later when a field is read. Instances are
 * immutable and every field is non-null once bind returns.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ListitemTopicCircleInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView iconCarCircleAdd;

    @NonNull
    public final ImageView imgCarCircle;

    @NonNull
    public final ImageView imgHotChatOne;

    @NonNull
    public final ImageView imgHotChatThree;

    @NonNull
    public final ImageView imgHotChatTwo;

    /**
     * Not a child lookup: bind stores the root view itself here, so this field and getRoot return
     * the same object.
     */
    @NonNull
    public final LinearLayout itemCircleInfo;

    @NonNull
    public final LinearLayout layoutCarCircleAdd;

    @NonNull
    public final LinearLayout layoutCarCircleGroup;

    /**
     * The only ConstraintLayout among the children; bind casts the found view to this type, so the
     * ID must sit on a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layoutCircleInfo;

    @NonNull
    public final LinearLayout layoutHotChatGroup;

    @NonNull
    public final TextView tvCarCircle;

    @NonNull
    public final TextView tvCarCircleAct;

    @NonNull
    public final TuhuRegularTextView tvCarCircleActNum;

    @NonNull
    public final TextView tvCarCircleAdd;

    @NonNull
    public final TuhuRegularTextView tvCarCircleAddOne;

    @NonNull
    public final TuhuRegularTextView tvCarCircleCertificationNum;

    @NonNull
    public final TextView tvCarCircleCertificationOwner;

    @NonNull
    public final TextView tvCarCircleName;

    @NonNull
    public final TextView tvCarCircleUpdate;

    @NonNull
    public final TextView tvCircleChatMore;

    @NonNull
    public final TextView tvHotChatNum;

    /**
     * Private so instances come only from bind, which passes a non-null view for every argument.
     */
    private ListitemTopicCircleInfoLayoutBinding(@NonNull LinearLayout rootView,
                                                 @NonNull IconFontTextView iconCarCircleAdd, @NonNull ImageView imgCarCircle,
                                                 @NonNull ImageView imgHotChatOne, @NonNull ImageView imgHotChatThree,
                                                 @NonNull ImageView imgHotChatTwo, @NonNull LinearLayout itemCircleInfo,
                                                 @NonNull LinearLayout layoutCarCircleAdd, @NonNull LinearLayout layoutCarCircleGroup,
                                                 @NonNull ConstraintLayout layoutCircleInfo, @NonNull LinearLayout layoutHotChatGroup,
                                                 @NonNull TextView tvCarCircle, @NonNull TextView tvCarCircleAct,
                                                 @NonNull TuhuRegularTextView tvCarCircleActNum, @NonNull TextView tvCarCircleAdd,
                                                 @NonNull TuhuRegularTextView tvCarCircleAddOne,
                                                 @NonNull TuhuRegularTextView tvCarCircleCertificationNum,
                                                 @NonNull TextView tvCarCircleCertificationOwner, @NonNull TextView tvCarCircleName,
                                                 @NonNull TextView tvCarCircleUpdate, @NonNull TextView tvCircleChatMore,
                                                 @NonNull TextView tvHotChatNum) {
        this.rootView = rootView;
        this.iconCarCircleAdd = iconCarCircleAdd;
        this.imgCarCircle = imgCarCircle;
        this.imgHotChatOne = imgHotChatOne;
        this.imgHotChatThree = imgHotChatThree;
        this.imgHotChatTwo = imgHotChatTwo;
        this.itemCircleInfo = itemCircleInfo;
        this.layoutCarCircleAdd = layoutCarCircleAdd;
        this.layoutCarCircleGroup = layoutCarCircleGroup;
        this.layoutCircleInfo = layoutCircleInfo;
        this.layoutHotChatGroup = layoutHotChatGroup;
        this.tvCarCircle = tvCarCircle;
        this.tvCarCircleAct = tvCarCircleAct;
        this.tvCarCircleActNum = tvCarCircleActNum;
        this.tvCarCircleAdd = tvCarCircleAdd;
        this.tvCarCircleAddOne = tvCarCircleAddOne;
        this.tvCarCircleCertificationNum = tvCarCircleCertificationNum;
        this.tvCarCircleCertificationOwner = tvCarCircleCertificationOwner;
        this.tvCarCircleName = tvCarCircleName;
        this.tvCarCircleUpdate = tvCarCircleUpdate;
        this.tvCircleChatMore = tvCircleChatMore;
        this.tvHotChatNum = tvHotChatNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemTopicCircleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemTopicCircleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached by the addView call
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_topic_circle_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView and returns a binding, or throws if any child is
     * absent.
     */
    @NonNull
    public static ListitemTopicCircleInfoLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a failed check it names the missing
        // view. Example: if img_hot_chat_three is absent, the checks for icon_car_circle_add,
        // img_car_circle and img_hot_chat_one pass, id is set to img_hot_chat_three, the break
        // skips all later lookups, and the message names that ID.
        int id;
        // Any failed check breaks out of this labeled block; the return inside is the only normal
        // exit, so reaching the code after the block always means a view was missing.
        missingId: {
            id = R.id.icon_car_circle_add;
            // findViewById searches rootView and its descendants; assigning the result to the
            // declared type casts it, so a view with this ID but another class throws
            // ClassCastException instead of being reported as missing.
            IconFontTextView iconCarCircleAdd = rootView.findViewById(R.id.icon_car_circle_add);
            if (iconCarCircleAdd == null) {
                break missingId;
            }

            id = R.id.img_car_circle;
            ImageView imgCarCircle = rootView.findViewById(R.id.img_car_circle);
            if (imgCarCircle == null) {
                break missingId;
            }

            id = R.id.img_hot_chat_one;
            ImageView imgHotChatOne = rootView.findViewById(R.id.img_hot_chat_one);
            if (imgHotChatOne == null) {
                break missingId;
            }

            id = R.id.img_hot_chat_three;
            ImageView imgHotChatThree = rootView.findViewById(R.id.img_hot_chat_three);
            if (imgHotChatThree == null) {
                break missingId;
            }

            id = R.id.img_hot_chat_two;
            ImageView imgHotChatTwo = rootView.findViewById(R.id.img_hot_chat_two);
            if (imgHotChatTwo == null) {
                break missingId;
            }

            // No lookup and no change to id here; the cast throws ClassCastException if the layout
            // root is not a LinearLayout.
            LinearLayout itemCircleInfo = (LinearLayout) rootView;

            id = R.id.layout_car_circle_add;
            LinearLayout layoutCarCircleAdd = rootView.findViewById(R.id.layout_car_circle_add);
            if (layoutCarCircleAdd == null) {
                break missingId;
            }

            id = R.id.layout_car_circle_group;
            LinearLayout layoutCarCircleGroup = rootView.findViewById(R.id.layout_car_circle_group);
            if (layoutCarCircleGroup == null) {
                break missingId;
            }

            id = R.id.layout_circle_info;
            ConstraintLayout layoutCircleInfo = rootView.findViewById(R.id.layout_circle_info);
            if (layoutCircleInfo == null) {
                break missingId;
            }

            id = R.id.layout_hot_chat_group;
            LinearLayout layoutHotChatGroup = rootView.findViewById(R.id.layout_hot_chat_group);
            if (layoutHotChatGroup == null) {
                break missingId;
            }

            id = R.id.tv_car_circle;
            TextView tvCarCircle = rootView.findViewById(R.id.tv_car_circle);
            if (tvCarCircle == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_act;
            TextView tvCarCircleAct = rootView.findViewById(R.id.tv_car_circle_act);
            if (tvCarCircleAct == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_act_num;
            // The declared type of this and the other two number fields is TuhuRegularTextView, so
            // those IDs must be on views of that class for the implicit cast to succeed.
            TuhuRegularTextView tvCarCircleActNum = rootView.findViewById(R.id.tv_car_circle_act_num);
            if (tvCarCircleActNum == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_add;
            TextView tvCarCircleAdd = rootView.findViewById(R.id.tv_car_circle_add);
            if (tvCarCircleAdd == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_add_one;
            TuhuRegularTextView tvCarCircleAddOne = rootView.findViewById(R.id.tv_car_circle_add_one);
            if (tvCarCircleAddOne == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_certification_num;
            TuhuRegularTextView tvCarCircleCertificationNum = rootView.findViewById(R.id.tv_car_circle_certification_num);
            if (tvCarCircleCertificationNum == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_certification_owner;
            TextView tvCarCircleCertificationOwner = rootView.findViewById(R.id.tv_car_circle_certification_owner);
            if (tvCarCircleCertificationOwner == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_name;
            TextView tvCarCircleName = rootView.findViewById(R.id.tv_car_circle_name);
            if (tvCarCircleName == null) {
                break missingId;
            }

            id = R.id.tv_car_circle_update;
            TextView tvCarCircleUpdate = rootView.findViewById(R.id.tv_car_circle_update);
            if (tvCarCircleUpdate == null) {
                break missingId;
            }

            id = R.id.tv_circle_chat_more;
            TextView tvCircleChatMore = rootView.findViewById(R.id.tv_circle_chat_more);
            if (tvCircleChatMore == null) {
                break missingId;
            }

            // Last lookup; passing this check means all twenty children were found.
            id = R.id.tv_hot_chat_num;
            TextView tvHotChatNum = rootView.findViewById(R.id.tv_hot_chat_num);
            if (tvHotChatNum == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded, so no argument passed here is null.
            return new ListitemTopicCircleInfoLayoutBinding((LinearLayout) rootView,
                    iconCarCircleAdd, imgCarCircle, imgHotChatOne, imgHotChatThree, imgHotChatTwo,
                    itemCircleInfo, layoutCarCircleAdd, layoutCarCircleGroup, layoutCircleInfo,
                    layoutHotChatGroup, tvCarCircle, tvCarCircleAct, tvCarCircleActNum, tvCarCircleAdd,
                    tvCarCircleAddOne, tvCarCircleCertificationNum, tvCarCircleCertificationOwner,
                    tvCarCircleName, tvCarCircleUpdate, tvCircleChatMore, tvHotChatNum);
        }
        // getResourceName turns the integer ID into its readable package:type/entry name for the
        // message; id here is always the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
