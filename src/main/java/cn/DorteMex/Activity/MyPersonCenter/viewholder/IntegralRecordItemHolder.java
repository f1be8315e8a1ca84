/*
 * Fills one points record row with its description, its time and a signed amount whose colour
 * depends on the sign.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import cn.DorteMex.util.StringUtils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;
import cn.DorteMex.android.R;

public class IntegralRecordItemHolder extends BaseViewHolder {

    TextView describeText;
    TextView integralText;
    TextView timeText;

    public IntegralRecordItemHolder(View view){
        super(view);
        describeText = (TextView) getView(R.id.textRecordDescribe);
        integralText = (TextView) getView(R.id.textRecordIntegral);
        timeText = (TextView) getView(R.id.textRecordTime);
    }

    public void bindRecord(IntegralRecord record){
        describeText.setText(record.getTransactionDescribe());
        timeText.setText(record.getTimeDes());
        // Positive amounts get a leading plus and colour #DBB65D, so 50 shows "+50". Zero and
        // negatives use #666666 and their plain value, so -30 shows "-30".
        if(record.getTransactionIntegral() > 0) {
            integralText.setTextColor(Color.parseColor("#DBB65D"));
            integralText.setText(StringUtils.newBuilder("+")
                    .append(record.getTransactionIntegral()).toString());
        }else {
            integralText.setTextColor(Color.parseColor("#666666"));
            integralText.setText(record.getTransactionIntegral() + "");
        }
    }

}
