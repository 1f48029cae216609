// Stand-in for an obfuscated library class that computes the request token; not the original code.
package a.a.a.a.b;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helper.
 */
public class a_2
{
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * SHA-256 of the UTF-8 input, as lowercase hex.
	 */
	public static String c(String input)
	{
		MessageDigest md;
		try
		{
			md = MessageDigest.getInstance("SHA-256");
		}
		catch (NoSuchAlgorithmException e)
		{
			// every Java platform has SHA-256
			throw new IllegalStateException(e);
		}
		byte[] hash = md.digest(input.getBytes(Charset.forName("UTF-8")));
		char[] out = new char[hash.length * 2];
		for (int i = 0; i < hash.length; i++)
		{
			out[i * 2] = HEX[(hash[i] >> 4) & 0xf];
			out[i * 2 + 1] = HEX[hash[i] & 0xf];
		}
		return new String(out);
	}
}
