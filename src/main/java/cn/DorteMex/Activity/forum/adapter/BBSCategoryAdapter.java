/*
 * Drives the forum board home page in a RecyclerView whose rows each wrap a BBSPlate, and whose
 * plate type picks the holder. Title and content holders receive this adapter, which offers three
 * callbacks: getOneInt takes numeric codes that trim trailing rows or switch the edit state of
 * rows, and onStringResult takes a row position as text and opens an unfollow confirmation.
 * Confirming runs unfollowPlate, which sends the request through BBSDao and, on success, removes
 * the row and may insert a type-8 empty row. The unfollowing flag spans from the confirm tap to
 * the reply so that a second confirm is ignored meanwhile.
 */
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
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.model.BBSHomePageSource;
import cn.DorteMex.Activity.forum.model.BBSPlateForDB;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.widget.CommonAlertDialog;

//版块首页
public class BBSCategoryAdapter extends BaseFootViewAdapter<BBSHomePageSource> implements
        IgetOneInt, IgetOneString, AdapterClickInterface {

    //防止重复点击
    private boolean unfollowing = false;


    /**
     * Builds the mixed board home list. Each row's BBSPlate type (1 to 8) selects its layout.
     */
    public BBSCategoryAdapter(Activity context, LoadMoreListener IFootViewAdapter) {
        super(context, IFootViewAdapter);
    }

    @Override
    public void getOneInt(int type) {
        // Code 999 pops rows off the end while the last one is type 7 or 6, stopping at the first
        // other type; the loop reads the last row without an emptiness check, so at least one
        // other row must precede them. Each removal is announced before the list shrinks.
        if (type == 999) {
            // drop trailing rows of type 7 or 6
            while (data.get(data.size() - 1).getBbsPlates().getType() == 7 || data.get(data.size() - 1).getBbsPlates().getType() == 6) {
                notifyItemRemoved(data.size() - 1);
                data.remove(data.size()-1 );
            }
            BBSPlateForDB.deleteAllBBSPlateForDB();
        } else if (type == 1001 || type == 1002) {
            // Codes 1001 and 1002 give every type 4 or 5 row edit type 1 or 2 respectively and
            // leave other rows alone; a full refresh follows since any number of rows may change.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getBbsPlates().getType() == 4 || data.get(i).getBbsPlates().getType() == 5) {
                    if (type == 1001) {
                        data.get(i).getBbsPlates().setEditType(1);
                    } else {
                        data.get(i).getBbsPlates().setEditType(2);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The head holder is sized from row 0's plates, whatever position the type-1 row sits
            // at.
            return new BBSBoardHeadViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_plate_list_head, parent, false), data.get(0).getBbsPlates().size());
        } else if (viewType == 2) {
            // Types 2, 4 and 6 share BBSRecTitleViewHolder and differ only in the int handed to
            // it; types 5 and 7 share BBSContentViewHolder the same way.
            return new BBSRecTitleViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_rec_title_item, parent, false), 6);
        } else if (viewType == 3) {
            return new BBSBoardChatRoomViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_chatroom_horizontal_list, parent, false), 1);
        } else if (viewType == 4) {
            return new BBSRecTitleViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_rec_title_item, parent, false), 3);
        } else if (viewType == 5) {
            return new BBSContentViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_new_plate_item, parent, false), 1);
        } else if (viewType == 6) {
            return new BBSRecTitleViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_rec_title_item, parent, false), 4);
        } else if (viewType == 7) {
            return new BBSContentViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_new_plate_item, parent, false), 2);
        } else if (viewType == 8) {
            return new BBSEmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.bbs_no_attention_view, parent, false), 5);
        }
        // Types outside 1 to 8 get no holder.
        return null;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BBSPlate category = data.get(position).getBbsPlates();
        // An empty (type 8) row is bound with the categories of row 0, not with its own plate's.
        if (holder instanceof BBSBoardHeadViewHolder) {
            ((BBSBoardHeadViewHolder) holder).bindData(category.getBbsNewPlateCategories());
        } else if (holder instanceof BBSRecTitleViewHolder) {
            ((BBSRecTitleViewHolder) holder).bindData(category, this);
        } else if (holder instanceof BBSContentViewHolder) {
            ((BBSContentViewHolder) holder).bindData(category, position, false, this);
        } else if (holder instanceof BBSBoardChatRoomViewHolder) {
            // nothing to bind for the chat room row
        } else if (holder instanceof BBSEmptyViewHolder) {
            ((BBSEmptyViewHolder) holder).bindEmpty(data.get(0).getBbsPlates().getBbsNewPlateCategories());
        }
    }


    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        return data.get(position).getBbsPlates().getType();
    }

    private void unfollowPlate(final int position) {
        // Without a forum user id no request is sent, and the flag set by the dialog is cleared
        // here so later confirms still work.
        String userId = MyCenterUtil.getForumUserId();
        if (TextUtils.isEmpty(userId)) {
            unfollowing = false;
            return;
        }
        // The plate id is read from the row at the position passed in from the dialog.
        String plateId = "" + data.get(position).getBbsPlates().getId();
        new BBSDao(context).cancelFollowPlate(userId, plateId, new Iresponse() {
            @Override
            public void getRes(Response response) {
               // Success clears the flag, drops the row and then checks whether a type-5 content
               // row remains where the first one would sit: index 4 when row 1 is a type-2 title,
               // index 2 otherwise.
               if (response.isSuccessful()){
                   unfollowing = false;
                   data.remove(position);
                   notifyItemRemoved(position);
                   notifyItemRangeChanged(position, getItemCount());
                   if (data.size() >= 3 && (data.get(1) != null && data.get(1).getBbsPlates()!=null&&data.get(1).getBbsPlates().getType() == 2)) {
                       // Example: rows head(1), title(2), chat(3), title(4), content(5);
                       // unfollowing row 4 leaves four rows with row 1 of type 2, so a type-8
                       // empty row goes in at index 4 and the title at index 3 gets edit type 0.
                       if (data.size() == 4 || (data.size() > 4 && data.get(4) != null&&(data.get(4).getBbsPlates()!=null&&data.get(4).getBbsPlates().getType() != 5))) {
                           data.add(position, new BBSHomePageSource(1,new BBSPlate(8, 1, "空")));
                           notifyItemInserted(position);
                           notifyItemRangeChanged(position, getItemCount());
                           // The row just above the insert point is set to edit type 0, the value
                           // the 1001 and 1002 codes replace with 1 or 2 on type 4 and 5 rows.
                           data.get(position - 1).getBbsPlates().setEditType(0);
                           notifyItemChanged(position - 1);
                       }
                   } else {
                       // Same test with the first content row expected at index 2, used when row 1
                       // is not a type-2 title; a list left with two rows always gets the empty
                       // row.
                       if (data.size() == 2 || (data.size() > 2 && data.get(2) != null&&(data.get(2).getBbsPlates()!=null&&data.get(2).getBbsPlates().getType() != 5))) {
                           data.add(position, new BBSHomePageSource(1,new BBSPlate(8, 1, "空")));
                           notifyItemInserted(position);
                           notifyItemRangeChanged(position, getItemCount());
                           data.get(position - 1).getBbsPlates().setEditType(0);
                           notifyItemChanged(position - 1);
                       }
                   }
               }else {
                   // A failed response goes through error() so the flag is cleared on this path
                   // too.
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
    public void onStringResult(String id) {
        // The string is parsed as a row position; text that isn't an integer throws
        // NumberFormatException before any dialog is built.
        showUnfollowDialog(Integer.valueOf(id));
    }

    private void showUnfollowDialog(final int position) {
        Dialog dialog = new CommonAlertDialog.Builder(activity).setContent("\n 不关注该版块了么 \n")
                .setCancelText("继续关注").setConfirmText("不关注了")
                .setConfirmListener((CommonAlertDialog.ConfirmListener) dialog1 -> {
                    dialog1.dismiss();
                    // The dialog is dismissed first; a confirm while a request is still pending is
                    // then dropped.
                    if (unfollowing) {
                        return;
                    }
                    unfollowing = true;
                    unfollowPlate(position);
                }).setCancelListener((CommonAlertDialog.CancelListener) dialog12 -> dialog12.dismiss()).create();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    @Override
    public void onItemClick(final int position) {

        // Redraws the tapped row 300 ms later on the calling thread's Looper, with the position
        // fixed at tap time.
        new Handler().postDelayed(() -> notifyItemChanged(position), 300);
    }
}
