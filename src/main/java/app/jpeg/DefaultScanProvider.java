/*
 * Answers scan queries from a list of positions supplied by a ScanPositionSource. The constructor
 * installs an EmptyScanSource, whose list is empty, so nextScanPosition steps forward by one.
 */
package app.jpeg;

import java.util.Collections;
import java.util.List;

import app.image.ScanInfo;

public final class DefaultScanProvider implements ScanProvider {

	public final ScanPositionSource source;
	public interface ScanPositionSource {
		List<Integer> getScanPositions();
		void reset();
	}

	public static final class EmptyScanSource implements ScanPositionSource {
		public EmptyScanSource() {
		}

		@Override
		public final List<Integer> getScanPositions() {
			return Collections.EMPTY_LIST;
		}

		@Override
		public final void reset() {
		}
	}


	public DefaultScanProvider() {
		this.source = new EmptyScanSource();
	}

	@Override
	public final ScanInfo getScan(int position) {
		final ScanPositionSource source = this.source;
		source.reset();
		// ScanInfo receives the position, whether it is non-negative, and false.
		return new ScanInfo(position, position >= 0, false);
	}

	@Override
	public final int nextScanPosition(int position) {
		final ScanPositionSource source = this.source;
		final List<Integer> positions = source.getScanPositions();
		// With no listed positions, the next offset is the following one: 4 gives 5.
		if (positions == null || positions.isEmpty()) {
			return position + 1;
		} else {
			// Returns the first listed value greater than position, which needs the list in
			// ascending order; with [3, 7, 12], 7 gives 12 and 12 gives Integer.MAX_VALUE.
			for (int i = 0; i < positions.size(); ++i) {
				if (positions.get(i).intValue() > position) {
					return positions.get(i).intValue();
				}
			}
			return Integer.MAX_VALUE;
		}
	}
}
