/*
 * Gson type token that captures ArrayList<EkModel>, so JSON lists deserialize with their element
 * type.
 */
package com.dortemex.android.cashier

import com.dortemex.paysdk.model.EkModel

import com.google.gson.reflect.TypeToken

class EkModelListToken : TypeToken<ArrayList<EkModel>>() {
}
