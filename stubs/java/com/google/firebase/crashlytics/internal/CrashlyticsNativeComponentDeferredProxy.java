// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the crash reporter's native component once it becomes available. */
public final class CrashlyticsNativeComponentDeferredProxy {

    private final AtomicReference<Object> availableNativeComponent = new AtomicReference<>();

    /** Takes the component that provider now supplies. */
    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.availableNativeComponent.set(provider.get());
    }
}
