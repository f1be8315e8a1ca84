/*
 * Same List<PayModel> Gson type token, used by the second confirm branch.
 */
package com.dortemex.paysdk.ui.fragment

import com.google.gson.reflect.TypeToken
import com.dortemex.paysdk.model.PayModel

class EPayBindDataConfirmTypeToken2 : TypeToken<List<PayModel>>()
