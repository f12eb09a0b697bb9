package com.prineTor;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the library's string hiding: it decodes nothing. Each hidden string comes back in
 * the form it was written, one character per given int.
 */
final class NativeLoader {

	static byte[] toBytes(int[] values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			// Keeps only the low 8 bits: 300 becomes 44.
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}

	/**
	 * Joins the given byte arrays, in order, into one text.
	 */
	static String toText(Object[] parts) {
		ByteArrayOutputStream joined = new ByteArrayOutputStream();
		for (Object part : parts) {
			joined.writeBytes((byte[]) part);
		}
		// ISO-8859-1 maps each byte to exactly one char, so the text's length equals the total
		// byte count.
		return new String(joined.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Hands the text back as it was given.
	 */
	static String buildString(int mode, String text) {
		return text;
	}
}
