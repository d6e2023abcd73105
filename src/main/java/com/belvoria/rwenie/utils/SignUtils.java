/*
 * Produces an RSA signature of a string. The private key arrives as Base64 text of a PKCS#8 key,
 * the content is signed as UTF-8 bytes, and the signature comes back as Base64 text; the boolean
 * picks SHA-256 or SHA-1 as the digest.
 */
package com.belvoria.rwenie.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

	public static String sign(String content, String privateKey, boolean rsa2) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64
					.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature
					.getInstance(getAlgorithm(rsa2));

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		} catch (Exception e) {
			// Any failure, such as a malformed key or an unknown algorithm, is printed and sign
			// returns null, so callers must handle null.
			e.printStackTrace();
		}

		return null;
	}

	public static String getAlgorithm(boolean useSha256) {
		if (useSha256) {
			return "SHA256WithRSA";
		}

		return "SHA1WithRSA";
	}
}
