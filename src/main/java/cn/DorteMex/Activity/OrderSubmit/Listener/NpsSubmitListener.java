package cn.DorteMex.Activity.OrderSubmit.Listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.OrderInfoAction.bean.SubOptionData;

/**
 * Answers of the NPS survey card on the order success page.
 */
public interface NpsSubmitListener {

    /**
     * The user submitted an answer: the chosen score position, the text answer and the chosen
     * sub-option, if any.
     */
    void onSubmit(int position, @NonNull String answer, @Nullable SubOptionData subData);

    /**
     * The user closed the survey card.
     */
    void cancel();
}
