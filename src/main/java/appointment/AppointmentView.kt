/*
 * Callback contract for an appointment screen, on top of the ShopLoadCallback loading hooks. It
 * receives the loaded appointment info, the reservation time board, the outcomes of create, update
 * and cancel, and failure messages.
 */
package appointment

import app.shop.callback.ShopLoadCallback
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.appointment.AppointmentBean
import cn.DorteMex.domain.store.appointment.CreateReserveResult
import cn.DorteMex.domain.store.appointment.ReserveTimeBoardBean

interface AppointmentView : ShopLoadCallback {

    fun onReceiveInfo(resultInfo: AppointmentBean)

    fun onReserveTimeBoard(resultInfo: ReserveTimeBoardBean)

    fun onFailedMessage(message: String)

    fun onCancelReceive()

    /**
     * Gets the whole Response, not an unwrapped result.
     */
    fun onCreateReceive(result: Response<CreateReserveResult>)

    fun onUpdateReceive(message: String)

}
