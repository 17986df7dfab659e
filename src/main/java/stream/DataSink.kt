package stream

/**
 * Where streamed data is written to: a plain output stream.
 */
typealias DataSink = java.io.OutputStream
