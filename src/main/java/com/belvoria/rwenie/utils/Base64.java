package com.belvoria.rwenie.utils;

public final class Base64 {
	public static char PAD = '=';
	
	public static byte[] DECODE_TABLE;
	public static char[] ENCODE_TABLE;
	
	static {
		DECODE_TABLE = new byte[128];
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = -1;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
		
		ENCODE_TABLE = new char[64];
		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	public static boolean isBase64Char(char ch) {
		return ch < 128 && DECODE_TABLE[ch] != -1;
	}

	public static boolean isPadding(char ch) {
		return ch == PAD;
	}
	
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		} else if (data.length * 8 == 0) {
			return "";
		}
		int bits = data.length * 8;
		int tail = bits % 24;
		int remaining = 0;
		remaining = bits / 24;
		int i = 0;
		char[] str = null;
		str = new char[(tail != 0) ? (remaining + 1) * 4 : remaining * 4];
		int index = 0;
		int j = 0;
		for (i = 0; i < remaining; i++) {
			byte one = data[j++];
			byte two = data[j++];
			byte three = data[j++];
			byte four = (byte) (two & 0xf);
			byte five = (byte) (one & 3);
			byte six = (byte) ((one & 128) == 0 ? (one >> 2) : (one >> 2 ^ 0xc0));
			byte seven = (byte) ((two & 128) == 0 ? (two >> 4) : (two >> 4 ^ 0xf0));
			byte eight = (byte) ((three & 128) == 0 ? (three >> 6) : (three >> 6 ^ 0xfc));

			str[index++] = ENCODE_TABLE[six];
			str[index++] = ENCODE_TABLE[five << 4 | seven];
			str[index++] = ENCODE_TABLE[four << 2 | eight];
			str[index++] = ENCODE_TABLE[three & 0x3f];
		}
		if (tail == 8) {
			byte one = data[j];
			byte five = (byte) (one & 3);
			byte six = (byte) ((one & 128) == 0 ? (one >> 2) : (one >> 2 ^ 0xc0));
			str[index++] = ENCODE_TABLE[six];
			str[index++] = ENCODE_TABLE[five << 4];
			str[index++] = PAD;
			str[index++] = PAD;

		} else if (tail == 16) {
			byte one = data[j++];
			byte two = data[j];
			byte four = (byte) (two & 0xf);
			byte five = (byte) (one & 3);
			byte six = (byte) ((one & 128) == 0 ? (one >> 2) : (one >> 2 ^ 0xc0));
			byte seven = (byte) ((two & 128) == 0 ? (two >> 4) : (two >> 4 ^ 0xf0));
			
			str[index++] = ENCODE_TABLE[six];
			str[index++] = ENCODE_TABLE[(five << 4) | seven];
			str[index++] = ENCODE_TABLE[four << 2];
			str[index++] = PAD;
		}
		return new String(str);
	}
	
	public static byte[] decode(String base64Text) {
		if (base64Text == null) {
			return null;
		}
		byte[] extBytes = null;
		char[] chars = base64Text.toCharArray();
		int len = removeWhitespace(chars);
		if (len % 4 != 0) {
			return null; 
		}
		byte[] bytes = null;
		int nBlocks = len / 4;
		if (nBlocks == 0) {
			return new byte[0]; 
		}
		
		int outIndex = 0;
		int charIndex = 0;
		byte first = 0;
		byte second = 0;
		byte three = 0;
		byte four = 0;

		bytes = new byte[nBlocks * 3];
		for (int i = 0; i < nBlocks - 1; i++) {
			if (!isBase64Char(chars[charIndex])
					|| !isBase64Char(chars[charIndex + 1])
					|| !isBase64Char(chars[charIndex + 2])
					|| !isBase64Char(chars[charIndex + 3])) {
				return null;
			}
			first = DECODE_TABLE[chars[charIndex++]];
			second = DECODE_TABLE[chars[charIndex++]];
			three = DECODE_TABLE[chars[charIndex++]];
			four = DECODE_TABLE[chars[charIndex++]];
			bytes[outIndex++] = (byte) (first << 2 | second >> 4);
			bytes[outIndex++] = (byte) ((second & 0xf) << 4 | three >> 2 & 0xf);
			bytes[outIndex++] = (byte) (three << 6 | four);
		}

		if (!isBase64Char(chars[charIndex]) || !isBase64Char(chars[charIndex + 1])) {
			return null;
		}
		first = DECODE_TABLE[chars[charIndex++]];
		second = DECODE_TABLE[chars[charIndex++]];
		char c3 = chars[charIndex++];
		char c4 = chars[charIndex++];
		if (isBase64Char(c3) && isBase64Char(c4)) {
			three = DECODE_TABLE[c3];
			four = DECODE_TABLE[c4];
			bytes[outIndex++] = (byte) (first << 2 | second >> 4);
			bytes[outIndex++] = (byte) ((second & 0xf) << 4 | three >> 2 & 0xf);
			bytes[outIndex++] = (byte) (three << 6 | four);
		} else if (isPadding(c3) && isPadding(c4)) {
			if ((second & 0xf) != 0) {
				return null;
			}
			
			extBytes = new byte[bytes.length - 3 + 1];
			System.arraycopy(bytes, 0, extBytes, 0, bytes.length - 3);
			
			extBytes[outIndex++] = (byte) (first << 2 | second >> 4);
			return extBytes;
		} else if (!isPadding(c3) && isPadding(c4)) {
			three = DECODE_TABLE[c3];
			if ((three & 3) != 0) {
				return null;
			}
			
			extBytes = new byte[bytes.length - 3 + 2];
			System.arraycopy(bytes, 0, extBytes, 0, bytes.length - 3);
			
			extBytes[outIndex++] = (byte) (first << 2 | second >> 4);
			extBytes[outIndex++] = (byte) ((three >> 2 & 0xf) | (second & 0xf) << 4);
			return extBytes;
		} else {
			return null;
		}
		return bytes;
	}

	
	public static boolean isWhitespace(char ch) {
		return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
	}
	
	public static int removeWhitespace(char[] chars) {
		if (chars == null) { 
			return 0;
		}
		int index = 0;
		int count = chars.length;
		int len = 0;
		while (index < count) {
			if (!isWhitespace(chars[index])) {
				chars[len++] = chars[index];
			}
			index++;
		}
		return len;
	}
}
