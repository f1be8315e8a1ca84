/*
 * A card carousel that pairs a ViewPager of car cards with a row of dot indicators. It inflates
 * its own layout and builds one adapter over a list it keeps for its whole life. setData fills
 * that list, resizes the dots and selects the first card. refreshData replaces the shown card in
 * place. Page changes update the dots and the current index, and report the new card to an outside
 * listener. Taps on a card's default or certification actions are forwarded to listeners the host
 * sets.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.JaldaTia.adapter.JaldaTiaCardAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.ArrayList;
import java.util.List;

public class JaldaTiaCardGalleryView extends FrameLayout {

    private Context mContext;

    private ViewPager mViewPager;

    private LinearLayout mDotLayout;

    private JaldaTiaCardAdapter adapter;

    private List<PriviRaDetailModel> priviRaDetailModelList;

    /**
     * Index of the selected card. refreshData uses it to choose which list entry to replace, so it
     * must point into the current list.
     */
    private int mCurrentItem;

    /**
     * One dot per card, in the same order as the cards, so index i of this list matches page i.
     */
    private List<View> dotViewsList;

    private OnChangeSelectedListener listener;

    private JaldaTiaCardAdapter.CertificationListener certificationListener;

    private JaldaTiaCardAdapter.DefaultCarListener setDefaultCarListener;

    public interface OnChangeSelectedListener {
        void onChangeSelected(PriviRaDetailModel priviRaDetailModel);
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    public void setCertificationListener(JaldaTiaCardAdapter.CertificationListener certificationListener) {
        this.certificationListener = certificationListener;
    }

    public void setSetDefaultCarListener(JaldaTiaCardAdapter.DefaultCarListener setDefaultCarListener) {
        this.setDefaultCarListener = setDefaultCarListener;
    }

    public void setOnChangeSelectedListener(OnChangeSelectedListener listener) {
        this.listener = listener;
    }

    public JaldaTiaCardGalleryView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public JaldaTiaCardGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public JaldaTiaCardGalleryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_love_car_card_gallery, this, true);
        mDotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        priviRaDetailModelList = new ArrayList<>();
        dotViewsList = new ArrayList<>();

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter shares priviRaDetailModelList, so setData and refreshData change what it
        // shows by editing that list in place.
        adapter = new JaldaTiaCardAdapter(mContext, priviRaDetailModelList, new JaldaTiaCardAdapter.DefaultCarListener() {
            @Override
            public void onSetDefault(PriviRaDetailModel priviRaDetailModel) {
                // The host's listener is read only when the tap happens, so it must be set through
                // setSetDefaultCarListener before any card is tapped.
                setDefaultCarListener.onSetDefault(priviRaDetailModel);
            }
        }, new JaldaTiaCardAdapter.CertificationListener() {
            @Override
            public void onCertificationClick(PriviRaDetailModel priviRaDetailModel) {
                certificationListener.onCertificationClick(priviRaDetailModel);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs on every page change, so setOnChangeSelectedListener must be called before
                // the pages can change. The selected dot gets bg_dot_blur and every other dot gets
                // bg_dot_focus, the same scheme setData uses for its first dot.
                listener.onChangeSelected(priviRaDetailModelList.get(i));
                for (int j = 0; j < dotViewsList.size(); j++) {
                    if (j == i) {
                        dotViewsList.get(i).setBackgroundResource(R.drawable.bg_dot_blur);
                    } else {
                        dotViewsList.get(j).setBackgroundResource(R.drawable.bg_dot_focus);
                    }
                }
                mCurrentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Passing true draws the pages in reverse order while the transformer scales them.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
    }

    public void setData(List<PriviRaDetailModel> list) {
        mCurrentItem = 0;
        priviRaDetailModelList.clear();
        priviRaDetailModelList.addAll(list);


        // Adds or removes dots one at a time until there is one dot per card. Extra dots are taken
        // from the front, so going from 5 dots to 3 cards removes the first two. All dots are
        // recoloured just after this, so which ones go does not matter.
        while (dotViewsList.size() != priviRaDetailModelList.size()) {
            if (dotViewsList.size() < priviRaDetailModelList.size()) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These sizes are raw pixels, not dp, so each dot is 14×14 px with 4 px on each
                // side on every screen.
                layoutParams.leftMargin = 4;
                layoutParams.rightMargin = 4;
                layoutParams.width = 14;
                layoutParams.height = 14;
                mDotLayout.addView(imageView, layoutParams);
                dotViewsList.add(imageView);
            } else {
                ImageView img = (ImageView) dotViewsList.get(0);
                dotViewsList.remove(0);
                mDotLayout.removeView(img);
            }
        }

        for (int i = 0; i < dotViewsList.size(); i++) {
            // The first dot is marked as selected to match mCurrentItem being reset to 0 above.
            if (i == 0) {
                dotViewsList.get(0).setBackgroundResource(R.drawable.bg_dot_blur);
            } else {
                dotViewsList.get(i).setBackgroundResource(R.drawable.bg_dot_focus);
            }
        }

        // Setting the adapter again rebuilds the pages from the refilled list and returns the
        // pager to the first page.
        mViewPager.setAdapter(adapter);
        // Keeps every card alive off screen, so 4 cards give a limit of 3. The check skips this
        // call when the list is empty.
        if (priviRaDetailModelList.size() > 0)
            mViewPager.setOffscreenPageLimit(priviRaDetailModelList.size() - 1);
    }

    public void refreshData(PriviRaDetailModel priviRaDetailModel) {
        // Only one card may be the default. The loop clears the flag on every card, including this
        // object if it is already in the list, so the flag is set again afterwards.
        if (priviRaDetailModel.isDefaultCar()) {
            for (int i = 0; i < priviRaDetailModelList.size(); i++) {
                priviRaDetailModelList.get(i).setIsDefaultCar(false);
            }
            priviRaDetailModel.setIsDefaultCar(true);
        }
        // Replaces the card at the current index, so the list must not be empty. Setting the
        // adapter again redraws the pages, and setCurrentItem then moves back to the same card.
        priviRaDetailModelList.set(mCurrentItem, priviRaDetailModel);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentItem);
    }

    public void setCurrentItem(int index) {
        // If the index differs from the current page, the pager calls onPageSelected, which
        // updates the dots and mCurrentItem.
        mViewPager.setCurrentItem(index);
    }
}
