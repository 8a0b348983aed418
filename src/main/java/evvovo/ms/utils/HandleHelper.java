/*
 * Declares the native entry point that receives dialog results, as a handler id plus a text
 * payload.
 */
package evvovo.ms.utils;

public class HandleHelper {
    public static native void stopHandler(String id, String obj);
}
