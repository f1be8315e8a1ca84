package cn.DorteMex.Activity.stores.reservation;

/**
 * Store appointment screen of an order ("/order/booking"; extras "orderID" and int "source" from
 * the order address module). The booking screen of this package, StoreAppointmentActivity,
 * loads the store's receive info for "orderID" and books, changes or cancels the appointment;
 * this route opens it as is.
 */
public class AppointmentActivity extends StoreAppointmentActivity {
}
