/*
 * A panel that slides up from the bottom and asks the user to pick one value of a car property,
 * then writes the choice into the car model. handleIntent reads the property and car from the
 * intent and binds them into views that initViews looks up, so initViews must run first. Confirm
 * stores the selection, then either requests another property through MyMaintenanceDao and
 * rebinds, or finishes by saving. A car without a PKID goes straight to NotifyData; any other car
 * is first updated on the server. open and close animate the panel and share the isAnimating and
 * isShowing flags with the base class.
 */
package cn.DorteMex.view.Floatinglayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MyMaintenanceDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CGlobal;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.adapter.ChooseCarPartsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCarPartsFloating extends BaseFloatinglayer implements View.OnClickListener{

    private RecyclerView recyclerView;
    private ChooseCarPartsAdapter adapter;

    private TextView titleView,hintView,confirmButton,howToChooseView;
    /**
     * These ids are passed to each follow-up property request; they are set only through the
     * setters below and may be null.
     */
    private String projectId,brandId,productId;

    private PriviRaDetailModel priviRaDetail;
    /**
     * When false, taps on the outside area do not close the layer.
     */
    private boolean touchToCloseEnabled = true;
    /**
     * Must be set before the help link or a save runs, since both call it without a null check.
     */
    private NotifyData notifyData ;
    /**
     * The property being shown; bindProperty replaces it, and its type and name decide where
     * onClick stores the selection.
     */
    private PropertyBeen propertyBeen;

    /**
     * Decides the confirm label on each bind: true shows "下一步", which makes confirm load another
     * property instead of saving.
     */
    private boolean nextStep;

    public ChooseCarPartsFloating(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A missing car, a missing property or an empty value list calls close and returns before the
     * adapter is created. close acts only when the layer is showing and not animating.
     */
    @Override
    public void handleIntent(Intent intent) {

        propertyBeen = (PropertyBeen) intent.getSerializableExtra("propertyBeen");
        priviRaDetail = (PriviRaDetailModel) intent.getSerializableExtra("car");

        if(propertyBeen == null || priviRaDetail == null || propertyBeen.getValues() == null || propertyBeen.getValues().isEmpty()){
            close();
            return;
        }

        adapter = new ChooseCarPartsAdapter(context);

        bindProperty(propertyBeen);

    }

    @Override
    public void initViews(ViewGroup v) {

        // Registering this listener makes the panel clickable, but onClick has no branch for its
        // id, so taps on it do nothing.
        v.findViewById(R.id.touch_to_close).setOnClickListener(this);
        v.findViewById(R.id.linearLayout).setOnClickListener(this);

        titleView = v.findViewById(R.id.title);
        hintView = v.findViewById(R.id.hint);
        howToChooseView = v.findViewById(R.id.how_to_choose);
        howToChooseView.setOnClickListener(this);
        confirmButton = v.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        recyclerView = v.findViewById(R.id.recyclerView);

        DividerItemDecoration divider = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context,R.drawable.choosecarparts_divider));
        recyclerView.addItemDecoration(divider);

    }

    /**
     * Requests another property for the same car using the project, brand and product ids. Both
     * callbacks return early when context is null.
     */
    private void loadProperty(){
        MyMaintenanceDao maintenanceDao = new MyMaintenanceDao(context, priviRaDetail);
        maintenanceDao.requestProperty(projectId, brandId, productId, new Iresponse() {
            @Override
            public void error() {
                if(context == null) return;
                // The failure path forces a save. Because the label no longer equals "下一步", the
                // simulated click takes the save branch with the adapter's current selection,
                // storing that value again before notifying or updating the server.
                confirmButton.setText("确认");
                confirmButton.performClick();
            }

            @Override
            public void getRes(Response response) {
                if(context == null) return;
                if(response != null && response.isSuccess()){
                    // An unsuccessful or empty response also goes through error(), so a failed
                    // lookup still ends in a save.
                    PropertyBeen res = (PropertyBeen) response.getObject("Properties", new PropertyBeen());
                    if(res != null){
                        bindProperty(res);
                    }else{
                        error();
                    }
                }else{
                    error();
                }
            }
        });
    }

    private void bindProperty(PropertyBeen property){

        this.propertyBeen = property;

        // The help link is visible only when the property name equals "发动机".
        if (TextUtils.equals("发动机", property.getName())) {
            howToChooseView.setVisibility(View.VISIBLE);
        }else{
            howToChooseView.setVisibility(View.GONE);
        }

        // The list is laid out horizontally only when every value has an image. For example, three
        // values where one has a blank image URL give a vertical list.
        boolean isHorizontal = allHaveImages(property);
        adapter.setHorizontal(isHorizontal);
        adapter.setData(property.getValues());
        // Clearing the selection makes confirm a no-op until the user picks a value from the new
        // list.
        adapter.setSelectedProperty(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        if(isHorizontal){
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }else{
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(adapter);

        titleView.setText(property.getTitle());

        hintView.setText(property.getContent());

        // The label is set from nextStep on every bind. With nextStep true, each confirm loads
        // another property until a request fails and error() switches to saving.
        confirmButton.setText(nextStep ? "下一步" : "确定");

    }

    /**
     * Ignored while animating or already showing. Slides the content from screenHeight to 0 over
     * 300 ms. isShowing becomes true only when the animation ends; a cancelled animation leaves it
     * false.
     */
    @Override
    public void open() {

        if(isAnimating || isShowing) return;
        isAnimating = true;

        AnimatorSet appearAnimatorSet = new AnimatorSet();
        contentView.setVisibility(View.VISIBLE);

        ObjectAnimator animator0 = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, CGlobal.screenHeight, 0);
        animatorList.clear();
        Collections.addAll(animatorList, animator0);
        appearAnimatorSet.playTogether(animatorList);
        appearAnimatorSet.setDuration(300);
        appearAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(floatingCallBack != null)
                    floatingCallBack.OpenStart();
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if(floatingCallBack != null)
                    floatingCallBack.OpenEnd();
                isAnimating = false;
                isShowing = true;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                if(floatingCallBack != null)
                    floatingCallBack.OpenEnd();
                isAnimating = false;
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        appearAnimatorSet.start();

    }

    /**
     * Ignored while animating or already hidden. isShowing is cleared at once, but the view is
     * hidden and CloseEnd fired only when the 300 ms slide ends. Unlike open, the cancel callback
     * here leaves isAnimating set.
     */
    @Override
    public void close() {

        if(isAnimating || !isShowing) return;
        isAnimating = true;
        isShowing = false;

        AnimatorSet appearAnimatorSet = new AnimatorSet();

        ObjectAnimator animator0 = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0,CGlobal.screenHeight);
        animatorList.clear();
        Collections.addAll(animatorList,animator0);
        appearAnimatorSet.playTogether(animatorList);
        appearAnimatorSet.setDuration(300);
        appearAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (floatingCallBack != null)
                    floatingCallBack.CloseStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                if (floatingCallBack != null)
                    floatingCallBack.CloseEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        appearAnimatorSet.start();
    }

    /**
     * Puts the panel into the hidden, off-screen state at once, with no animation or callbacks.
     */
    @Override
    public void reset() {
        contentView.setTranslationY(CGlobal.screenHeight);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.touch_to_close:
                if(touchToCloseEnabled)
                    close();
                break;
            case R.id.how_to_choose:
                notifyData.onHelpClick();
                break;
            case R.id.confirm:
                // Confirm does nothing without a selection.
                if(adapter == null || adapter.getSelectedProperty() == null) return;

                // A "Tid" property sets the car's TID and LiYangName from the selected key and
                // display value. Any other type is merged into the car's property list under the
                // property name.
                if(TextUtils.equals("Tid",propertyBeen.getType())){
                    priviRaDetail.setTID(adapter.getSelectedProperty().getKey());
                    priviRaDetail.setLiYangName(adapter.getSelectedProperty().getDisplayValue());
                }else {
                    NewProperty property = new NewProperty();
                    property.setProperty(propertyBeen.getName());
                    property.setPropertyValue(adapter.getSelectedProperty().getDisplayValue());
                    priviRaDetail.setPropertyList(MaintenanceDataProcessHelper.mergeProperty(property, priviRaDetail.getPropertyList()));
                }

                if("下一步".equals(confirmButton.getText().toString())){
                    loadProperty();
                }else{
                    // A car with no PKID is returned to the listener without a server call.
                    if(TextUtils.isEmpty(priviRaDetail.getPKID())){
                            notifyData.onSaved(priviRaDetail);
                            close();
                    }else{
                        updatePriviRa();
                    }
                }
                break;
        }
    }

    /**
     * Saves the car through JaldaTiaDataDao. On success it stamps the car with the returned
     * "Time", notifies and closes; on failure or error the layer stays open and nothing is
     * reported.
     */
    private void updatePriviRa(){
        JaldaTiaDataDao jaldaTiaDataDao = new JaldaTiaDataDao(context);
        jaldaTiaDataDao.updateCar(priviRaDetail, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if(context == null) return;
                if(response != null && response.isSuccess()){
                    priviRaDetail.setLastUpDateTime(response.getString("Time"));
                    notifyData.onSaved(priviRaDetail);
                    close();
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Returns true for a null or empty list, so an empty property would be laid out horizontally.
     */
    private boolean allHaveImages(PropertyBeen property){
        if(property.getValues() == null || property.getValues().isEmpty()) return true;

        for(int i = 0;i<property.getValues().size();i++){
            SingleProperty singleProperty = property.getValues().get(i);
            if(TextUtils.isEmpty(singleProperty.getImageUrl())){
                return false;
            }
        }
        return true;
    }

    /**
     * Collects each value's image URL in order, blanks included. Returns null rather than an empty
     * list when there are no values.
     */
    private List<String> getImageUrls(List<SingleProperty> values){
        if(values == null || values.isEmpty()) return null;
        List<String> urls = new ArrayList<>();
        for(int i = 0;i<values.size();i++){
            urls.add(values.get(i).getImageUrl());
        }
        return urls;
    }

    public void setTouchToCloseEnabled(boolean touchToCloseEnabled) {
        this.touchToCloseEnabled = touchToCloseEnabled;
    }

    public void setNextStep(boolean nextStep) {
        this.nextStep = nextStep;
    }

    public void setNotifyData(NotifyData notifyData) {
        this.notifyData = notifyData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public interface NotifyData{
        void onSaved(PriviRaDetailModel car);
        void onHelpClick();
    }
}
