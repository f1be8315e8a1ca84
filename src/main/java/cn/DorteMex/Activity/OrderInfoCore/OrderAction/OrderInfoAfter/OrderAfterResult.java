/*
 * Shows the outcome screen after an after-sales request is submitted. onCreate reads the status
 * label, order id and request entity from the launching intent, then binds the views, and initView
 * hands the label to setDataListView, which picks the headline, image and explanation. IntentData
 * must run before initView, because setDataListView reads the Name field it fills. The hotline row
 * opens a confirm dialog whose confirm button logs an event and dials. The bottom row opens
 * OrderAftesalesaction and forwards the same order id and entity.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterShouhouEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.PhoneCallUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 申请售后申请成功界面
 */
@Router(value = "/order/requestAfterSale/Success" , interceptors = {"login"})
public class OrderAfterResult extends BaseActivity implements View.OnClickListener {

    // 头部左返回
    private RelativeLayout Relativeleft_button;

    //售后状态
    private  TextView text1;
    // 状态说明文字
    private  TextView text2;
    // 图片
    private ImageView after_img;
    // 拔号热线
    private RelativeLayout after_iphone;
    // Hidden when no status label arrives, so the result area is left blank.
    private ScrollView Scll_afters_result;
    // Made visible only for the closed status; every other status leaves it as the layout sets it.
    private RelativeLayout bootom_after_result;

    // 底部 售后说明
    private LinearLayout after_result_bootom;
    // 传过来的订单状态
    private String Name;
    private String OrderId;
    // Not read on this screen; it is only forwarded to the detail screen.
    private OrderAfterShouhouEntity mshouhou;

    private  void initHead() {
        Relativeleft_button = findViewById(R.id.Relativeleft_button);
        Relativeleft_button.setOnClickListener(this);
    }

    // Puts OrderNO and Content into a JSON object. If put throws, the error is reported and the
    // event is still logged with whatever keys were added. The event goes out with the previous
    // screen's class name, the fixed "OrderInfomation" tag and the given title.
    private void LogOrderdetailClick(String content,String orderNo,String title) {
        JSONObject jb=new JSONObject();
        try {
            jb.put("OrderNO",orderNo);
            jb.put("Content",content);
        } catch (JSONException e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "OrderInfomation",title,jb.toString());
    }
    // 客服热线 弹出框
    public void Dialog(){
        // A new dialog is built on every call, so nothing is cached between taps.
        final Dialog alertDialog =new Dialog(this,R.style.MyDialogStyleBottom);
        //添加布局
        LinearLayout dialog_view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.evaluate_dialog,null);
        TextView evaluate_tetle= (TextView) dialog_view.findViewById(R.id.evaluate_tetle);
        //取消
        Button  bt_welcome= (Button) dialog_view.findViewById(R.id.bt_welcome);
        //确定
        Button bt_to_continue= (Button) dialog_view.findViewById(R.id.bt_to_continue);

        //设置标题
        evaluate_tetle.setText("是否拨打号码？");

        //设置取消按钮信息
        bt_welcome.setText("取消");
        //设置取消按钮单击事件
        bt_welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Dismiss only when it is still showing, so a repeated tap does nothing extra.
                if(alertDialog!=null&&alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //设置确定按钮信息
        bt_to_continue.setText("确定");
        //设置确定按钮单击事件
        bt_to_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(alertDialog!=null&&alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                // Logs before dialing. If the OrderId extra was missing, org.json drops the
                // OrderNO key when it is given a null value.
                LogOrderdetailClick("400电话",OrderId,"after_sales_state_click");
                setIphone("4000000000");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //TODO 如果之后需要修改弹出框布局设置宽度，这是一条参考
        dialog_view.setMinimumWidth(10000);

        alertDialog.setContentView(dialog_view);
        // A tap outside the dialog closes it, just as cancel does.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
    // 初始化传过来的值
    public void IntentData(){
        Intent intent = getIntent();
        // Null when the extra is absent, and setDataListView treats that as empty.
        Name=intent.getStringExtra("Name");
        OrderId=intent.getStringExtra("OrderId");
        // The cast yields null when no "data" extra was sent.
        mshouhou = (OrderAfterShouhouEntity) intent.getSerializableExtra("data");
    }

    public void  initView(){
            text1=findViewById(R.id.after_text1);
            text2=findViewById(R.id.after_text2);
            after_img=findViewById(R.id.after_img);
            after_iphone=findViewById(R.id.after_iphone);
            Scll_afters_result=findViewById(R.id.Scll_afters_result);
            bootom_after_result=findViewById(R.id.bootom_after_result);
            after_result_bootom=findViewById(R.id.after_result_bootom);
            after_iphone.setOnClickListener(this);
            after_result_bootom.setOnClickListener(this);
            // The views above must be found first, because setDataListView writes to them.
            setDataListView(Name);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only these three ids act, but every click, matched or not, is passed to the tracker
        // after the switch.
        switch (view.getId()) {
            case R.id.Relativeleft_button:
                onBackPressed();
                break;
            case R.id.after_iphone:
                Dialog();
                break;
            case R.id.after_result_bootom:
                // The keys "OrderId" and "data" match the ones the detail screen's getintent reads
                // back.
                Intent intent=new Intent(this,OrderAftesalesaction.class);
                Bundle bundle=new Bundle();
                bundle.putString("OrderId",OrderId);
                bundle.putSerializable("data",mshouhou);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initHead and initView look up their views.
        setContentView(R.layout.activity_order_afters_result);
        IntentData();
        initHead();
        initView();
    }
    // 根据售后状态设置界面内容

    public void setDataListView(String Name){

        // A null or empty label hides the scroll area and sets no text or image.
        if (TextUtils.isEmpty(Name)) {
            if (Scll_afters_result != null) {
                Scll_afters_result.setVisibility(View.GONE);
            }
        } else {
            // The label itself is used as the headline. For example, "已过期" sets the expired image
            // and the 30-day text but leaves the bottom bar alone. Any label not listed here
            // leaves the layout defaults in place.
            switch (Name) {
                case "已关闭":
                    text1.setText(Name);
                    after_img.setBackgroundResource(R.drawable.shyiguanbi);
                    text2.setText("您的申请已提交，但不符合受理条件，建议您可以通过直拨客服进一步确认。");
                    if (bootom_after_result != null) {
                        bootom_after_result.setVisibility(View.VISIBLE);
                    }
                    break;
                case "已过期":
                    text1.setText(Name);
                    after_img.setBackgroundResource(R.drawable.shyiguoq);
                    text2.setText("订单完成超过30天，售后申请已关闭，如有问题建议您拨打电话：");
                    break;
                case "已申请":
                    text1.setText(Name);
                    after_img.setBackgroundResource(R.drawable.shyishenqing);
                    text2.setText("您的订单已申请售后，预计48个小时内会有售后专员联系您，请保持手机畅通。\n 如果有其它疑问请拨打电话");
                    break;
            }
        }

    }
    /**
     * 点击拔出热线电话
     * @param iphone
     */
    public void setIphone(String iphone) {
        // Dialing uses this activity as the context.
        PhoneCallUtil.dial(OrderAfterResult.this, iphone);
    }
}
