package Decoder;

import java.util.Base64;

/**
 * Stand-in for the small Base64 library in package Decoder (not served by a registry), backed by
 * java.util.Base64.
 */
public class BASE64Encoder {

	public String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
