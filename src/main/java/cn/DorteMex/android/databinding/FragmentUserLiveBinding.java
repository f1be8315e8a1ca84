/*
 * Holds typed references to the views of the fragment_user_live layout, so callers reach them as
 * fields instead of repeating lookups. Both inflate overloads lead into bind. bind looks up each
 * required id under the root in a fixed order, then either builds an instance through the private
 * constructor or throws an exception naming the first id it could not find. The included
 * liveroom_wait view is wrapped in its own LayoutRoomStatusBinding, and lytParent is the root
 * itself rather than a found child. Once built, an instance only holds the references it was
 * given.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.live.view.BasePriseView;
import cn.DorteMex.Activity.live.view.LivePlayerView;
import cn.DorteMex.Activity.live.view.MyDanmuView;
import cn.DorteMex.Activity.live.view.MyGoodsView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;

/**
 * Instances exist only through bind, so every public field refers to a view that was present when
 * the binding was made.
 */
public final class FragmentUserLiveBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to RelativeLayout; bind throws ClassCastException for any
     * other root type. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bbsLiveComments;

    @NonNull
    public final ImageView bbsLiveKefu;

    @NonNull
    public final ImageView bbsLiveProductList;

    @NonNull
    public final ImageView bbsLiveShare;

    @NonNull
    public final ImageView bbsLiveZan;

    @NonNull
    public final Button btn;

    @NonNull
    public final Button btn1;

    @NonNull
    public final Button btn2;

    @NonNull
    public final CircularImage imgAuthor;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final IconFontTextView imgClose;

    @NonNull
    public final BasePriseView likeView;

    /**
     * Nested binding for the included liveroom_wait layout, made by LayoutRoomStatusBinding.bind
     * on the view found under that id; the included layout's children are reached through this
     * object, not as fields here.
     */
    @NonNull
    public final LayoutRoomStatusBinding liveroomWait;

    /**
     * Same object as rootView, because bind assigns the cast root instead of searching for an id.
     */
    @NonNull
    public final RelativeLayout lytParent;

    @NonNull
    public final RelativeLayout lytProgress;

    @NonNull
    public final MyDanmuView myDanmuView;

    /**
     * Written with its full name because this IconFontTextView comes from a different package than
     * the imported one used for imgClose.
     */
    @NonNull
    public final com.core.android.widget.iconfont.IconFontTextView playBtn;

    @NonNull
    public final LivePlayerView playerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlytHeadMessage;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView txtAuthor;

    @NonNull
    public final TextView txtGood;

    @NonNull
    public final TextView txtLiveLikeNum;

    @NonNull
    public final TextView txtLiveNum;

    @NonNull
    public final TextView txtPlayBack;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final MyGoodsView viewGood;

    /**
     * Private, so bind is the only way to create an instance; it stores each argument unchanged
     * and checks nothing, relying on bind having rejected nulls.
     */
    private FragmentUserLiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView bbsLiveComments,
            @NonNull ImageView bbsLiveKefu, @NonNull ImageView bbsLiveProductList, @NonNull ImageView bbsLiveShare,
            @NonNull ImageView bbsLiveZan, @NonNull Button btn, @NonNull Button btn1, @NonNull Button btn2,
            @NonNull CircularImage imgAuthor, @NonNull ImageView imgBack, @NonNull IconFontTextView imgClose,
            @NonNull BasePriseView likeView, @NonNull LayoutRoomStatusBinding liveroomWait,
            @NonNull RelativeLayout lytParent, @NonNull RelativeLayout lytProgress, @NonNull MyDanmuView myDanmuView,
            @NonNull com.core.android.widget.iconfont.IconFontTextView playBtn, @NonNull LivePlayerView playerView,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlytHeadMessage, @NonNull SeekBar seekbar,
            @NonNull TextView txtAuthor, @NonNull TextView txtGood, @NonNull TextView txtLiveLikeNum,
            @NonNull TextView txtLiveNum, @NonNull TextView txtPlayBack, @NonNull TextView txtTime,
            @NonNull MyGoodsView viewGood) {
        this.rootView = rootView;
        this.bbsLiveComments = bbsLiveComments;
        this.bbsLiveKefu = bbsLiveKefu;
        this.bbsLiveProductList = bbsLiveProductList;
        this.bbsLiveShare = bbsLiveShare;
        this.bbsLiveZan = bbsLiveZan;
        this.btn = btn;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.imgAuthor = imgAuthor;
        this.imgBack = imgBack;
        this.imgClose = imgClose;
        this.likeView = likeView;
        this.liveroomWait = liveroomWait;
        this.lytParent = lytParent;
        this.lytProgress = lytProgress;
        this.myDanmuView = myDanmuView;
        this.playBtn = playBtn;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.rlytHeadMessage = rlytHeadMessage;
        this.seekbar = seekbar;
        this.txtAuthor = txtAuthor;
        this.txtGood = txtGood;
        this.txtLiveLikeNum = txtLiveLikeNum;
        this.txtLiveNum = txtLiveNum;
        this.txtPlayBack = txtPlayBack;
        this.txtTime = txtTime;
        this.viewGood = viewGood;
    }

    /**
     * Returns the same RelativeLayout object that is also exposed as lytParent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static FragmentUserLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static FragmentUserLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type, while the actual adding is left to the step below.
        View root = inflater.inflate(R.layout.fragment_user_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view makes bind throw, so a layout edit that drops one of these ids fails here
        // rather than later, when the field is used.
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each id in field order. A found view of the wrong
     * class fails with ClassCastException at the assignment, while an absent one breaks out to the
     * throw.
     */
    @NonNull
    public static FragmentUserLiveBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        // Breaking out of this labeled block skips the return, so control reaches the exception
        // only when some lookup came back null; id then still holds that lookup's value.
        missingId:
        {
            id = R.id.bbs_live_comments;
            TextView bbsLiveComments = rootView.findViewById(id);
            if (bbsLiveComments == null) {
                break missingId;
            }

            id = R.id.bbs_live_kefu;
            ImageView bbsLiveKefu = rootView.findViewById(id);
            if (bbsLiveKefu == null) {
                break missingId;
            }

            id = R.id.bbs_live_productList;
            ImageView bbsLiveProductList = rootView.findViewById(id);
            if (bbsLiveProductList == null) {
                break missingId;
            }

            id = R.id.bbs_live_share;
            ImageView bbsLiveShare = rootView.findViewById(id);
            if (bbsLiveShare == null) {
                break missingId;
            }

            id = R.id.bbs_live_zan;
            ImageView bbsLiveZan = rootView.findViewById(id);
            if (bbsLiveZan == null) {
                break missingId;
            }

            id = R.id.btn;
            Button btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.btn1;
            Button btn1 = rootView.findViewById(id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            Button btn2 = rootView.findViewById(id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.img_author;
            CircularImage imgAuthor = rootView.findViewById(id);
            if (imgAuthor == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_close;
            IconFontTextView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.likeView;
            BasePriseView likeView = rootView.findViewById(id);
            if (likeView == null) {
                break missingId;
            }

            // Found as a plain View because it is the root of an included layout; it is then
            // handed whole to the nested binding.
            id = R.id.liveroom_wait;
            View liveroomWait = rootView.findViewById(id);
            if (liveroomWait == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind gets an existing view.
            LayoutRoomStatusBinding binding_liveroomWait = LayoutRoomStatusBinding.bind(liveroomWait);

            // No lookup and no null check here: the root itself serves as lytParent, which
            // requires the root to be a RelativeLayout.
            RelativeLayout lytParent = (RelativeLayout) rootView;

            id = R.id.lyt_progress;
            RelativeLayout lytProgress = rootView.findViewById(id);
            if (lytProgress == null) {
                break missingId;
            }

            id = R.id.myDanmuView;
            MyDanmuView myDanmuView = rootView.findViewById(id);
            if (myDanmuView == null) {
                break missingId;
            }

            id = R.id.play_btn;
            com.core.android.widget.iconfont.IconFontTextView playBtn = rootView.findViewById(id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.playerView;
            LivePlayerView playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlyt_head_message;
            RelativeLayout rlytHeadMessage = rootView.findViewById(id);
            if (rlytHeadMessage == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = rootView.findViewById(id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.txt_author;
            TextView txtAuthor = rootView.findViewById(id);
            if (txtAuthor == null) {
                break missingId;
            }

            id = R.id.txt_good;
            TextView txtGood = rootView.findViewById(id);
            if (txtGood == null) {
                break missingId;
            }

            id = R.id.txt_live_like_num;
            TextView txtLiveLikeNum = rootView.findViewById(id);
            if (txtLiveLikeNum == null) {
                break missingId;
            }

            id = R.id.txt_live_num;
            TextView txtLiveNum = rootView.findViewById(id);
            if (txtLiveNum == null) {
                break missingId;
            }

            id = R.id.txt_play_back;
            TextView txtPlayBack = rootView.findViewById(id);
            if (txtPlayBack == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView txtTime = rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.view_good;
            MyGoodsView viewGood = rootView.findViewById(id);
            if (viewGood == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument; it is the same object already held
            // as lytParent.
            return new FragmentUserLiveBinding((RelativeLayout) rootView, bbsLiveComments, bbsLiveKefu,
                    bbsLiveProductList, bbsLiveShare, bbsLiveZan, btn, btn1, btn2, imgAuthor, imgBack, imgClose,
                    likeView, binding_liveroomWait, lytParent, lytProgress, myDanmuView, playBtn, playerView,
                    recyclerView, rlytHeadMessage, seekbar, txtAuthor, txtGood, txtLiveLikeNum, txtLiveNum,
                    txtPlayBack, txtTime, viewGood);
        }
        // Turns the numeric id into its resource name. For example, when txt_good and txt_time are
        // both absent, only the txt_good lookup has run, so txt_good is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name, so a broken layout surfaces as a crash at bind
        // time rather than as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
