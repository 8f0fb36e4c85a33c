/*
 * Converts between Java values and a big-endian byte layout in fixed-size arrays, and reads exact
 * byte counts from a stream. The write methods and the offset-based read methods each take a
 * ByteKeep cursor holding the current offset. Each call works at that offset and then advances it
 * by the field width, so a message is built or parsed by calling them in field order on one shared
 * cursor. Writes do no size check, so a field that runs past the array end throws
 * ArrayIndexOutOfBoundsException, while reads past the end yield zeros.
 */
package com.evlevik.widget.woshare.network.utils;

import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * java数据类型 和 字节的转换
 *
 */
public class ByteUtils {
    /**
     * int 4byte，大端序：按次序从数高位到低位
     */
    public static void intToBytes(int res, byte[] bytes, ByteKeep begin) {
        //最低位
        bytes[begin.mReadByteCount + 3] = (byte) (res & 0xff);
        // 次低位
        bytes[begin.mReadByteCount + 2] = (byte) ((res >> 8) & 0xff);
        // 次高位
        bytes[begin.mReadByteCount + 1] = (byte) ((res >> 16) & 0xff);
        // 最高位
        bytes[begin.mReadByteCount] = (byte) ((res >> 24) & 0xff);

        // For example, 0x01020304 is stored as 01 02 03 04, and the cursor then moves 4.
        begin.readInt();
    }

    /**
     * 指定长度发送用，数据集后面填充 0x00
     */
    public static void bytesToBytes(byte[] bytes, byte[] toBytes, int length, ByteKeep begin) {
        // A null source counts as empty, so the whole field becomes zero bytes.
        if (bytes == null) {
            bytes = new byte[0];
        }

        // Copies at most length bytes, cutting longer input and padding shorter input with 0x00,
        // so the field always takes exactly length bytes.
        for (int i = 0; i < length; i++) {
            if (i < bytes.length) {
                toBytes[begin.mReadByteCount + i] = bytes[i];
            } else {
                toBytes[begin.mReadByteCount + i] = 0x00;
            }
        }

        begin.readLength(length);
    }

    /**
     * short 2byte
     */
    public static void shortToBytes(short s, byte[] bytes, ByteKeep begin) {
        //最低位
        bytes[begin.mReadByteCount + 1] = (byte) (s & 0xff);
        //最高位
        bytes[begin.mReadByteCount] = (byte) ((s >> 8) & 0xff);

        // For example, 0x1234 is stored as 12 34, and the cursor then moves 2.
        begin.readShort();
    }


    /**
     * String utf-8
     */
    public static void stringToBytesUTF(String data, byte[] bytes, int length, ByteKeep begin) {

        try {
            byte[] strBytes = new byte[0];
            if (data != null) {
                strBytes = data.getBytes("UTF-8");
            }
            for (int i = 0; i < length; i++) {
                if (i < strBytes.length) {
                    bytes[begin.mReadByteCount + i] = strBytes[i];
                } else {
                    bytes[begin.mReadByteCount + i] = 0x00;
                }
            }
        } catch (UnsupportedEncodingException e) {
            // The failure happens before the copy loop, so the target region keeps its old bytes,
            // yet the cursor still advances below.
            e.printStackTrace();
        }

        begin.readLength(length);
    }

    /**
     * String to bytes
     */
    public static void stringToBytes(String data, byte[] bytes, int length, ByteKeep begin) {

        byte[] strBytes = new byte[0];

        if (data != null) {
            // Uses the platform default charset, so the bytes for non-ASCII text depend on the
            // device; stringToBytesUTF always uses UTF-8.
            strBytes = data.getBytes();
        }

        for (int i = 0; i < length; i++) {
            if (i < strBytes.length) {
                bytes[begin.mReadByteCount + i] = strBytes[i];
            } else {
                bytes[begin.mReadByteCount + i] = 0x00;
            }
        }

        begin.readLength(length);
    }

