// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.crashlytics.internal.model;

/** A crash report, as the JSON text it is sent as. */
public abstract class CrashlyticsReport {
    public abstract String toJson();
}
