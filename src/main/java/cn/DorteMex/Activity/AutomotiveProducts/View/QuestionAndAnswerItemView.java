/*
 * Shows one FAQ entry, a question with its answers, taken from a FaqVo. Only the FaqVo constructor
 * inflates the layout, looks up the views and binds them. The answers are a list whose entries
 * have type "0" for text or "1" for an image URL; they are added in order into ll_answer with 8dp
 * gaps between them. The whole entry is shown only when a question and a non-empty answer list
 * both exist.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.FaqVo;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

/**
 * 类描述：商品详情项目 item view
 */

public class QuestionAndAnswerItemView extends LinearLayout {
    /**
     * Set only by the FaqVo constructor; used to create the answer views and to load images.
     */
    private Context context;
    private FaqVo faqVo;
    private LinearLayout ll_ask_and_question_root;
    private THDesignTextView tv_ask_content;
    private LinearLayout ll_answer;
    private RelativeLayout rl_ask, rl_answer;

    public QuestionAndAnswerItemView(Context context) {
        super(context);
    }

    public QuestionAndAnswerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionAndAnswerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuestionAndAnswerItemView(Context context, FaqVo faqVo) {
        super(context);
        this.context = context;
        this.faqVo = faqVo;
        // Inflating, then initView, then bindView is the order the code needs, because bindView
        // writes into the views that initView looks up.
        View view = LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.question_and_answer_item_view, this);
        initView(view);
        bindView();
    }

    private void initView(View view) {
        ll_ask_and_question_root = view.findViewById(cn.DorteMex.android.R.id.ll_ask_and_question_root);
        tv_ask_content = view.findViewById(cn.DorteMex.android.R.id.tv_ask_content);
        rl_ask = view.findViewById(cn.DorteMex.android.R.id.rl_ask);
        rl_answer = view.findViewById(cn.DorteMex.android.R.id.rl_answer);
        ll_answer = view.findViewById(cn.DorteMex.android.R.id.ll_answer);
    }

    public void bindView() {
        if (faqVo != null && faqVo.getQuestions() != null) {
            rl_ask.setVisibility(VISIBLE);
            tv_ask_content.setText(faqVo.getQuestions());
        } else {
            rl_ask.setVisibility(GONE);
        }
        if (faqVo != null && faqVo.getAnswers() != null && faqVo.getAnswers().size() > 0) {
            // Clearing first keeps a repeated bind from adding the answers twice.
            ll_answer.removeAllViews();
            for (int i = 0; i < faqVo.getAnswers().size(); i++) {
                if (faqVo.getAnswers().get(i) != null) {
                    // Entries that are null, have a null type or content, or have a type other
                    // than "0" or "1" are skipped, yet the answer block is still shown if the list
                    // is not empty.
                    if (faqVo.getAnswers().get(i).getType() != null && faqVo.getAnswers().get(i).getContent() != null) {
                        if (TextUtils.equals(faqVo.getAnswers().get(i).getType(), "0")) {
                            addTextView(i, faqVo.getAnswers().get(i).getContent());
                        } else if (TextUtils.equals(faqVo.getAnswers().get(i).getType(), "1")) {
                            addImageView(i, faqVo.getAnswers().get(i).getContent());
                        }
                    }
                }
            }
            rl_answer.setVisibility(VISIBLE);
        } else {
            rl_answer.setVisibility(GONE);
        }
        // A question without answers, or answers without a question, hides the whole entry.
        if (rl_answer.getVisibility() == VISIBLE && rl_ask.getVisibility() == VISIBLE) {
            ll_ask_and_question_root.setVisibility(VISIBLE);
        } else {
            ll_ask_and_question_root.setVisibility(GONE);
        }
    }

    private void addImageView(int index, String pic_path) {
        ImageView imageView = new ImageView(context);
        // The width is the screen width minus 66dp, and the height keeps the image's aspect ratio,
        // rounded up. For example, a 400x300 image with a 1000px width gives 300/400*1000 = 750px.
        int[] wh = ImageLoader.getInstance(context).getImageSize(pic_path);
        int ll_answer_width = ScreenUtil.screenWidth - DensityUtil.dp2px(context, 66);
        double ll_answer_height = wh[1] / (double) wh[0] * ll_answer_width;
        ll_answer_height = Math.ceil(ll_answer_height);
        LinearLayout.LayoutParams params = new LayoutParams(ll_answer_width,
                (int) ll_answer_height);
        // Only children after the first get a top margin, so the 8dp gap falls between items and
        // never above the first one.
        if (ll_answer.getChildCount() == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, DensityUtil.dp2px(context, 8), 0, 0);
        }
        imageView.setLayoutParams(params);
        // FIT_XY fills the box exactly; the box already has the image's ratio, so the image is not
        // distorted.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.create(context).setCacheEnabled(true)
                .loadImage(pic_path, imageView);
        ll_answer.addView(imageView);
    }

    private void addTextView(int index, String texts) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (ll_answer.getChildCount() == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, DensityUtil.dp2px(context, 8), 0, 0);
        }
        textView.setLayoutParams(params);
        // A plain float size is in sp.
        textView.setTextSize(14f);
        textView.setTextColor(context.getResources().getColor(R.color.ued_blackblue6));
        textView.setText(texts);
        ll_answer.addView(textView);
    }
}
