/*
 * Immutable values set once in the constructor; the two quality flags are independent, so a caller
 * checks each rather than deriving one from the other.
 */
package app.image;

/**
 * One scan of a progressive image: its number, whether it is good enough to show and whether it
 * is the full-quality scan.
 */
public final class ScanInfo {
    public final int scanNumber;
    public final boolean isOfGoodEnoughQuality;
    public final boolean isOfFullQuality;

    public ScanInfo(int scanNumber, boolean isOfGoodEnoughQuality, boolean isOfFullQuality) {
        this.scanNumber = scanNumber;
        this.isOfGoodEnoughQuality = isOfGoodEnoughQuality;
        this.isOfFullQuality = isOfFullQuality;
    }
}
