/*
 * Implements the Sink2 marker interface with an empty body, so it adds no behavior.
 */
package app.sink

class NoopSink : SinkHolder.Sink2 {
}
