/*
 * Builds a three-page image intro on the AppIntro2 library. init registers with ActivityStack,
 * reads the same optional ad extras as the video intro and tries to hide the navigation bar; if
 * hiding throws, the bar height is measured and passed to every slide. The library's bottom bar
 * and progress button are turned off, and a custom SlideIndicator draws one dot per page, marking
 * the current page with the selected drawable. getStarted opens the main tab activity with the ad
 * extras when present and finishes this screen.
 */
package cn.DorteMex.Activity.AppIntro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.ui.ActivityStack;
import com.dortemex.android.lib.util.NavigationBarUtil;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.LogUtil;
import tracking.Tracking;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.IndicatorController;

import java.util.ArrayList;
import java.util.List;

public final class AppIntroActivity extends AppIntro2 {
    protected boolean isShowAdFrg = false;
    /**
     * Stays 0 unless hideNavigationBar throws; then holds the bar height handed to each
     * SlideFragment.
     */
    private int navigationBarHeight;
    private AdInfoData adInfoData;


    @Override
    public void onNextPressed() {
    }

    @Override
    public void onDonePressed() {
    }

    @Override
    public void onSlideChanged() {
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Added to the shared ActivityStack here and removed in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        Intent intent = getIntent();
        // Ad state is set only when the showAdDialog flag is true and a non-null adInfoDate extra
        // is present.
        if (intent != null && intent.getBooleanExtra("showAdDialog", false)) {
            if (intent.getSerializableExtra("adInfoDate") != null) {
                isShowAdFrg = true;
                adInfoData = (AdInfoData) intent.getSerializableExtra("adInfoDate");
                LogUtil.info("AdFragmentManager 介绍页展示Ad");
            } else {
                LogUtil.info("AdFragmentManager 介绍页不展示Ad");
            }
        } else {
            LogUtil.info("AdFragmentManager 介绍页不展示Ad");
        }
        try {
            NavigationBarUtil.hideNavigationBar(this);
        } catch (Exception e) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(this);
            e.printStackTrace();
        }

        // Hides the library's bottom bar and, with setProgressButtonEnabled(false), its progress
        // button, leaving swiping between pages.
        LinearLayout linearLayout = findViewById(R.id.bottom);
        linearLayout.setVisibility(View.GONE);

        setProgressButtonEnabled(false);
        LogUtil.error("7.0以下机型");

        // The three slides share layout intro_2 and differ only in the drawable; SlideFragment
        // enables the image view only for the third one.
        addSlide(SlideFragment.newInstance(cn.DorteMex.android.R.layout.intro_2,
                cn.DorteMex.android.R.drawable.bg_tuhu_appinro1, navigationBarHeight));
        addSlide(SlideFragment.newInstance(cn.DorteMex.android.R.layout.intro_2,
                cn.DorteMex.android.R.drawable.bg_tuhu_appinro2, navigationBarHeight));
        addSlide(SlideFragment.newInstance(cn.DorteMex.android.R.layout.intro_2,
                cn.DorteMex.android.R.drawable.bg_tuhu_appinro3, navigationBarHeight));
        // With three pages, a limit of 2 keeps every page alive whichever page is shown, so no
        // slide is rebuilt while swiping.
        pager.setOffscreenPageLimit(2);
        setFadeAnimation();
        SlideIndicator slideIndicator = new SlideIndicator();
        setCustomIndicator(slideIndicator);
    }

    /**
     * initialize uses the context and indicatorContainer that newInstance sets, so newInstance
     * must run first; selectPosition then needs the dots that initialize builds.
     */
    class SlideIndicator implements IndicatorController {
        private static final int DEFAULT_INDEX = 0;
        public static final int DEFAULT_SELECTED_INDEX = 1;
        private Context context;
        private LinearLayout indicatorContainer;
        private List<ImageView> dots;
        int currentIndex;
        /**
         * Both colors start at 1 and initialize sets them to -1; they are only stored, because
         * dots are drawn from drawables.
         */
        int selectedColor = DEFAULT_SELECTED_INDEX;
        int unselectedColor = DEFAULT_SELECTED_INDEX;
        private int slideCount;

        @Override
        public void initialize(int count) {
            dots = new ArrayList<>();
            this.slideCount = count;
            selectedColor = -1;
            unselectedColor = -1;
            indicatorContainer
                    .setVisibility(View.GONE);
            // Shifts the dots down with a negative bottom padding of 55 dp.
            indicatorContainer
                    .setPadding(
                            0,
                            0,
                            0,
                            -DensityUtil
                                    .dp2px(
                                            AppIntroActivity.this,
                                            55));

            // Each dot is 15 x 4 dp with a 5 dp left margin, except the first, which has none.
            // Width and height are set after addView because getLayoutParams then returns the
            // margin params passed to it.
            for (int i = DEFAULT_INDEX; i < slideCount; i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != DEFAULT_INDEX) {
                    margin.leftMargin = DensityUtil
                            .dp2px(
                                    AppIntroActivity.this,
                                    5);
                }
                indicatorContainer
                        .addView(
                                dot,
                                margin);
                dot.getLayoutParams().width = DensityUtil
                        .dp2px(
                                AppIntroActivity.this,
                                15);
                dot.getLayoutParams().height = DensityUtil
                        .dp2px(
                                AppIntroActivity.this,
                                4);
                dot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                dot.setImageDrawable(ContextCompat
                        .getDrawable(context, cn.DorteMex.android.R.drawable.indicator_appintro_no_selected));
                dots.add(dot);
            }
            // Marks the first dot as selected right after the dots are built.
            selectPosition(DEFAULT_INDEX);
        }

        @Override
        public void setSelectedIndicatorColor(int selectedColor) {
            this.selectedColor = selectedColor;
            selectPosition(currentIndex);
        }

        @Override
        public View newInstance(@NonNull Context context) {
            this.context = context;
            indicatorContainer = (LinearLayout) View.inflate(context, cn.DorteMex.android.R.layout.default_indicator, null);
            return indicatorContainer;
        }

        @Override
        public void setUnselectedIndicatorColor(int color) {
            unselectedColor = color;
            selectPosition(currentIndex);
        }

        /**
         * Gives the selected drawable to the dot at pos and the unselected one to all others; a
         * pos outside 0..slideCount-1 leaves every dot unselected.
         */
        @Override
        public void selectPosition(int pos) {
            currentIndex = pos;
            int i = 0;
            while (i < slideCount) {
                int drawableResourceId;
                if (i == pos) {
                    drawableResourceId = cn.DorteMex.android.R.drawable.indicator_appintro_selected;
                } else {
                    drawableResourceId = cn.DorteMex.android.R.drawable.indicator_appintro_no_selected;
                }
                dots.get(i).setImageResource(drawableResourceId);
                i++;
            }
            if (pos == slideCount - 1) {
                indicatorContainer.setVisibility(View.GONE);
            } else {
                indicatorContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the main tab activity; CLEAR_TOP removes activities above an existing instance, and
     * finish takes this intro off the back stack.
     */
    public void getStarted(View v) {
        Intent intent = new Intent(this, TuHuTabActivity.class);
        intent.putExtra("key", 102);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isShowAdFrg) {
            intent.putExtra("showAdDialog", true);
            intent.putExtra("adInfoDate", adInfoData);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Records the page view with the incoming extras on every resume; the navigation bar is
        // hidden only once, in init.
        Tracking.trackPage("/introduce", getIntent() != null ? getIntent().getExtras() : null, true);
        super.onResume();
    }
}
