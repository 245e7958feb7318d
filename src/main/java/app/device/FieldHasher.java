/*
 * Combines a string's hashCode with four integers through add-multiply-add-multiply steps.
 */
package app.device;

public abstract class FieldHasher {
    public static int hashString(String key, int initVal, int prime, int loadFactor1, int loadFactor2) {
        return ((key.hashCode() + initVal) * prime + loadFactor1) * loadFactor2;
    }
}
