/*
 * A bottom sheet lets the user pick one value for a single car property and returns the edited
 * car. GetAllPropertyValues sends the car and property string given to setIntentData to the
 * server. On success it fills the two-column grid and slides the sheet in; otherwise it shows an
 * empty-state layout in place. A tap on the grid, or the adapter's click callback, selects exactly
 * one item, and confirm writes it into the car and slides the sheet out. The result goes to
 * ResultCallback only when that close animation ends, and the inherited isAnimating and isShowed
 * flags ignore open or close calls made mid-animation.
 */
package cn.DorteMex.Activity.JaldaTia.floating;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.json2.JsonResponse;
import app.net2.ResponseCallback;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.Activity.NewMaintenance.adapter.PropertyAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import app.store.api.WelcomeAdsApi;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.logger.AppLogger;
import cn.DorteMex.view.Floatinglayer.FloatingLayer;
import cn.DorteMex.widget.MyGridView;

import java.util.Collections;
import java.util.List;

public class FifthAttributeFloating extends FloatingLayer implements View.OnClickListener, AdapterView.OnItemClickListener, PropertyAdapter.PropertyNotify {

    private MyGridView fdj_grid;
    private Button fdj_queren;
    private View touch_to_close;
    /**
     * The car model that is edited in place and sent back through ResultCallback; it is null until
     * setIntentData runs.
     */
    private PriviRaDetailModel car;
    private LinearLayout how_to_choose;
    /**
     * Sent with the property request, with null replaced by an empty string.
     */
    private String PropertyStr;
    private PropertyAdapter adapter;
    /**
     * The last server response: its type chooses between setting the TID and merging into the
     * property list, and its name controls the help link.
     */
    private PropertyBeen mPropertyBeen;
    /**
     * The current selection; while it is null, confirm does nothing and the close animation
     * reports no result.
     */
    private SingleProperty singleProperty;
    private TextView Content,Title;
    /**
     * Receives results and help taps; when it is null, results are dropped.
     */
    private ResultCallback mCloseonResume;
    /**
     * The grid layout and the empty-state layout; every close or hide resets them to the grid, so
     * the next open starts there.
     */
    private View has_layout;
    private View has_no_layout;
    private String Vehicle;
    // set by the confirm button; the result is delivered once the close animation ends
    private boolean queren = false;

    public FifthAttributeFloating(Context context, int rawResId) {
        super(context, rawResId);
    }

