/*
 * Contract for looking up scan information at a position and finding the next scan position after
 * it.
 */
package app.jpeg;

import app.image.ScanInfo;

public interface ScanProvider {
	ScanInfo getScan(int position);
	int nextScanPosition(int position);
}
