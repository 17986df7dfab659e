// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.StandardCharsets;

/** Turns crash reports into the bytes that are sent. */
public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    /** The report as UTF-8 JSON. */
    public static byte[] a(CrashlyticsReport report) {
        return report.toJson().getBytes(StandardCharsets.UTF_8);
    }
}
