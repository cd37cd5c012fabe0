/*
 * Base64 round trip with NO_WRAP, so the encoded text holds no line breaks and decode expects that
 * same form.
 */
package com.syveria.fan.password_keeper_1.storage;

import android.util.Base64;

// Turns the cipher's bytes into text for SQLite's text columns, and back
public class ByteCodec
{
	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
