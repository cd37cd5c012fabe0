/*
 * Holds one DES key, made from a user password and shared by the whole process, and uses it to
 * turn strings into text and back. Encryption turns the UTF-8 bytes into DES ciphertext and then
 * into text through ByteCodec, and decryption undoes these steps in reverse order. Key, password
 * and instance are static, so init or the String constructor must run before anything uses
 * DesCipher.instance, and a later init changes the key for every caller.
 */
package com.syveria.fan.password_keeper_1.storage;

import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher
{
	public static String password;
	public static Key key;
	public static DesCipher instance;
	
	public DesCipher() { }
	
	// Creates the shared instance, keyed with the given password
	public DesCipher(String pass) {
		instance = new DesCipher();
		instance.init(pass);
	}
	
	private byte[] encrypt(byte[] inpBytes) {
		try {
			// Only the algorithm name is given, so both methods rely on the provider's default
			// mode and padding, and these must match.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(inpBytes);
		} catch (Exception e) {
			throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
		}
	}
	
	private byte[] decrypt(byte[] inpBytes) {
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			// A wrong key usually fails here with a padding error, which decryptText turns into
			// null.
			return cipher.doFinal(inpBytes);
		} catch (Exception e) {
			throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
		}
	}
	
	public void init(String pass) {
		try {
			password = pass;
			// The same password always makes the same key: the first 8 bytes of its digest
			key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(pass.getBytes("UTF8")), 0, 8, "DES");
		} catch (Exception e) {
			throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
		}
	}
	
	public String encryptText(String plainText) {
		// A text that could not be decrypted stays null
		if (plainText == null) {
			return null;
		}
		// Any failure here throws a RuntimeException, while decryptText never throws.
		try {
			// Encode the string into bytes using utf-8
			byte[] plainBytes = plainText.getBytes("UTF8");

			// Encrypt
			byte[] encipheredBytes = encrypt(plainBytes);

			// Encode bytes to get a string
			return ByteCodec.encode(encipheredBytes);
		} catch (Exception e) {
			throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
		}
	}
	
	public String decryptText(String encryptedText) {
		try {
			// Decode the string to get bytes
			byte[] dec = ByteCodec.decode(encryptedText);

			// Decrypt
			byte[] decipheredBytes = decrypt(dec);
			
			// Decode using utf-8
			return new String(decipheredBytes, "UTF8");
		} catch (Exception e) {
			// Bad encoding, a wrong key or invalid bytes all end with a printed trace and a null
			// result.
			e.printStackTrace();
			return null;
		}
	}
}
