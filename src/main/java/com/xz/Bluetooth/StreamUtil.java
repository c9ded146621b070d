/*
 * Packs ints into big-endian 4-byte groups, unpacks them again, and collects bytes into one
 * growing packet.
 */
package com.xz.Bluetooth;

import java.io.ByteArrayOutputStream;

/**
 * 组包：把 4 字节的整数依次写入，取出整个包
 */
public class StreamUtil {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** 整数转为 4 字节（高位在前） */
	public static byte[] intToByte(int value) {
		// Highest byte first: for example, 258 gives {0, 0, 1, 2}.
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8),
				(byte) value };
	}

	/** 4 字节（高位在前）转回整数，从 offset 读起 */
	public static int byteToInt(byte[] b, int offset) {
		// Masking with 0xff stops negative bytes from sign-extending, so {FF, FF, FF, FE} gives
		// -2. offset + 3 must lie inside b.
		return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16)
				| ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
	}

	/** 写入 b 的前 len 个字节 */
	public void writeOutputStream(byte[] b, int len) {
		out.write(b, 0, len);
	}

	/** 已写入的整个包 */
	public byte[] getOutputStreamByte() {
		return out.toByteArray();
	}
}
