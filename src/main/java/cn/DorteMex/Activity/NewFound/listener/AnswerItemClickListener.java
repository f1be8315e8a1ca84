package cn.DorteMex.Activity.NewFound.listener;

import cn.DorteMex.Activity.NewFound.Domain.FoundBean;

/**
 * The asker adopts the answer at position as the best answer.
 */
public interface AnswerItemClickListener {
    void onAdopt(FoundBean foundBean, int position);
}
