/*
 * Computes a 128-bit hash as two longs. Each 16-byte little-endian block is mixed into h1 and h2,
 * and up to 15 tail bytes are packed into k1 and k2. The length is then folded in and each half is
 * finalized by fmix2. The String overload passes in the ASCII bytes and joins both halves as hex.
 */
package app.fingerprint.collect;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 128-bit MurmurHash3 (x64 variant).
 */
public abstract class HashUtils {
    public static String hash(String input) {
        final byte[] bytes = input.getBytes(StandardCharsets.US_ASCII);
        long[] result = hash(bytes, input.length());
        StringBuilder hString = new StringBuilder();
        for (long l : result) {
            // toHexString adds no leading zeros, so a half of 0x1f becomes "1f" and the result can
            // be shorter than 32 characters.
            hString.append(Long.toHexString(l));
        }
        return hString.toString();
    }

    /**
     * The whole array is always hashed, and length is only mixed in during finalization.
     */
    public static long[] hash(byte[] data, int length) {
        long h1 = 0;
        long h2 = 0;
        final ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long k1;
        long k2;
        while (buffer.remaining() >= 16) {
            k1 = buffer.getLong();
            k2 = buffer.getLong();
            h1 ^= mixK1(k1);
            h1 = mixH1(h1, h2);
            h2 ^= mixK2(k2);
            h2 = mixH2(h1, h2);
        }
        // compact copies the unread tail to the front of the wrapped array, which overwrites the
        // caller's data array. flip then limits the buffer to that tail, so absolute indexes start
        // at 0. For example, a 20-byte input leaves 4 tail bytes at indexes 0 to 3.
        buffer.compact();
        ((Buffer) buffer).flip();
        int limit = buffer.remaining();
        if (limit > 0) {
            k1 = 0;
            k2 = 0;
            // The cases fall through on purpose: bytes 8 to 14 fill k2 low byte first, and bytes 0
            // to 7 fill k1. With 9 to 15 bytes, case 8 reads k1 as one little-endian long. The
            // loop leaves fewer than 16 bytes and limit is above 0, so default cannot be reached.
            switch (limit) {
                case 15:
                    k2 ^= (long) ((buffer.get(14) & 0xffL)) << 48;
                case 14:
                    k2 ^= (long) ((buffer.get(13) & 0xffL)) << 40;
                case 13:
                    k2 ^= (long) ((buffer.get(12) & 0xffL)) << 32;
                case 12:
                    k2 ^= (long) ((buffer.get(11) & 0xffL)) << 24;
                case 11:
                    k2 ^= (long) ((buffer.get(10) & 0xffL)) << 16;
                case 10:
                    k2 ^= (long) ((buffer.get(9) & 0xffL)) << 8;
                case 9:
                    k2 ^= (long) ((buffer.get(8) & 0xffL));
                case 8:
                    k1 ^= buffer.getLong();
                    break;
                case 7:
                    k1 ^= (long) ((buffer.get(6) & 0xffL)) << 48;
                case 6:
                    k1 ^= (long) ((buffer.get(5) & 0xffL)) << 40;
                case 5:
                    k1 ^= (long) ((buffer.get(4) & 0xffL)) << 32;
                case 4:
                    k1 ^= (long) ((buffer.get(3) & 0xffL)) << 24;
                case 3:
                    k1 ^= (long) ((buffer.get(2) & 0xffL)) << 16;
                case 2:
                    k1 ^= (long) ((buffer.get(1) & 0xffL)) << 8;
                case 1:
                    k1 ^= (long) ((buffer.get(0) & 0xffL));
                    break;
                default:
                    throw new AssertionError("Code should not reach here!");
            }
            h1 ^= mixK1(k1);
            h2 ^= mixK2(k2);
        }
        long len = (long) length;
        h1 ^= len;
        h2 ^= len;
        // The halves are cross-added before and after fmix2, so each output word depends on both.
        h1 += h2;
        h2 += h1;
        h1 = fmix2(h1);
        h2 = fmix2(h2);
        h1 += h2;
        h2 += h1;
        return new long[]{h1, h2};
    }

    /**
     * Final avalanche: an xor-shift by 33 and a multiply, done twice, then one last xor-shift.
     * This spreads each input bit across the word.
     */
    private static long fmix2(long k) {
        long fmix32 = 0xff51afd7ed558ccdL;
        long fmix64 = 0xc4ceb9fe1a85ec53L;
        long q = (k >>> 33);
        k ^= q;
        k *= fmix32;
        q = (k >>> 33);
        k ^= q;
        k *= fmix64;
        q = (k >>> 33);
        k ^= q;
        return k;
    }

    /**
     * Scrambles a block's first word before it is xored into h1. mixK2 does the same for h2, with
     * the multipliers swapped and a rotation of 33.
     */
    private static long mixK1(long k1) {
        long c1 = 0x87c37b91114253d5L;
        long c2 = 0x4cf5ad432745937fL;
        k1 *= c1;
        k1 = Long.rotateLeft(k1, 31);
        k1 *= c2;
        return k1;
    }

    private static long mixK2(long k1) {
        long c1 = 0x87c37b91114253d5L;
        long c2 = 0x4cf5ad432745937fL;
        k1 *= c2;
        k1 = Long.rotateLeft(k1, 33);
        k1 *= c1;
        return k1;
    }

    /**
     * Folds h2 into h1 after each block. mixH2 is the mirror step, and because it runs after h1 is
     * updated it sees the new h1.
     */
    private static long mixH1(long h1, long h2) {
        h1 = Long.rotateLeft(h1, 27);
        h1 += h2;
        h1 = h1 * 5 + 0x52dce729L;
        return h1;
    }

    private static long mixH2(long h1, long h2) {
        h2 = Long.rotateLeft(h2, 31);
        h2 += h1;
        h2 = h2 * 5 + 0x38495ab5L;
        return h2;
    }
}
