// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.messaging.reporting;

/** A messaging analytics event, as the bytes it is sent as. */
public abstract class MessagingClientEventExtension {
    public abstract byte[] toByteArray();
}
