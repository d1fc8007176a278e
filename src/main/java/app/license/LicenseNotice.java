/*
 * Prints a notice text at intervals of calls to checkNotice. The text is decoded once at class
 * load from an embedded Base64 string, using the a_2.a lookup table, into static noticeBytes. If
 * the decoded bytes begin with the gzip header they are unzipped; otherwise they are kept as they
 * are. Each instance keeps its own call counter and threshold, so intervals are counted per
 * instance, and the threshold shrinks after each print.
 */
package app.license;

import a3.i_2;
import l6.a_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

public final class LicenseNotice {

    public final void checkNotice() {
        // The counter is post-incremented, so with a threshold of 10000 the 10002nd call is the
        // first to pass, seeing 10001.
        if(callCount++ > threshold) {
            String producer = i_2.a().a;
            // The marker must appear after the first character; a result of 0, meaning the text
            // starts with the marker, does not count.
            if(producer.indexOf(" (AGPL-version)") > 0) {
                shownCount++;
                // The first print lowers the threshold to 5000; every later print sets it to 1000.
                if(shownCount == 1)
                    threshold = thresholds[1];
                else
                    threshold = thresholds[2];
                // Bytes become text in the platform's default charset.
                System.out.println(new String(noticeBytes));
            }
            // The counter resets on every pass, whether or not anything was printed.
            callCount = 0;
        }
    }

    public static final byte[] noticeBytes;

