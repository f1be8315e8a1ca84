package com.tencent.matrix.plugin;

import android.content.Context;

import com.tencent.matrix.report.Issue;

/**
 * Stand-in for Tencent Matrix's DefaultPluginListener: no trace engine here: no issue is ever reported.
 */
public class DefaultPluginListener {

    public DefaultPluginListener(Context context) {
    }

    public void onReportIssue(Issue issue) {
    }
}
