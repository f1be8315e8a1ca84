/*
 * Gson type token that keeps List<PayModel> for serializing the pay models.
 */
package com.dortemex.paysdk.ui.fragment

import com.google.gson.reflect.TypeToken
import com.dortemex.paysdk.model.PayModel

class EPayBindDataConfirmTypeToken : TypeToken<List<PayModel>>()
