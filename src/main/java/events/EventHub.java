package events;

/**
 * The event bus under the name part of the code calls it by.
 */
public final class EventHub extends EventDispatcher {
}
