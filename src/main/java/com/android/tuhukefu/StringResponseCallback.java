package com.android.tuhukefu;

import okhttp3.e0_2;

public interface StringResponseCallback {
    void onStringResponse(String response, e0_2 call);
}