    // The notice is kept as Base64 text that may hold gzip-compressed data
    static {
        byte[] rhs;
        try {
            rhs = "DQoNCllvdSBhcmUgdXNpbmcgaVRleHQgdW5kZXIgdGhlIEFHUEwuDQoNCklmIHRoaXMgaXMgeW91ciBpbnRlbnRpb24sIHlvdSBoYXZlIHB1Ymxpc2hlZCB5b3VyIG93biBzb3VyY2UgY29kZSBhcyBBR1BMIHNvZnR3YXJlIHRvby4NClBsZWFzZSBsZXQgdXMga25vdyB3aGVyZSB0byBmaW5kIHlvdXIgc291cmNlIGNvZGUgYnkgc2VuZGluZyBhIG1haWwgdG8gYWdwbEBpdGV4dHBkZi5jb20NCldlJ2QgYmUgaG9ub3JlZCB0byBhZGQgaXQgdG8gb3VyIGxpc3Qgb2YgQUdQTCBwcm9qZWN0cyBidWlsdCBvbiB0b3Agb2YgaVRleHQgb3IgaVRleHRTaGFycA0KYW5kIHdlJ2xsIGV4cGxhaW4gaG93IHRvIHJlbW92ZSB0aGlzIG1lc3NhZ2UgZnJvbSB5b3VyIGVycm9yIGxvZ3MuDQoNCklmIHRoaXMgd2Fzbid0IHlvdXIgaW50ZW50aW9uLCB5b3UgYXJlIHByb2JhYmx5IHVzaW5nIGlUZXh0IGluIGEgbm9uLWZyZWUgZW52aXJvbm1lbnQuDQpJbiB0aGlzIGNhc2UsIHBsZWFzZSBjb250YWN0IHVzIGJ5IGZpbGxpbmcgb3V0IHRoaXMgZm9ybTogaHR0cDovL2l0ZXh0cGRmLmNvbS9zYWxlcw0KSWYgeW91IGFyZSBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIGhvdyB0byBpbnN0YWxsIHlvdXIgbGljZW5zZSBrZXkgdG8gYXZvaWQgdGhpcyBtZXNzYWdlLg0KSWYgeW91J3JlIG5vdCBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIHRoZSBiZW5lZml0cyBvZiBiZWNvbWluZyBhIGN1c3RvbWVyLg0KDQo=".getBytes("UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            rhs = "DQoNCllvdSBhcmUgdXNpbmcgaVRleHQgdW5kZXIgdGhlIEFHUEwuDQoNCklmIHRoaXMgaXMgeW91ciBpbnRlbnRpb24sIHlvdSBoYXZlIHB1Ymxpc2hlZCB5b3VyIG93biBzb3VyY2UgY29kZSBhcyBBR1BMIHNvZnR3YXJlIHRvby4NClBsZWFzZSBsZXQgdXMga25vdyB3aGVyZSB0byBmaW5kIHlvdXIgc291cmNlIGNvZGUgYnkgc2VuZGluZyBhIG1haWwgdG8gYWdwbEBpdGV4dHBkZi5jb20NCldlJ2QgYmUgaG9ub3JlZCB0byBhZGQgaXQgdG8gb3VyIGxpc3Qgb2YgQUdQTCBwcm9qZWN0cyBidWlsdCBvbiB0b3Agb2YgaVRleHQgb3IgaVRleHRTaGFycA0KYW5kIHdlJ2xsIGV4cGxhaW4gaG93IHRvIHJlbW92ZSB0aGlzIG1lc3NhZ2UgZnJvbSB5b3VyIGVycm9yIGxvZ3MuDQoNCklmIHRoaXMgd2Fzbid0IHlvdXIgaW50ZW50aW9uLCB5b3UgYXJlIHByb2JhYmx5IHVzaW5nIGlUZXh0IGluIGEgbm9uLWZyZWUgZW52aXJvbm1lbnQuDQpJbiB0aGlzIGNhc2UsIHBsZWFzZSBjb250YWN0IHVzIGJ5IGZpbGxpbmcgb3V0IHRoaXMgZm9ybTogaHR0cDovL2l0ZXh0cGRmLmNvbS9zYWxlcw0KSWYgeW91IGFyZSBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIGhvdyB0byBpbnN0YWxsIHlvdXIgbGljZW5zZSBrZXkgdG8gYXZvaWQgdGhpcyBtZXNzYWdlLg0KSWYgeW91J3JlIG5vdCBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIHRoZSBiZW5lZml0cyBvZiBiZWNvbWluZyBhIGN1c3RvbWVyLg0KDQo=".getBytes();
        }
        byte[] data = rhs;
        int len =  data.length;
        byte[] alphabet = a_2.a;
        // Upper bound on output size, since four characters give at most three bytes: 8 characters
        // allow 6 bytes, and padding or skipped characters only lower the count.
        byte[] buf = new byte[len*3/4];
        byte[] b4 = new byte[4];

        int i = 0;
        int j = 0;
        int d = 0;
        boolean badInput = false;
        while(i < len) {

            // Masking to seven bits keeps the table index in 0 to 127, so the table must have at
            // least 128 entries.
            byte sbiCrop = (byte)(data[i] & 0x7f);
            byte b = alphabet[(int)sbiCrop];

            // Table values below -5 mark characters the decoder rejects; decoding stops and the
            // result becomes null.
            if(b < -5) {
                System.err.println("Bad Base64 input character at " + i + ": " + data[i] + "(decimal)");
                badInput = true;
                break;
            }

            // values from -5 to -2 mark characters that are skipped
            if(b >= -1) {
                // The masked character itself is stored, and its table value is looked up again
                // when the group is combined.
                b4[d++] = sbiCrop;
                // Decoding happens only once four kept characters are collected.
                if(d > 3) {
                    // Character 61 is the '=' padding; one in the third place means the group
                    // holds one byte.
                    switch(b4[2]) {
                        case 61:
                            // With values 1 and 2, 262144 | 8192 = 270336, and shifting right by
                            // 16 gives the single byte 4.
                            buf[j] = (byte)(((alphabet[b4[0]] & 255) << 18 | (alphabet[b4[1]] & 255) << 12) >>> 16);
                            j += 1;
                            break;
                        default:
                            switch(b4[3]) {
                                case 61:

                                    // Padding only in the fourth place means three characters
                                    // carrying 18 bits, of which the top two bytes are kept.
                                    int pair = (alphabet[b4[0]] & 255) << 18 | (alphabet[b4[1]] & 255) << 12 | (alphabet[b4[2]] & 255) << 6;
                                    buf[j] = (byte)(pair >>> 16);
                                    buf[j + 1] = (byte)(pair >>> 8);
                                    j += 2;

                                    break;
                                default:

                                    try{
                                        // Four 6-bit values fill 24 bits: values 1, 2, 3 and 4
                                        // give 0x420C4, which splits into the bytes 0x04, 0x20 and
                                        // 0xC4.
                                        int triple = (alphabet[b4[0]] & 255) << 18 | (alphabet[b4[1]] & 255) << 12 | (alphabet[b4[2]] & 255) << 6 | alphabet[b4[3]] & 255;
                                        buf[j] = (byte)(triple >> 16);
                                        buf[j + 1] = (byte)(triple >> 8);
                                        buf[j + 2] = (byte)triple;
                                        j += 3;
                                    }
                                    catch(Exception ex)
                                    {
                                        System.out.println(""+b4[0]+": "+alphabet[b4[0]]);
                                        System.out.println(""+b4[1]+": "+alphabet[b4[1]]);
                                        System.out.println(""+b4[2]+": "+alphabet[b4[2]]);
                                        System.out.println(""+b4[3]+": "+alphabet[b4[3]]);
                                        j -= 1;
                                    }

                            }
                    }

                    // Once a group ends in padding, decoding stops and any characters after it are
                    // ignored.
                    if(sbiCrop == 61)
                        break;

                    d = 0;
                }
            }

            ++i;
        }

        // Only the j bytes actually written are copied out, trimming the spare space left by the
        // size estimate.
        if(badInput) {
            rhs = null;
        } else {
            rhs = new byte[j];
            System.arraycopy(buf, 0, rhs, 0, j);
        }
        byte[] decoded = rhs;
        GZIPInputStream gzipIn = null;
        ByteArrayOutputStream bytesOut = null;
        ByteArrayInputStream bytesIn = null;
        // At least four bytes are required before the header check; shorter or null results skip
        // unzipping.
        if(decoded != null && decoded.length >= 4) {
            // Reads the first two bytes as a little-endian 16-bit value, with byte 0 low and byte
            // 1 high.
            int head = decoded[0] & 255 | decoded[1] << 8 & '\uff00';
            // gzip magic number
            if(35615 == head) {
                try {
                    int bufferSize = 2048;
                    byte[] chunk = new byte[bufferSize];
                    bytesOut = new ByteArrayOutputStream();
                    bytesIn = new ByteArrayInputStream(decoded);
                    gzipIn = new GZIPInputStream(bytesIn);

                    int n_out;
                    // Reads in 2048-byte chunks until read returns -1 at the end of the gzip data.
                    while((n_out = gzipIn.read(chunk)) >= 0) {
                        bytesOut.write(chunk, 0, n_out);
                    }

                    decoded = bytesOut.toByteArray();
                } catch (IOException ignored) {
                    // the bytes stay as decoded when they cannot be unzipped
                } finally {
                    // Each stream is closed in its own try so that a failure closing one still
                    // lets the others close.
                    try {
                        bytesOut.close();
                    } catch (Exception ignored) {
                    }

                    try {
                        gzipIn.close();
                    } catch (Exception ignored) {
                    }

                    try {
                        bytesIn.close();
                    } catch (Exception ignored) {
                    }

                }
            }
        }

        noticeBytes = decoded;
    }

    /**
     * Calls counted since the last pass of the threshold.
     */
    public int callCount = 0;
    /**
     * Number of times the notice has been printed by this instance.
     */
    public int shownCount = 0;
    /**
     * Entry 0 is the starting threshold, entry 1 applies after the first print, and entry 2 after
     * each later one.
     */
    public final int[] thresholds = {10_000,5_000,1_000};
    public int threshold = thresholds[0];
}
