package com.evlevik.widget.woshare.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * byte数据转换成其他数据或者其他转换成byte
 */
public class ByteUtils {

	/**
	 * Writes res big-endian at the cursor and advances it by 4: 0x01020304 becomes 01 02 03 04.
	 * There is no bounds check, so the array needs 4 free bytes.
	 */
	static public void intToBytes(int res, byte[] bytes, ByteKeep begin) {
		bytes[begin.mReadByteCount + 3] = (byte) (res & 0xff);// 最低位
		bytes[begin.mReadByteCount + 2] = (byte) ((res >> 8) & 0xff);// 次低位
		bytes[begin.mReadByteCount + 1] = (byte) ((res >> 16) & 0xff);// 次高位
		bytes[begin.mReadByteCount + 0] = (byte) (res >> 24 & 0xff);// 最高位
		begin.readInt();
	}
    
	/**
	 * Writes exactly length bytes, zero-padding a shorter source and truncating a longer one. Null
	 * counts as empty.
	 */
	static public void bytesToBytes(byte[] bytes, byte[] toBytes, int length,
			ByteKeep begin) {
		if (bytes == null) {
			bytes = new byte[0];
		}
		for (int i = 0; i < length; i++) {
			if (i < bytes.length) {
				toBytes[begin.mReadByteCount + i] = bytes[i];
			} else {
				toBytes[begin.mReadByteCount + i] = 0;
			}
		}
		begin.readLength(length);
	}

	static public void shortToBytes(short s, byte[] bytes, ByteKeep begin) {
		bytes[begin.mReadByteCount + 1] = (byte) (s & 0xff);
		bytes[begin.mReadByteCount + 0] = (byte) ((s >> 8) & 0xff);
		begin.readShort();
	}

	/**
	 * Fixed-width UTF-8 field, cut to length bytes or zero-padded. A cut can split a multi-byte
	 * character. The cursor advances by length even if encoding fails.
	 */
	static public void stringToBytesUTF(String data, byte[] bytes, int length,
			ByteKeep begin) {
		try {
			byte[] strBytes = new byte[0];
			if (data != null) {
				strBytes = data.getBytes("UTF-8");
			}
			for (int i = 0; i < length; i++) {
				if (i < strBytes.length) {
					bytes[begin.mReadByteCount + i] = strBytes[i];
				} else {
					bytes[begin.mReadByteCount + i] = 0;
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		begin.readLength(length);
	}

	static public void stringToBytes(String data, byte[] bytes, int length,
			ByteKeep begin) {
		byte[] strBytes = new byte[0];
		if (data != null) {
			try {
				strBytes = data.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < length; i++) {
			if (i < strBytes.length) {
				bytes[begin.mReadByteCount + i] = strBytes[i];
			} else {
				bytes[begin.mReadByteCount + i] = 0;
			}
		}
		begin.readLength(length);
	}

	static public byte[] stringToBytesUTF(String data) {
		if (data != null) {
			try {
				return data.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return new byte[0];
	}

	/**
	 * Uses the platform default charset, unlike the UTF-8 variants.
	 */
	static public byte[] stringToBytes(String data) {
		if (data != null) {
			return data.getBytes();
		}
		return new byte[0];
	}

	static public void booleanToBytes(boolean isBoolean, byte[] bytes,
			ByteKeep begin) {
		byte[] b = new byte[1];
		b[0] = isBoolean ? (byte) 1 : (byte) 0;
		bytes[begin.mReadByteCount] = b[0];
		begin.readByte();
	}

	static public void byteToBytes(byte b, byte[] bytes, ByteKeep begin) {
		bytes[begin.mReadByteCount] = b;
		begin.readByte();
	}

	/**
	 * Reads length bytes from the cursor; positions past the end read as zero. The cursor still
	 * advances by length.
	 */
	static public byte[] bytesToBytes(byte[] bytes, ByteKeep begin, int length) {
		byte[] mBytes = new byte[length];
		if (bytes == null) {
			bytes = new byte[0];
		}
		for (int i = 0; i < length; i++) {

			if (begin.mReadByteCount + i < bytes.length) {
				mBytes[i] = bytes[begin.mReadByteCount + i];
			} else {
				mBytes[i] = 0;
			}
		}
		begin.readLength(length);
		return mBytes;
	}

	static public byte bytesToByte(byte[] bytes, ByteKeep begin) {
		byte b = 0;
		if (begin.mReadByteCount < bytes.length) {
			b = bytes[begin.mReadByteCount];
		}
		begin.readByte();
		return b;
	}

	/**
	 * Big-endian byte[] to int, read at the current position
	 */
	static public int bytesToInt(byte[] bytes, ByteKeep begin) {

		int num = 0;
		// With fewer than 4 bytes left this returns 0 but still advances 4. 00 00 01 00 reads as
		// 256.
		if (begin.mReadByteCount + 3 < bytes.length) {
			num = bytes[begin.mReadByteCount + 3] & 0xFF;
			num |= ((bytes[begin.mReadByteCount + 2] << 8) & 0xFF00);
			num |= ((bytes[begin.mReadByteCount + 1] << 16) & 0xFF0000);
			num |= ((bytes[begin.mReadByteCount + 0] << 24) & 0xFF000000);

		}
		begin.readInt();
		return num;
	}

	static public short bytesToShort(byte[] bytes, ByteKeep begin) {
		short s = 0;
		if (begin.mReadByteCount + 1 < bytes.length) {
			s = (short) ((bytes[begin.mReadByteCount + 1] & 0xFF) | (bytes[begin.mReadByteCount + 0] & 0xFF) << 8);
		}
		begin.readShort();
		return s;
	}

	/**
	 * Position shared by a sequence of reads or writes. Each call advances it by the size it
	 * handled, so calls must follow field order.
	 */
	public static class ByteKeep {
		public ByteKeep(int hasReadByteCount) {
			mReadByteCount = hasReadByteCount;
		}

		private int mReadByteCount;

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

		private void readLength(int mLength) {
			mReadByteCount += mLength;
		}

	}

	/**
	 * Big-endian byte[] to int, from the first four bytes
	 */
	static public int bytesToInt(byte[] b) {
		int num = 0;
		if (b != null && 4 <= b.length) {
			num = b[3] & 0xFF;
			num |= ((b[2] << 8) & 0xFF00);
			num |= ((b[1] << 16) & 0xFF0000);
			num |= ((b[0] << 24) & 0xFF000000);
			return num;
		}
		return 0;
	}

	/**
	 * Reads one byte at a time. Returns false if the stream ends first, leaving bytes partly
	 * filled.
	 */
	public static boolean haveToRead(InputStream is, byte[] bytes)
			throws IOException {
		boolean result = false;
		byte[] byteOne = new byte[1];
		for (int i = 0; i < bytes.length; i++) {
			if (is.read(byteOne) > 0) {
				bytes[i] = byteOne[0];
			} else {
				return result;
			}
		}
		result = true;
		return result;
	}

}
