/*
 * Both methods lock the object, so events may be added and counted from several threads without
 * losing any; settings and logger are only held for callers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package events

import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import settings.AppSettings

/**
 * The app events of one access token and app id gathered in this session, kept with the
 * settings they were gathered under and the logger that sends them.
 */
class SessionState(val settings: AppSettings, val logger: AppEventsLogger) {
    private val events = ArrayList<AppEvent>()

    @Synchronized
    fun addEvent(event: AppEvent) {
        events.add(event)
    }

    @Synchronized
    fun getEventCount(): Int = events.size
}
