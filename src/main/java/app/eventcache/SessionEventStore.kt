/*
 * Keeps one SessionState per AccessTokenAppIdPair in stateMap and guards it with the instance
 * monitor. addPersistedEvents resolves a state for each pair in a PersistedEvents batch through
 * getOrCreateState and appends that pair's events to it. getSessionState, getTotalEventCount and
 * getKeySet then read the same map. A state is created lazily from the AppSettings for the context
 * returned by AdsExecutors, so a pair whose settings can't be built gets no entry and its events
 * are not stored. getFloat reads the map without the lock and treats a value as a nested map of
 * float arrays.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
// The Facebook SDK keeps PersistedEvents (and its AppEvent) internal to its module.

package app.eventcache

import app.analytics.AdsExecutors
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents
import events.SessionState
import logging.Logger
import settings.AppSettings

class SessionEventStore(type: Int) {
    @JvmField
    val stateMap: HashMap<Any?, Any?>

    init {
        if (type != 1) {
            stateMap = HashMap()
        } else {
            stateMap = HashMap()
        }
    }

    @Synchronized
    fun addPersistedEvents(events: PersistedEvents) {
        for ((accessTokenAppIdPair, appEvents) in events.entrySet()) {
            // getOrCreateState synchronizes on the same instance; JVM monitors are reentrant, so
            // the nested call does not block.
            val sessionState = getOrCreateState(accessTokenAppIdPair)
            sessionState?.apply {
                appEvents.forEach { event ->
                    this.addEvent(event)
                }
            }
        }
    }

    @Synchronized
    fun getSessionState(accessTokenAppId: AccessTokenAppIdPair): SessionState? {
        return stateMap[accessTokenAppId] as SessionState?
    }

    @Synchronized
    fun getTotalEventCount(): Int {
        // Every value is cast to SessionState, so any other value placed in the public stateMap
        // throws ClassCastException here; an empty map sums to 0.
        val sum = stateMap.values.sumOf { (it as SessionState).getEventCount() }
        return sum
    }

    fun getFloat(key: String?, obj: Any?): Float {
        val map = stateMap
        // Returns NaN when obj is absent, when its inner map is null or lacks key, when the array
        // is null, or when it is empty; otherwise it returns element 0.
        if (!map.containsKey(obj)) return Float.NaN
        @Suppress("UNCHECKED_CAST")
        val asset = map[obj] as HashMap<Any?, Any?>?
        if (asset != null && asset.containsKey(key)) {
            val floatArray = asset[key] as FloatArray? ?: return Float.NaN
            if (floatArray.size > 0) {
                return floatArray[0]
            }
        }
        return Float.NaN
    }

    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: AccessTokenAppIdPair): SessionState? {
        val sessionState = stateMap[accessTokenAppIdPair] as SessionState?
        val finalSessionState = sessionState ?: run {
            val context = AdsExecutors.getContext()
            AppSettings.getInstance(context)?.let { settings ->
                SessionState(settings, Logger.getAppEventsLogger(context))
            }
        }
        // A state that was found is written back unchanged, and a new one is stored, so later
        // calls for the same pair return the same object.
        return if (finalSessionState != null) {
            stateMap[accessTokenAppIdPair] = finalSessionState
            finalSessionState
        } else {
            null
        }
    }

    @Synchronized
    fun getKeySet(): Set<AccessTokenAppIdPair> {
        @Suppress("UNCHECKED_CAST")
        val keySet = stateMap.keys as Set<AccessTokenAppIdPair>
        // HashMap.keys is a live view, so the caller sees later additions and reads it outside the
        // lock.
        return keySet
    }
}
