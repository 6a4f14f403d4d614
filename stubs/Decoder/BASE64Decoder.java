package Decoder;

import java.io.IOException;
import java.util.Base64;

/**
 * Stand-in for the small Base64 library in package Decoder (not served by a registry), backed by
 * java.util.Base64. Line breaks in the text are skipped.
 */
public class BASE64Decoder {

	public byte[] decodeBuffer(String text) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
