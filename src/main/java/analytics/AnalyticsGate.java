package analytics;

/**
 * The analytics gate a crop region provider hands out together with its crop rectangle. The
 * callers read no member of it; it only names the type.
 */
public interface AnalyticsGate {
}
