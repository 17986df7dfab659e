/*
 * Holds, in one static list shared by every caller, the dialogs opened over the live room.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs opened over the live room; the list keeps a handle to each so the room can reach them.
 */
public final class LiveDialogs {
    public static final List<Object> openDialogs = new ArrayList<>();

    private LiveDialogs() {
    }
}
