/*
 * Gson type token that keeps ArrayList<EkModel> for JSON conversion.
 */
package com.dortemex.paysdk.ui.fragment

import com.google.gson.reflect.TypeToken
import com.dortemex.paysdk.model.EkModel

class EPayCreatePayRequestTypeToken : TypeToken<ArrayList<EkModel>>()
