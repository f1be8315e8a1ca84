package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.QaLastReply;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import java.util.List;

/**
 * The "ask car friends" posts of a car-goods comment, one horizontal card per question, as the
 * tire comments' TireCommentAskAdapter: the question, and the last reply (whitespace collapsed)
 * when there is one. The first card gets only a right margin, the others overlap 10dp to the left.
 */
public class AutoCommentAskAdapter extends CommonRecyclerViewAdapter<ProductQa> {

    public AutoCommentAskAdapter(Context context, List<ProductQa> productQaList, int layoutId) {
        super(context, productQaList, layoutId);
    }

    @Override
    public void bindItem(CommonViewHolder holder, ProductQa item, OnItemClickListener listener) {
        if (item == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        View viewAll = holder.itemView.findViewById(R.id.view_all);
        TextView questionView = holder.itemView.findViewById(R.id.tv_question);
        LinearLayout answerLayout = holder.itemView.findViewById(R.id.ll_answer);
        TextView answerView = holder.itemView.findViewById(R.id.tv_answer);
        if (viewAll != null && viewAll.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewAll.getLayoutParams();
            if (holder.getAdapterPosition() == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 20.0F), 0);
            } else {
                layoutParams.setMargins(-DensityUtils.dp2px(context, 10.0F), 0, DensityUtils.dp2px(context, 10.0F), 0);
            }
            viewAll.setLayoutParams(layoutParams);
        }
        String question = item.getTitle();
        QaLastReply lastReply = item.getLast_reply();
        if (!TextUtils.isEmpty(question)) {
            questionView.setText(question);
            if (lastReply != null) {
                answerLayout.setVisibility(View.VISIBLE);
                String body = lastReply.getBody_original();
                if (TextUtils.isEmpty(body)) {
                    answerView.setText("此回答诚意满满，全是[图]");
                } else {
                    answerView.setText(body.replaceAll("\\s{1,}", " ").trim());
                }
            } else {
                answerLayout.setVisibility(View.GONE);
            }
        } else {
            questionView.setText("");
            answerLayout.setVisibility(View.GONE);
        }
    }
}