    /**
     * String utf-8
     */
    public static byte[] stringToBytesUTF(String data) {
        // Returns an empty array for null, and also when UTF-8 encoding fails.
        byte[] needBytes = new byte[0];
        if (data != null) {
            try {
                needBytes = data.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return needBytes;
    }

    /**
     * String 默认字符集
     */
    public static byte[] stringToBytes(String data) {
        byte[] needBytes = new byte[0];
        if (data != null) {
            needBytes = data.getBytes();
        }
        return needBytes;
    }

    /**
     * Boolean
     */
    public static void booleanToBytes(boolean isBoolean, byte[] bytes, ByteKeep begin) {
        // true is written as 1 and false as 0.
        byte isBytes = (byte) (isBoolean ? 0x01 : 0x00);
        bytes[begin.mReadByteCount] = isBytes;

        begin.readByte();
    }

    /**
     * Byte
     */
    public static void byteToBytes(byte b, byte[] bytes, ByteKeep begin) {
        bytes[begin.mReadByteCount] = b;

        begin.readByte();
    }

    /**
     * 指定长度接收用，（不足位数时后面补 0x00 )
     */
    public static byte[] bytesToBytes(byte[] bytes, ByteKeep begin, int length) {
        byte[] mBytes = new byte[length];
        if (bytes == null) {
            bytes = new byte[0];
        }

        for (int i = 0; i < length; i++) {
            // Source bytes past the array end read as zero, so a short input yields a zero-padded
            // copy, and the cursor still moves by the full length.
            if (begin.mReadByteCount + i < bytes.length) {
                mBytes[i] = bytes[begin.mReadByteCount + i];
            } else {
                mBytes[i] = 0x00;
            }
        }

        begin.readLength(length);

        return mBytes;
    }

    /**
     * Byte
     */
    public static byte bytesToByte(byte[] bytes, ByteKeep begin) {
        byte b = 0;
        // Past the end this returns 0, and the cursor still advances by one.
        if (begin.mReadByteCount < bytes.length) {
            b = bytes[begin.mReadByteCount];
        }

        begin.readByte();
        return b;
    }

    /**
     * Int
     */
    public static int bytesToInt(byte[] bytes, ByteKeep begin) {
        int num = 0;

        // All four bytes must be present; otherwise this returns 0, and the cursor still advances
        // 4 so later offsets stay aligned.
        if (begin.mReadByteCount + 3 < bytes.length) {
            // 最低位
            num = (bytes[begin.mReadByteCount + 3] & 0xFF);
            // 次低位
            num |= ((bytes[begin.mReadByteCount + 2] << 8) & 0xFF00);
            // 次高位
            num |= ((bytes[begin.mReadByteCount + 1] << 16) & 0xFF0000);
            // 最高位
            num |= ((bytes[begin.mReadByteCount] << 24) & 0xFF000000);
        }

        begin.readInt();
        return num;
    }

    /**
     * Short
     */
    public static short bytesToShort(byte[] bytes, ByteKeep begin) {
        short s = 0;
        // Same rule with two bytes: if either is missing the result is 0, and the cursor still
        // moves 2.
        if (begin.mReadByteCount + 1 < bytes.length) {
            //最低位
            s = (short) (bytes[begin.mReadByteCount + 1] & 0xFF);
            // 最高位
            s |= (short) ((bytes[begin.mReadByteCount] << 8) & 0xFF00);
        }
        begin.readShort();

        return s;
    }

    /**
     * Int
     */
    public static int bytesToInt(byte[] bytes) {
        int num = 0;

        // Reads the first four bytes of the array, with no cursor; a null array or one shorter
        // than 4 bytes gives 0.
        if (bytes != null && 4 <= bytes.length) {
            // 最低位
            num = (bytes[3] & 0xFF);
            // 次低位
            num |= ((bytes[2] << 8) & 0xFF00);
            // 次高位
            num |= ((bytes[1] << 16) & 0xFF0000);
            // 最高位
            num |= ((bytes[0] << 24) & 0xFF000000);
        }
        return num;
    }


    /**
     * 将数据字节数据读入byte数组
     *
     * @param is    InputStream
     * @param bytes byte[]
     * @return flag (true :read ok, false:service stop read)
     */
    public static boolean haveToRead(InputStream is, byte[] bytes) throws IOException {
        byte[] byteOne = new byte[1];

        for (int i = 0; i < bytes.length; i++) {
            // read returns -1 at end of stream, and any result of 0 or less returns false; bytes
            // read so far stay in the array and the rest keep their old values.
            if (is.read(byteOne) <= 0) {
                LogUtils.ERROR("WidgetMarket", "ByteUtils  havaToRead  service  close  me?");
                return false;
            }
            bytes[i] = byteOne[0];
        }

        return true;
    }


    /**
     * point of Byte[] array
     */
    public static class ByteKeep {
        /**
         * Offset of the next byte to read or write; the step methods below only ever increase it.
         */
        private int mReadByteCount;

        /**
         * Starts the cursor at a given offset, for example after a header that was already read.
         */
        public ByteKeep(int hasReadByteCount) {
            mReadByteCount = hasReadByteCount;
        }

        public ByteKeep() {
            mReadByteCount = 0;
        }

        private void readInt() {
            mReadByteCount += 4;
        }

        private void readByte() {
            mReadByteCount++;
        }

        private void readShort() {
            mReadByteCount += 2;
        }

        private void readLength(int length) {
            mReadByteCount += length;
        }
    }
}
