package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.Found.impl.IgetOneString;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSBoardChatRoomViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSBoardHeadViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSContentViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSEmptyViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSRecTitleViewHolder;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSCategory;
import cn.DorteMex.Activity.forum.model.BBSHomePageSource;
import cn.DorteMex.Activity.forum.model.BBSPlateForDB;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.util.Response;
import cn.DorteMex.view.adapter.FootViewAdapter;
import cn.DorteMex.widget.CommonAlertDialog;

//版块首页
public class BBSCategoryAdapter extends FootViewAdapter<BBSHomePageSource> implements
        IgetOneInt, IgetOneString, AdapterClickInterface {

    //防止重复点击
    private boolean unfollowing = false;


    /**
     * Builds the mixed board home list. Each row's BBSCategory type (1 to 8) selects its layout.
     */
    public BBSCategoryAdapter(Activity context, IFootViewAdapter IFootViewAdapter) {
        super(context, IFootViewAdapter);
    }

    @Override
    public void getOneInt(int type) {
        // 999 strips every trailing row of type 6 or 7 and then clears the stored plates. The loop
        // assumes that at least one row of another type remains. If the list is empty, or holds
        // only types 6 and 7, mList.get(-1) throws.
        if (type == 999) {
            // drop trailing rows of type 7 or 6
            while (mList.get(mList.size() - 1).getBbsPlates().getType() == 7 || mList.get(mList.size() - 1).getBbsPlates().getType() == 6) {
                // The removal is notified before the remove call, while the size still includes
                // the row. Both calls use the same last index.
                notifyItemRemoved(mList.size() - 1);
                mList.remove(mList.size()-1 );
            }
            BBSPlateForDB.deleteAllBBSPlateForDB();
        } else if (type == 1001 || type == 1002) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getBbsPlates().getType() == 4 || mList.get(i).getBbsPlates().getType() == 5) {
                    if (type == 1001) {
                        mList.get(i).getBbsPlates().setEditType(1);
                    } else {
                        mList.get(i).getBbsPlates().setEditType(2);
                    }
                }
            }
            replaceData(mList);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BBSBoardHeadViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.bbs_plate_list_head, parent, false), mList.get(0).getBbsPlates().size());
        } else if (viewType == 2) {
            return new BBSRecTitleViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.bbs_rec_title_item, parent, false), 6);
        } else if (viewType == 3) {
            return new BBSBoardChatRoomViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.bbs_chatroom_horizontal_list, parent, false), 1);
        } else if (viewType == 4) {
            return new BBSRecTitleViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.bbs_rec_title_item, parent, false), 3);
        } else if (viewType == 5) {
            return new BBSContentViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.bbs_new_plate_item, parent, false), 1);
        } else if (viewType == 6) {
            return new BBSRecTitleViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.bbs_rec_title_item, parent, false), 4);
        } else if (viewType == 7) {
            return new BBSContentViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.bbs_new_plate_item, parent, false), 2);
        } else if (viewType == 8) {
            return new BBSEmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bbs_no_attention_view, parent, false), 5);
        }
        // A type outside 1 to 8 yields null here.
        return null;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BBSCategory category = mList.get(position).getBbsPlates();
        if (holder instanceof BBSBoardHeadViewHolder) {
            ((BBSBoardHeadViewHolder) holder).bindCategories(category.getBbsNewPlateCategories());
        } else if (holder instanceof BBSRecTitleViewHolder) {
            ((BBSRecTitleViewHolder) holder).bindTitle(category, this);
        } else if (holder instanceof BBSContentViewHolder) {
            ((BBSContentViewHolder) holder).bindContent(category, position, false, this);
        } else if (holder instanceof BBSBoardChatRoomViewHolder) {
            // nothing to bind for the chat room row
        } else if (holder instanceof BBSEmptyViewHolder) {
            ((BBSEmptyViewHolder) holder).bindEmpty(mList.get(0).getBbsPlates().getBbsNewPlateCategories());
        }
    }


    @Override
    public int getContentItemCount() {
        return mList.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        return mList.get(position).getBbsPlates().getType();
    }

    private void unfollowPlate(final int position) {
        String userId = MyCenterUtil.getUserId();
        // With no logged-in user, the guard flag is released so that a later confirm can retry.
        if (TextUtils.isEmpty(userId)) {
            unfollowing = false;
            return;
        }
        // This position was captured when the dialog opened. If rows shift before the response
        // arrives, it may point at a different row.
        String plateId = "" + mList.get(position).getBbsPlates().getId();
        new BBSDao(mContext).cancelFollowPlate(userId, plateId, new Iresponse() {
            @Override
            public void getRes(Response response) {
               if (response.isSuccessful()){
                   // The guard is reset only when a response arrives, so concurrent unfollows are
                   // blocked until then.
                   unfollowing = false;
                   mList.remove(position);
                   notifyItemRemoved(position);
                   notifyItemRangeChanged(position, getItemCount());
                   // If row 1 is type 2, an extra row sits at the top, so the checks are shifted
                   // by two. Size 4, or a row 4 whose type is not 5, means no followed plates
                   // remain, and the type 8 empty row is inserted.
                   if (mList.size() >= 3 && (mList.get(1) != null && mList.get(1).getBbsPlates()!=null&&mList.get(1).getBbsPlates().getType() == 2)) {
                       if (mList.size() == 4 || (mList.size() > 4 && mList.get(4) != null&&(mList.get(4).getBbsPlates()!=null&&mList.get(4).getBbsPlates().getType() != 5))) {
                           mList.add(position, new BBSHomePageSource(1,new BBSCategory(8, 1, "空")));
                           notifyItemInserted(position);
                           notifyItemRangeChanged(position, getItemCount());
                           // Turns off edit mode on the row above the inserted empty row. This
                           // assumes position is at least 1, which holds because row 0 is the
                           // header.
                           mList.get(position - 1).getBbsPlates().setEditType(0);
                           notifyItemChanged(position - 1);
                       }
                   } else {
                       // Without the extra top row, size 2, or a row 2 whose type is not 5, means
                       // the followed section is now empty.
                       if (mList.size() == 2 || (mList.size() > 2 && mList.get(2) != null&&(mList.get(2).getBbsPlates()!=null&&mList.get(2).getBbsPlates().getType() != 5))) {
                           mList.add(position, new BBSHomePageSource(1,new BBSCategory(8, 1, "空")));
                           notifyItemInserted(position);
                           notifyItemRangeChanged(position, getItemCount());
                           mList.get(position - 1).getBbsPlates().setEditType(0);
                           notifyItemChanged(position - 1);
                       }
                   }
               }else {
                   // Reuses error() so that a failed response also releases the guard.
                   error();
               }
            }

            @Override
            public void error() {
                unfollowing = false;
            }
        });
    }

    @Override
    public void getOneString(String id) {
        // The string received here is the row position, not a plate id. A non-numeric string
        // throws NumberFormatException.
        showUnfollowDialog(Integer.valueOf(id));
    }

    private void showUnfollowDialog(final int position) {
        Dialog dialog = new CommonAlertDialog.Builder(mContext).setContent("\n 不关注该版块了么 \n")
                .setLeftText("继续关注").setRightText("不关注了")
                .setOnRightConfirmListener((CommonAlertDialog.OnRightConfirmListener) dialog1 -> {
                    dialog1.dismiss();
                    // Confirms made while an unfollow is in flight are ignored. The flag is
                    // cleared in unfollowPlate's callbacks.
                    if (unfollowing) {
                        return;
                    }
                    unfollowing = true;
                    unfollowPlate(position);
                }).setOnLeftCancelListener((CommonAlertDialog.OnLeftCancelListener) dialog12 -> dialog12.dismiss()).create();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    @Override
    public void refreshItem(final int position) {

        // The notification is delayed 300 ms. The Handler binds to the calling thread's looper.
        new Handler().postDelayed(() -> notifyItemChanged(position), 300);
    }
}
