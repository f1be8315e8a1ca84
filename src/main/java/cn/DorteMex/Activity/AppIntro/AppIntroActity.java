/*
 * Runs a three-slide intro pager built on AppIntro2, with the library's own progress buttons
 * hidden, fade transitions and a custom dot indicator. getStarted is the exit path: it opens
 * TuHuTabActivity and finishes the intro. The library drives DotIndicator in order: newInstance
 * inflates the container, initialize builds one dot per slide, and selectPosition redraws every
 * dot whenever the page changes. The two color setters store a tint and redraw the current
 * position at once. The value 1 (noColor) marks a color as "don't tint".
 */
package cn.DorteMex.Activity.AppIntro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.logger.Logger;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.IndicatorController;

import java.util.ArrayList;
import java.util.List;

public final class AppIntroActity extends AppIntro2 {

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Hides the library's skip/next/done buttons, so the slides offer no built-in way to
        // finish.
        setProgressButtonEnabled(false);

        // All three slides share the intro_1 layout and differ only in their drawable.
        addSlide(SlideFragment.newInstance(R.layout.intro_1, R.drawable.appinro1, 0));
        addSlide(SlideFragment.newInstance(R.layout.intro_1, R.drawable.appinro2, 0));
        addSlide(SlideFragment.newInstance(R.layout.intro_1, R.drawable.appinro3, 0));
        // The 3 matches the three slides added above, so keep both in step if slides change.
        pager.setOffscreenPageLimit(3);
        setFadeAnimation();
        DotIndicator indicator = new DotIndicator();
        // Replaces the default dots; the library attaches the view returned by
        // DotIndicator.newInstance.
        setCustomIndicator(indicator);

    }


    @Override
    public void onSlideChanged() {
    }

    @Override
    public void onNextPressed() {
    }

    @Override
    public void onDonePressed() {
    }

    /**
     * The View parameter lets a layout click handler call this. The "key" extra is only logged,
     * with "102" when it is missing or empty, and is not passed on. CLEAR_TOP removes any
     * activities above an existing TuHuTabActivity, and finish() takes the intro off the back
     * stack so Back does not return to it.
     */
    public void getStarted(View v) {
        Intent intent = new Intent(this, TuHuTabActivity.class);
        String key = getIntent().getStringExtra("key");
        Logger.info("welcome key:  " + (TextUtils.isEmpty(key) ? "102" : key));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    class DotIndicator implements IndicatorController {

        private static final int firstPosition = 0; // First slide

        /**
         * Sentinel for "leave the drawable as is", so a tint whose int value is exactly 1 cannot
         * be applied.
         */
        public static final int noColor = 1; // If it's 1, then that color will not be changed

        private LinearLayout container;
        private List<ImageView> dots;
        private Context context;

        private int slideCount;
        /**
         * Kept so the color setters can redraw the page that is currently selected.
         */
        int selectedPosition;

        int selectedColor = noColor;
        int unselectedColor = noColor;

        @Override
        public View newInstance(@NonNull Context context) {
            this.context = context;
            // Inflated without a parent because the library adds the returned view itself.
            container = (LinearLayout) View.inflate(context, R.layout.default_indicator, null);
            return container;
        }


        @Override
        public void initialize(int numberOfSlides) {
            dots = new ArrayList<>();
            // slideCount bounds the loop in selectPosition, so it has to match the number of dots
            // built below.
            this.slideCount = numberOfSlides;

            // Selected dots are tinted white by default; unselected dots keep their grey drawable.
            selectedColor = Color.WHITE;
            // Unselected dots stay on the noColor sentinel, so only the selected dot gets a white
            // tint.
            unselectedColor = noColor;

            for (int i = 0; i < numberOfSlides; i++) {
                ImageView dot = new ImageView(context);
                dot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indicator_appintro_grey));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
                // The side margins are raw pixels, so the dot spacing changes with screen density.
                params.setMargins(10, 0, 10, 0);
                container.addView(dot, params);
                dots.add(dot);
            }

            // Draws the first slide as selected before the user swipes.
            selectPosition(firstPosition);
        }


        @Override
        public void selectPosition(int selectedIndex) {
            selectedPosition = selectedIndex;

            for (int i = 0; i < slideCount; i++) {
                // With three slides and index 1, dot 1 gets the white drawable and dots 0 and 2
                // get the grey one.
                int selectedId = (selectedIndex == i) ? R.drawable.indicator_appintro_white : R.drawable.indicator_appintro_grey;

                // mutate() comes before setColorFilter so the tint stays on this drawable and does
                // not spread to other drawables that share its state.
                Drawable selectedDot = ContextCompat.getDrawable(context, selectedId);
                if (selectedColor != noColor && i == selectedIndex)
                    selectedDot
                            .mutate()
                            .setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                if (unselectedColor != noColor && i != selectedIndex)
                    selectedDot
                            .mutate()
                            .setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);

                dots.get(i).setImageDrawable(selectedDot);
            }
        }


        // The color of dots for selected slide.
        @Override
        public void setSelectedIndicatorColor(int color) {
            selectedColor = color;
            // Redraws at once so the new tint shows without waiting for a page change.
            selectPosition(selectedPosition);
        }


        // The color of dots for unselected slides.
        @Override
        public void setUnselectedIndicatorColor(int color) {
            unselectedColor = color;
            // Redraws at once, just as the selected-color setter does.
            selectPosition(selectedPosition);
        }
    }

}
