package network;

import net.lanmelix.HttpSender;

/**
 * Holds the one sender that posts the fingerprint message; its client is built once.
 */
public final class ProtoMessage {
    public static final HttpSender sender = new HttpSender();
}
