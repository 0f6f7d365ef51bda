/*
 * Decodes little-endian integers, as ZIP headers store them, from streams or from byte arrays. The
 * read methods fill a per-instance buffer with readFully and then decode it with the matching
 * bytesTo method. The buffers are reused on every call, so one instance must not be used by
 * concurrent readers.
 */
package app.zip.io;

import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.exception.ZipException;

import net.lingala.zip4j.util.Zip4jUtil;

public class LittleEndianReader {

    public byte[] shortBuffer = new byte[2];
    public byte[] intBuffer = new byte[4];
    public byte[] longBuffer = new byte[8];

    public final void readFully(InputStream inputStream, byte[] buffer, int length) throws IOException {
        // A short read throws ZipException instead of decoding stale buffer bytes.
        if (Zip4jUtil.readFully(inputStream, buffer, 0, length) != length) {
            throw new ZipException("Could not fill buffer");
        }
    }

    public int readInt(InputStream inputStream) throws IOException {
        readFully(inputStream, intBuffer, intBuffer.length);
        return bytesToInt(intBuffer, 0);
    }

    /**
     * The byte at startIndex is least significant: {0x50, 0x4B, 0x03, 0x04} gives 0x04034B50. A
     * top byte of 0x80 or more yields a negative int.
     */
    public int bytesToInt(byte[] bytes, int startIndex) {
        return ((bytes[startIndex] & 0xff)) | ((bytes[startIndex + 1] & 0xff) << 8) |
                ((bytes[startIndex + 2] & 0xff) << 16) | ((bytes[startIndex + 3] & 0xff) << 24);
    }

    public long bytesToLong(byte[] bytes, int startIndex) {
        // With fewer than 8 bytes left, the buffer is zeroed and only the remainder is copied, so
        // missing high bytes read as 0: {0x01, 0x02} gives 0x0201. With 8 or more left, all eight
        // slots are overwritten, so no clearing is needed.
        if (bytes.length - startIndex < 8) {
            clearBytes(longBuffer);
        }

        System.arraycopy(bytes, startIndex, longBuffer, 0, bytes.length - startIndex < 8 ? (bytes.length - startIndex) : 8);
        return ((((((((long) longBuffer[7] & 0xff) << 8 | longBuffer[6] & 0xff) << 8 | longBuffer[5] & 0xff) << 8
                | longBuffer[4] & 0xff) << 8 | longBuffer[3] & 0xff) << 8 | longBuffer[2] & 0xff) << 8
                | longBuffer[1] & 0xff) << 8 | longBuffer[0] & 0xff;
    }

    public int readShort(InputStream inputStream) throws IOException {
        readFully(inputStream, shortBuffer, shortBuffer.length);
        return bytesToShort(shortBuffer, 0);
    }

    /**
     * The result is unsigned, 0 to 65535: {0xFF, 0xFF} gives 65535 and {0x34, 0x12} gives 0x1234.
     */
    public int bytesToShort(byte[] bytes, int startIndex) {
        return ((bytes[startIndex] & 0xff)) | ((bytes[startIndex + 1] & 0xff) << 8);
    }

    public final void clearBytes(byte[] byteArray) {
        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = 0;
        }
    }
}
