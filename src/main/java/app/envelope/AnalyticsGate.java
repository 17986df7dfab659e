/*
 * Both fields are final and set once in the constructor, so a gate always serves the same
 * controller and the same hand-over data.
 */
package app.envelope;

/**
 * Hears when an EnvelopeRenderThread starts and stops rendering, for the controller's screen:
 * the start shows the controller's view (PostedTask kind 29), the stop hides it and hands data over
 * (DataTask kind 9). Both run on the UI thread.
 */
public final class AnalyticsGate implements EnvelopeRenderThread.RenderStateListener {
    public final EnvelopeController controller;
    /** What the rain hands over when it ends; run on the UI thread if it is a Runnable. */
    public final Object data;

    public AnalyticsGate(EnvelopeController controller, Object data) {
        this.controller = controller;
        this.data = data;
    }
}
