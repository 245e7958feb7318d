package device.scan;

/**
 * How the periodic native scan runs: scanMode 1 skips p12.
 */
public final class ScanOptions {
    public int scanMode;
}
