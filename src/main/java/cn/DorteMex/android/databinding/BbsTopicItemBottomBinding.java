/*
 * Gives typed access to the twelve named children of the bbs_topic_item_bottom layout, which sit
 * under a RelativeLayout root. The children include text views, LinearLayout containers, a
 * LottieAnimationView and a SmallBangView. Callers either inflate the layout or pass an existing
 * root to bind. bind resolves every child before it calls the private constructor, so a binding
 * either exists with all of its fields set or bind throws, naming the first ID it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

import xyz.bribeto.library.bang.SmallBangView;

public final class BbsTopicItemBottomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView delete;

    @NonNull
    public final TextView editor;

    @NonNull
    public final IconFontTextView iftvReply;

    @NonNull
    public final LottieAnimationView iftvZan;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llReply;

    @NonNull
    public final LinearLayout lytCar;

    @NonNull
    public final SmallBangView sbvLike;

    @NonNull
    public final TextView tvReplyNum;

    @NonNull
    public final TextView tvViewCount;

    @NonNull
    public final TextView tvVoteCount;

    @NonNull
    public final TextView txtCarName;

    private BbsTopicItemBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView delete,
            @NonNull TextView editor, @NonNull IconFontTextView iftvReply,
            @NonNull LottieAnimationView iftvZan, @NonNull LinearLayout llLike,
            @NonNull LinearLayout llReply, @NonNull LinearLayout lytCar,
            @NonNull SmallBangView sbvLike, @NonNull TextView tvReplyNum,
            @NonNull TextView tvViewCount, @NonNull TextView tvVoteCount,
            @NonNull TextView txtCarName) {
        this.rootView = rootView;
        this.delete = delete;
        this.editor = editor;
        this.iftvReply = iftvReply;
        this.iftvZan = iftvZan;
        this.llLike = llLike;
        this.llReply = llReply;
        this.lytCar = lytCar;
        this.sbvLike = sbvLike;
        this.tvReplyNum = tvReplyNum;
        this.tvViewCount = tvViewCount;
        this.tvVoteCount = tvVoteCount;
        this.txtCarName = txtCarName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsTopicItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no layout params until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsTopicItemBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater only so it can create matching layout params.
        // Attaching happens separately through addView, which throws a NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.bbs_topic_item_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsTopicItemBottomBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress. When a lookup returns null, the break
        // jumps past the return to the error path, which reads id to name the missing view. The
        // lookups run in order from delete to txt_car_name.
        missingId: {
            id = R.id.delete;
            TextView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.editor;
            TextView editor = rootView.findViewById(id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.iftv_reply;
            IconFontTextView iftvReply = rootView.findViewById(id);
            if (iftvReply == null) {
                break missingId;
            }

            id = R.id.iftv_zan;
            // findViewById's generic result is cast on assignment, so if the layout declares
            // iftv_zan as something other than a LottieAnimationView, bind fails here with a
            // ClassCastException.
            LottieAnimationView iftvZan = rootView.findViewById(id);
            if (iftvZan == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = rootView.findViewById(id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_reply;
            LinearLayout llReply = rootView.findViewById(id);
            if (llReply == null) {
                break missingId;
            }

            id = R.id.lyt_car;
            LinearLayout lytCar = rootView.findViewById(id);
            if (lytCar == null) {
                break missingId;
            }

            id = R.id.sbv_like;
            // The same rule applies to this custom view type: the widget in the layout must be a
            // SmallBangView or a subclass of it.
            SmallBangView sbvLike = rootView.findViewById(id);
            if (sbvLike == null) {
                break missingId;
            }

            id = R.id.tv_reply_num;
            TextView tvReplyNum = rootView.findViewById(id);
            if (tvReplyNum == null) {
                break missingId;
            }

            id = R.id.tv_view_count;
            TextView tvViewCount = rootView.findViewById(id);
            if (tvViewCount == null) {
                break missingId;
            }

            id = R.id.tv_vote_count;
            TextView tvVoteCount = rootView.findViewById(id);
            if (tvVoteCount == null) {
                break missingId;
            }

            id = R.id.txt_car_name;
            TextView txtCarName = rootView.findViewById(id);
            if (txtCarName == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a root of another type
            // fails with a ClassCastException and not with the missing-view exception.
            return new BbsTopicItemBottomBinding((RelativeLayout) rootView, delete, editor,
                    iftvReply, iftvZan, llLike, llReply, lytCar, sbvLike, tvReplyNum, tvViewCount,
                    tvVoteCount, txtCarName);
        }
        // getResourceName converts the numeric ID into a name such as package:id/editor for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
