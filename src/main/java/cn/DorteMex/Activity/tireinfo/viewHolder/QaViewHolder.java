/*
 * Shows one product question with its latest reply in a horizontally laid-out list. The
 * constructor looks up the views once, and bind fills them from a ProductQa. It sets margins by
 * list position, shows the question title, and shows the answer block only when both a title and a
 * last reply exist. When the reply has no text body, a fixed placeholder string is shown instead.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.QaLastReply;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.DensityUtil2;

public class QaViewHolder extends BaseViewHolder {

    private Context context;
    private LinearLayout viewAllLayout;
    private TextView questionView;
    private LinearLayout answerLayout;
    private TextView answerView;

    public QaViewHolder(View v) {
        super(v);
        context = getContext();
        viewAllLayout = (LinearLayout) getView(R.id.view_all);
        questionView = (TextView) getView(R.id.tv_question);
        answerLayout = (LinearLayout) getView(R.id.ll_answer);
        answerView = (TextView) getView(R.id.tv_answer);
    }

    /**
     * Position 0 gets no left margin and a 20dp right margin. Every later row gets a -10dp left
     * margin and a 10dp right margin, so it overlaps its neighbour by 10dp.
     */
    public void bind(ProductQa item, int pos){
        if(item != null){
            // The cast requires this view's layout params to come from a RecyclerView parent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewAllLayout.getLayoutParams();
            if(pos == 0){
                layoutParams.setMargins(0,0, DensityUtil2.dp2px(context, 20), 0);
            }else{
                layoutParams.setMargins(-DensityUtil2.dp2px(context, 10),0, DensityUtil2.dp2px(context, 10), 0);
            }
            viewAllLayout.setLayoutParams(layoutParams);
            String title = item.getTitle();
            QaLastReply lastReply = item.getLast_reply();
            // With an empty title the question text is cleared and the answer is hidden, even if a
            // reply exists.
            if(!TextUtils.isEmpty(title)){
                questionView.setText(title);
                if(lastReply!=null){
                    answerLayout.setVisibility(View.VISIBLE);
                    String body = lastReply.getBody_original();
                    if(TextUtils.isEmpty(body)){
                        answerView.setText("此回答诚意满满，全是[图]");
                    }else{
                        // Runs of whitespace, newlines included, become one space, then the ends
                        // are trimmed, e.g. "a\n\n  b " becomes "a b".
                        answerView.setText(body.replaceAll("\\s{1,}", " ").trim());
                    }
                }else{
                    answerLayout.setVisibility(View.GONE);
                }
            }else {
                questionView.setText("");
                answerLayout.setVisibility(View.GONE);
            }
        }
    }
}
