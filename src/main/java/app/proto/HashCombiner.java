package app.proto;

/**
 * Helper for the hash arithmetic of the generated messages.
 */
public abstract class HashCombiner {

    /**
     * Returns ((hash + a) * b + c) * d.
     */
    public static int combine(int hash, int a, int b, int c, int d) {
        // Example: combine(h, width, 37, 4, 53) adds width, then applies field number 4.
        return ((hash + a) * b + c) * d;
    }
}
