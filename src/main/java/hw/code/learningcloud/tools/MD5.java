/*
 * Computes MD5 digests of a file or a string and turns them into text. encode and get32MD5Str both
 * give 32 lower-case hex characters, one pair per digest byte. getMD5 instead joins the signed
 * decimal value of each byte. Failures are handled differently: encode(File) returns null,
 * encode(String) returns an empty string, and get32MD5Str ends the process if MD5 is unavailable.
 */
package hw.code.learningcloud.tools;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	/**
	 * Streams the file through a DigestInputStream in 4096-byte reads, so the whole file never
	 * sits in memory. It returns null if the file can't be opened or read.
	 */
	@SuppressLint("DefaultLocale")
	public static String encode(File file) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			FileInputStream fis = new FileInputStream(file);
			DigestInputStream digestInputStream = new DigestInputStream(fis, md);
			byte[] buffer = new byte[4096];
			// The body is empty because each read already feeds its bytes into the digest.
			while (digestInputStream.read(buffer) > -1) {
			}
			md = digestInputStream.getMessageDigest();
			digestInputStream.close();

			byte[] result = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : result) {
				// %02X keeps leading zeros, so byte 0x0A becomes "0A". A 16-byte digest therefore
				// always gives 32 characters.
				sb.append(String.format("%02X", b));
			}

			return sb.toString().toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Hashes the UTF-8 bytes of input. Any exception, including a null input, is printed, and ""
	 * is returned.
	 */
	public static String encode(String input) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(input.getBytes("UTF-8"));
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02X", b));
			}
			result = sb.toString().toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Method把一个字符串转成MD5加密字符串-推荐使用<br>
	 * 功能描述<br>
	 *
	 * @param data 要转换的字符串
	 * @return String MD5加密后的字符串（32位）
	 */
	public static final String get32MD5Str(String data) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(data.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException ne) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] byteArray = digest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			// Integer.toHexString drops leading zeros, so byte 0x0A gives "a", which is padded
			// here to "0a".
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			}
			else {
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}

	/**
	 * getBytes() uses the platform default charset, so non-ASCII input can hash differently from
	 * get32MD5Str. The result has variable length and is not hex: for example, bytes 0x01 and 0xFF
	 * give "1-1".
	 */
	public static String getMD5(String string) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.reset();
		digest.update(string.getBytes());
		String byte2hex = getString(digest.digest());
		return byte2hex;

	}

	// Joins the signed decimal value of every byte
	private static String getString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(b[i]);
		}
		return sb.toString();
	}
}
