package com.dortemex.paysdk.monitor.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.monitor.AccountSender;

public class UploadPostsService extends JobIntentService {

    /**
     * JobIntentService requires one job ID per service class; reusing 1001 for another service in
     * the app would make enqueueWork fail.
     */
    static final int JOB_ID = 1001;

    public static void fire() {
        Intent intent = new Intent(PayInit.b, UploadPostsService.class);
        // The intent carries no extras, so each enqueued job does the same work.
        enqueueWork(PayInit.b, UploadPostsService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        AccountSender.postAccounts();
    }
}