    /**
     * Does the same exclusive selection as onItemClick but skips an empty or null selection map;
     * with three items and position 1 the map becomes {0:false, 1:true, 2:false}.
     */
    @Override
    public void click(int position) {
        if (adapter.getIsSelected() != null && !adapter.getIsSelected().isEmpty()) {
            for (int i = 0; i < adapter.getIsSelected().size(); i++) {
                if (i == position) {
                    adapter.getIsSelected().put(i, true);
                } else {
                    adapter.getIsSelected().put(i, false);
                }
            }
            singleProperty = adapter.getItem(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void jumpBigImg(int position) {
    }

    public static interface ResultCallback {
        public void onResult(Intent data);

        public void onHelpClick();
    }

    public void setmCloseonResume(ResultCallback mCloseonResume) {
        this.mCloseonResume = mCloseonResume;
    }

    /**
     * Slides the sheet up from screenHeight to 0 over 300 ms; isShowed turns true only at the end,
     * so a cancelled open can be retried.
     */
    @Override
    public void OpenShow() {
        if (!isAnimating && !isShowed) {
            isAnimating = true;

            AnimatorSet mAnimatorSet = new AnimatorSet();
            // Made visible before animating, otherwise the slide would not be seen.
            Resource_View.setVisibility(View.VISIBLE);
            ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, ScreenUtil.screenHeight, 0);

            // mAnimatorList is shared with CloseHide and cleared so that the set plays only this
            // animator.
            mAnimatorList.clear();
            Collections.addAll(mAnimatorList, animatorTranslationY);
            mAnimatorSet.playTogether(mAnimatorList);
            mAnimatorSet.setDuration(300L);
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mFloatingCallBack != null) {
                        mFloatingCallBack.OpenStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mFloatingCallBack != null) {
                        mFloatingCallBack.OpenEnd();
                    }
                    isAnimating = false;
                    isShowed = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (mFloatingCallBack != null) {
                        mFloatingCallBack.OpenEnd();
                    }
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mAnimatorSet.start();
        }
    }

    @Override
    public void CloseHide() {
        if (!isAnimating && isShowed) {
            isAnimating = true;
            // isShowed is cleared up front, while isAnimating blocks both methods until the
            // animation ends.
            isShowed = false;
            AnimatorSet mAnimatorSet = new AnimatorSet();
            ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, 0, ScreenUtil.screenHeight);
            mAnimatorList.clear();
            Collections.addAll(mAnimatorList, animatorTranslationY);
            mAnimatorSet.playTogether(mAnimatorList);
            mAnimatorSet.setDuration(300L);
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mFloatingCallBack != null) {
                        mFloatingCallBack.CloseStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Resource_View.setVisibility(View.GONE);
                    has_layout.setVisibility(View.VISIBLE);
                    has_no_layout.setVisibility(View.GONE);
                    isAnimating = false;
                    if (mFloatingCallBack != null) {
                        mFloatingCallBack.CloseEnd();
                    }
                    // Only a confirmed close with a selection and a car reports; closing by the
                    // outside area or the key does not. Clearing both fields stops a later
                    // unconfirmed close from reporting again.
                    if (mCloseonResume != null && singleProperty != null && car != null) {
                        if (queren) {
                            Intent priviRaSave = new Intent();
                            priviRaSave.putExtra("", car);
                            mCloseonResume.onResult(priviRaSave);
                            singleProperty = null;
                            queren = false;
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mAnimatorSet.start();
        }
    }

    @Override
    public void findView(ViewGroup Resource_View) {
        touch_to_close = Resource_View.findViewById(R.id.touch_to_close);
        touch_to_close.setOnClickListener(this);
        fdj_grid = (MyGridView) Resource_View.findViewById(R.id.fdj_grid);
        fdj_grid.setOnItemClickListener(this);
        fdj_grid.setNumColumns(2);
        adapter = new PropertyAdapter(mContext);
        adapter.setPropertyNotify(this);
        fdj_grid.setAdapter(adapter);
        fdj_queren = (Button) Resource_View.findViewById(R.id.fdj_queren);
        fdj_queren.setOnClickListener(this);
        how_to_choose = (LinearLayout) Resource_View.findViewById(R.id.how_to_choose);
        how_to_choose.setOnClickListener(this);
        Content = (TextView)Resource_View.findViewById(R.id.Content);
        Title = (TextView)Resource_View.findViewById(R.id.Title);
        has_layout = Resource_View.findViewById(R.id.has_layout);
        has_no_layout = Resource_View.findViewById(R.id.has_no_layout);
        // A Delete key press closes the sheet if it is shown and is consumed even when it is not;
        // other keys pass through.
        Resource_View.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AppLogger.log("");
                    if (isShowed) {
                        CloseHide();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Hides at once, with no animation or callbacks, and leaves the view at the same off-screen
     * offset that OpenShow starts from.
     */
    @Override
    public void Hide() {
        Resource_View.setTranslationY(ScreenUtil.screenHeight);
        Resource_View.setVisibility(View.GONE);
        has_layout.setVisibility(View.VISIBLE);
        has_no_layout.setVisibility(View.GONE);
        isAnimating = false;
        isShowed = false;
    }

    /**
     * Must run before GetAllPropertyValues, because the car is serialized into the request.
     */
    @Override
    public void setIntentData(Intent data) {
        car = (PriviRaDetailModel) data.getSerializableExtra("");
        PropertyStr = data.getStringExtra("PropertyStr");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.touch_to_close:
                // The empty state appears without animation, so it is dismissed with Hide and the
                // car is returned at once after its property list is reset.
                if (has_no_layout.getVisibility() == View.VISIBLE) {
                    Hide();
                    if (mCloseonResume != null && car != null) {
                        Intent priviRaSave = new Intent();
                        car.setPropertyList("");
                        priviRaSave.putExtra("", car);
                        mCloseonResume.onResult(priviRaSave);
                    }
                } else {
                    CloseHide();
                }
                break;
            case R.id.fdj_queren:
                // Set before setCarProperty starts the close, so that onAnimationEnd sees it.
                queren = true;
                setCarProperty();
                break;
            case R.id.how_to_choose:
                if (mCloseonResume != null) {
                    mCloseonResume.onHelpClick();
                }
                break;
        }
    }

    /**
     * Without a selection, nothing changes and the sheet stays open.
     */
    private void setCarProperty() {
        if (singleProperty != null) {
            // the matching type sets the TID, any other type goes into the property list
            if (TextUtils.equals("", mPropertyBeen.getType())) {
                car.setTID(singleProperty.getKey());
            } else {
                NewProperty np = new NewProperty();
                np.setProperty(mPropertyBeen.getName());
                np.setPropertyValue(singleProperty.getDisplayValue());
                // The new entry is merged with the car's existing property list, and the merged
                // value replaces that list.
                car.setPropertyList(MaintenanceUtil.mergeProperty(np, car.getPropertyList()));
            }
            CloseHide();
        }
    }

    /**
     * Marks only the tapped position as selected and remembers its item for confirm.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < adapter.getIsSelected().size(); i++) {
            if (i == position) {
                adapter.getIsSelected().put(i, true);
            } else {
                adapter.getIsSelected().put(i, false);
            }
        }
        singleProperty = adapter.getItem(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts from a cleared grid and confirm flag; the sheet opens only from the response
     * callback, never directly.
     */
    public void GetAllPropertyValues() {
        queren = false;
        adapter.clear();
        WelcomeAdsApi.requestAllPropertyValues(mContext, JaldaTiaUtil.toCarJson(car), PropertyStr == null ? "" : PropertyStr, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse res) {

                // An unsuccessful or null response, like onError, leaves the sheet as it is.
                if (res != null && res.isSuccess()) {
                    if (res.hasKey("Data")) {
                        // A missing Data key, a null bean or an empty value list each lead to the
                        // empty state.
                        mPropertyBeen = res.getObject("Data", new PropertyBeen());
                        if (mPropertyBeen == null) {
                            hasNoLayoutShow();
                        } else {
                            Content.setText(mPropertyBeen.getContent());
                            Title.setText(mPropertyBeen.getTitle());
                            if (TextUtils.equals("", mPropertyBeen.getName())) {
                                how_to_choose.setVisibility(View.VISIBLE);
                            } else {
                                how_to_choose.setVisibility(View.GONE);
                            }
                            List<SingleProperty> singlePropertiesList = mPropertyBeen.getValues();
                            if (singlePropertiesList != null && singlePropertiesList.size() > 0) {
                                adapter.addItemData(singlePropertiesList);
                                adapter.initDate();
                                adapter.notifyDataSetChanged();
                                // Called after the adapter holds the values, so the sheet slides
                                // in already filled.
                                OpenShow();
                            } else {
                                hasNoLayoutShow();
                            }
                        }
                    } else {
                        hasNoLayoutShow();
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Shows the empty state in place with no animation and marks the sheet as shown, so
     * touch_to_close then takes the Hide path.
     */
    private void hasNoLayoutShow() {
        Resource_View.setVisibility(View.VISIBLE);
        Resource_View.setTranslationY(0);
        has_layout.setVisibility(View.GONE);
        has_no_layout.setVisibility(View.VISIBLE);
        isAnimating = false;
        isShowed = true;
    }
}
