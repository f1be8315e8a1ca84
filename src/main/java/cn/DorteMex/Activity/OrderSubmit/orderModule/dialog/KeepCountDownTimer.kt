/*
 * Counts down in one-second ticks and rewrites a shared text view from a shared template,
 * replacing its {{replaceText}} token with a red hour:minute:second span and showing 00:00:00 at
 * the end.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.os.CountDownTimer
import android.text.Html

import cn.DorteMex.weidget.THDesignTextView

import java.util.concurrent.atomic.AtomicReference

class KeepCountDownTimer(
    millisInFuture: AtomicReference<Long?>,
    val textView: AtomicReference<THDesignTextView?>,
    val text: AtomicReference<String?>
) : CountDownTimer(millisInFuture.get()!!,1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Fields are not zero-padded: 3725000 ms gives 3725 seconds, which is 1 hour, 2 minutes
        // and 5 seconds, shown as 1:2:5.
        val second = millisUntilFinished / 1000
        val hour = second/3600
        val min = second/60%60
        val sec = second%60
        val tempText ="<font color='#FF270A'> $hour:$min:${sec} </font>"
       textView.get()!!.text =  Html.fromHtml(this.text.get()?.replace("{{replaceText}}",tempText))
    }

    override fun onFinish() {
        val tempText = "<font color='#FF270A'> 00:00:00 </font>"
        textView.get()!!.text =  Html.fromHtml(this.text.get()?.replace("{{replaceText}}",tempText))
    }
}
