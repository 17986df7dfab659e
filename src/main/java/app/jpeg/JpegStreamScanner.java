/*
 * Scans JPEG bytes incrementally with a small state machine and counts the marker bytes 218 and
 * 217 that follow 255, so callers can tell when another section has arrived. The fields persist
 * between calls: scanSource reopens the source, skips the bytesRead bytes already examined and
 * hands the stream to scanMarkers, which continues from the saved state. Once state 6 is reached,
 * because the data is not a JPEG or bytes follow the end marker, every later call returns false.
 */
package app.jpeg;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import app.image.ResponseBodyHolder;
import app.io.StreamUtils;
import util.colormath.BufferPool;
import util.colormath.PooledStream;
import util.guard.Closeables;
import util.guard.Preconditions;

public final class JpegStreamScanner {

	public final BufferPool bufferPool;

	/**
	 * Count of source bytes consumed so far, skipped segment bodies included; the next call
	 * resumes from here.
	 */
	public int bytesRead;
	public int state;
	/**
	 * Lags segmentCount by one; scanMarkers returns true only if this value changes during the
	 * call.
	 */
	public int previousSegmentCount;
	public int segmentCount;
	/**
	 * Zero-based offset of the 255 byte that opens the latest counted marker, recorded from the
	 * second counted marker on.
	 */
	public int lastSegmentEnd;
	public int previousByte;
	public boolean endOfImage;

	public JpegStreamScanner(BufferPool bufferPool) {
		Objects.requireNonNull(bufferPool);
		this.bufferPool = bufferPool;
		this.bytesRead = 0;
		this.previousByte = 0;
		this.segmentCount = 0;
		this.lastSegmentEnd = 0;
		this.previousSegmentCount = 0;
		this.state = 0;
	}

	public final boolean scanSource(ResponseBodyHolder source) {
		if (this.state == 6) {
			return false;
		}
		// A source no longer than what was already consumed has nothing new, so false is returned
		// without opening a stream.
		if (source.getSize() <= this.bytesRead) {
			return false;
		}
		final BufferPool bufferPool = this.bufferPool;
		final InputStream wrappedStream = Objects.requireNonNull(source.getInputStream());
		PooledStream stream = new PooledStream(wrappedStream, bufferPool.get(16384), bufferPool);
		try {
			// Skips what earlier calls consumed so the state machine resumes on the first unseen
			// byte.
			StreamUtils.skipFully(stream, this.bytesRead);
			return this.scanMarkers(stream);
		} catch (IOException exception) {
			Preconditions.propagate(exception);
			throw null;
		} finally {
			Closeables.closeQuietly(stream);
		}
	}

	// States: 0 start, 1 after the first 0xFF, 2 inside data, 3 after a 0xFF,
	// 4 and 5 reading a segment length, 6 finished or not a JPEG.
	public final
	boolean scanMarkers(PooledStream stream) {
		boolean result = true;
		final int previousCount = this.previousSegmentCount;
		int nextByte, segmentLength;
		try {
			while (this.state != 6
				&& (nextByte = stream.read()) != -1) {
				this.bytesRead++;
				// Any byte after the end marker ends scanning for good.
				if (this.endOfImage) {
					this.state = 6;
					this.endOfImage = false;
					return false;
				}
				switch (this.state) {
					case 0: {
						if (nextByte == 255) {
							this.state = 1;
						} else {
							// Not a JPEG.
							this.state = 6;
						}
						break;
					}
					case 1: {
						if (nextByte == 216) {
							this.state = 2;
						} else {
							this.state = 6;
						}
						break;
					}
					case 2: {
						if (nextByte == 255) {
							this.state = 3;
						}
						break;
					}
					case 3: {
						// Repeated 255 bytes keep this state, and 255 followed by 0 counts as data
						// and goes back to state 2.
						if (nextByte == 255) {
							this.state = 3;
						} else if (nextByte == 0) {
							this.state = 2;
						} else if (nextByte == 217) {
							this.endOfImage = true;
							// Example: a 255 at offset 99 and a 217 at offset 100 leave bytesRead
							// at 101, so the position is 99.
							final int segmentEndPosition = this.bytesRead - 2;
							if (this.segmentCount > 0) {
								this.lastSegmentEnd = segmentEndPosition;
							}
							this.segmentCount++;
							this.previousSegmentCount = this.segmentCount - 1;
							this.state = 2;
						} else {
							if (nextByte == 218) {
								final int segmentEndPosition = this.bytesRead - 2;
								if (this.segmentCount > 0) {
									this.lastSegmentEnd = segmentEndPosition;
								}
								this.segmentCount++;
								this.previousSegmentCount = this.segmentCount - 1;
							}
							// These marker bytes carry no length field, so scanning returns to
							// data; any other marker's two length bytes are read in states 4 and
							// 5.
							final boolean noLength = nextByte == 1
												  || (nextByte >= 208)
												  && (nextByte <= 215)
												  || (nextByte == 217)
												  || (nextByte == 216);
							if (noLength) {
								this.state = 2;
							} else {
								this.state = 4;
							}
						}
						break;
					}
					case 4: {
						this.state = 5;
						break;
					}
					case 5: {
						// The length is big-endian and counts its own two bytes, which are already
						// read: 0x00 then 0x10 gives 16 - 2 = 14 bytes skipped.
						segmentLength = ((this.previousByte << 8) + nextByte) - 2;
						StreamUtils.skipFully(stream, segmentLength);
						this.bytesRead += segmentLength;
						this.state = 2;
						break;
					}
					default: Preconditions.checkState(false);
				}
				// Kept so that case 5 can combine the high length byte with the low one.
				this.previousByte = nextByte;
			}
		} catch (IOException exception) {
			Preconditions.propagate(exception);
			throw null;
		}
		// Example: starting from previousSegmentCount 0, the first 218 marker leaves it at 0 and
		// the second raises it to 1, so the call returns true.
		return this.state == 6 || this.previousSegmentCount == previousCount ? false : result;
	}
}
