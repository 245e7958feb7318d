package app.device2;

/**
 * Common contract for collectors, each returning its values joined into one string.
 */
public interface InfoProvider {
    /**
     * Collect a piece of device information and return it as a string.
     */
    String getInfo();
}
