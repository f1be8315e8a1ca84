/*
 * Stand-in for CardView of the "customcardview" library (package com.sollavel.wmzx.customcardview.library),
 * which no registry serves. That library is a fork of the support CardView (rounded corners, card
 * background colour, elevation shadow, read from the cardCornerRadius/cardBackgroundColor/cardElevation
 * attributes), so this hands the work to the served androidx CardView.
 */
package com.sollavel.wmzx.customcardview.library;

import android.content.Context;
import android.util.AttributeSet;

public class CardView extends androidx.cardview.widget.CardView {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
