package com.belvoria.rwenie.encryption;

import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.dialog.progress.ProgressException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The vault's file formats. Every method streams or works on bytes; none decides whether there is
 * a key (that is vip/DeviceUtils' job).
 * <p>
 * "+" files (.RWEN+, .RWEV+, .RWEF+ and their sidecars):
 * "RWE+" | header length (4 bytes, big-endian) | header (UTF-8 JSON) | IV (16 bytes) |
 * data under AES/CTR | HMAC-SHA256 (32 bytes) of header, IV and encrypted data.
 * The header is the one EncrypHelper.buildDeviceInfo builds, stored without its "key"; in its
 * place it holds "keyed", "length" (size of the plain data) and, for a keyed file, "key_check".
 * The AES key is SHA-256 of the key string, the MAC key an HMAC under it. A file written with the
 * empty key (free tier) opens without a key; a keyed file opens only with its own key.
 * <p>
 * "$" files (legacy, no key): the first LEADING bytes are XORed with a fixed mask. Images and
 * their sidecars (.RWEN$, .RWEX$, .RWEB1$) are scrambled: masked, then that leading block is
 * reversed. Videos and files (.RWEV$, .RWEVX$, .RWEVF$, .RWEF$) are only masked, which undoes
 * itself.
 */
public class EncryptionCore {

    private static final byte[] MAGIC = {'R', 'W', 'E', '+'};
    private static final int IV_LENGTH = 16;
    private static final int MAC_LENGTH = 32;
    private static final int MAX_HEADER_LENGTH = 64 * 1024;
    private static final int LEADING = 1024;
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * The viewers recognise a missing key by this text in the exception.
     */
    private static final String NO_KEY = "没有加密秘钥";

    /**
     * Encrypts the file src into dst ("+" format), streaming, so large videos are never held
     * whole. The key is the header's "key" ("" for the free tier).
     */
    public static void encryptFile(String src, String dst, JSONObject header) throws ProgressException {
        File source = new File(src);
        try (InputStream in = new BufferedInputStream(new FileInputStream(source))) {
            write(in, source.length(), dst, header, displayName(src));
        } catch (IOException e) {
            throw failure(displayName(src), "无法加密(" + e + ")");
        }
    }

    /**
     * Encrypts bytes into dst ("+" format), as encryptFile does for a file.
     */
    public static void encryptBytes(byte[] data, String dst, JSONObject header) throws ProgressException {
        write(new ByteArrayInputStream(data), data.length, dst, header, displayName(dst));
    }

    /**
     * Decrypts the "+" file src into dst. name is the file's name for error messages ("" takes it
     * from src). Without the file's key it throws a ProgressException holding NO_KEY; a damaged
     * file or an IO error also throws, and no partial dst is left behind.
     */
    public static void decryptFile(String src, String dst, String key, String name) throws ProgressException {
        String label = name == null || name.isEmpty() ? displayName(src) : name;
        File target = makeParent(dst);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            read(src, key, label, out);
        } catch (ProgressException e) {
            target.delete();
            throw e;
        } catch (IOException e) {
            target.delete();
            throw failure(label, "无法解密(" + e + ")");
        }
    }

    /**
     * Decrypts a whole "+" file (a thumbnail or an image) into memory; fails as decryptFile does.
     */
    public static byte[] decryptFileToBytes(String path, String key) throws ProgressException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        read(path, key, displayName(path), out);
        return out.toByteArray();
    }

    /**
     * Restores a masked "$" file (video or file) to dst. On failure no partial dst is left.
     */
    public static void decryptLegacy(String src, String dst) throws ProgressException {
        try {
            maskStream(src, dst);
        } catch (IOException e) {
            new File(dst).delete();
            throw failure(displayName(src), "无法还原(" + e + ")");
        }
    }

    /**
     * Masks or unmasks src into dst (the mask undoes itself), e.g. a "$" video into a playable
     * temporary copy. Returns false, leaving no dst, when it fails.
     */
    public static boolean maskFile(String src, String dst) {
        try {
            maskStream(src, dst);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            new File(dst).delete();
            return false;
        }
    }

    /**
     * Masks the leading bytes of a copy of data; applied twice it gives data back.
     */
    public static byte[] xorLeadingBytes(byte[] data) {
        if (data == null) return null;
        byte[] result = data.clone();
        applyMask(result, result.length, 0);
        return result;
    }

    /**
     * Writes the "$" image form of a copy of data; unscrambleBytes reverses it.
     */
    public static byte[] scrambleBytes(byte[] data) {
        if (data == null) return null;
        byte[] result = data.clone();
        int count = Math.min(LEADING, result.length);
        applyMask(result, count, 0);
        reverse(result, count);
        return result;
    }

    /**
     * Reads a "$" image (or image sidecar) back into plain bytes.
     */
    public static byte[] unscrambleBytes(byte[] data) {
        if (data == null) return null;
        byte[] result = data.clone();
        int count = Math.min(LEADING, result.length);
        reverse(result, count);
        applyMask(result, count, 0);
        return result;
    }

    private static void write(InputStream in, long length, String dst, JSONObject header, String name) throws ProgressException {
        File target = makeParent(dst);
        try {
            String key = header.optString("key", "");
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Keys keys = new Keys(key);

            JSONObject stored = new JSONObject(header.toString());
            // The key itself never goes into the file.
            stored.remove("key");
            stored.put("keyed", !key.isEmpty());
            stored.put("length", length);
            if (!key.isEmpty()) stored.put("key_check", toHex(keys.check(iv)));
            byte[] headerBytes = stored.toString().getBytes(StandardCharsets.UTF_8);

            Mac mac = keys.mac();
            mac.update(headerBytes);
            mac.update(iv);
            Cipher cipher = keys.cipher(Cipher.ENCRYPT_MODE, iv);
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(target)))) {
                out.write(MAGIC);
                out.writeInt(headerBytes.length);
                out.write(headerBytes);
                out.write(iv);
                byte[] buffer = new byte[BUFFER_SIZE];
                long total = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    writeEncrypted(out, mac, cipher.update(buffer, 0, n));
                    total += n;
                }
                writeEncrypted(out, mac, cipher.doFinal());
                // The header already holds the length; a source that changed while read would
                // give a file that never opens.
                if (total != length) throw new IOException("读取的长度(" + total + ")与文件长度(" + length + ")不符");
                out.write(mac.doFinal());
            }
        } catch (IOException | JSONException | GeneralSecurityException e) {
            target.delete();
            throw failure(name, "无法加密(" + e + ")");
        }
    }

    private static void read(String src, String key, String name, OutputStream out) throws ProgressException {
        File source = new File(src);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(source)))) {
            byte[] magic = new byte[MAGIC.length];
            in.readFully(magic);
            if (!Arrays.equals(magic, MAGIC)) throw damaged(name);
            int headerLength = in.readInt();
            if (headerLength <= 0 || headerLength > MAX_HEADER_LENGTH) throw damaged(name);
            byte[] headerBytes = new byte[headerLength];
            in.readFully(headerBytes);
            JSONObject header = new JSONObject(new String(headerBytes, StandardCharsets.UTF_8));
            byte[] iv = new byte[IV_LENGTH];
            in.readFully(iv);

            Keys keys;
            if (header.optBoolean("keyed")) {
                if (key == null || key.isEmpty()) throw failure(name, "无法解密：" + NO_KEY);
                keys = new Keys(key);
                if (!MessageDigest.isEqual(keys.check(iv), fromHex(header.optString("key_check"))))
                    throw failure(name, "无法解密：" + NO_KEY + "(秘钥不匹配)");
            } else {
                // Written with the empty key: no key is needed.
                keys = new Keys("");
            }

            long length = header.getLong("length");
            if (length < 0 || source.length() != MAGIC.length + 4 + headerLength + IV_LENGTH + length + MAC_LENGTH)
                throw damaged(name);

            Mac mac = keys.mac();
            mac.update(headerBytes);
            mac.update(iv);
            Cipher cipher = keys.cipher(Cipher.DECRYPT_MODE, iv);
            byte[] buffer = new byte[BUFFER_SIZE];
            long remaining = length;
            while (remaining > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (n == -1) throw damaged(name);
                mac.update(buffer, 0, n);
                byte[] plain = cipher.update(buffer, 0, n);
                if (plain != null) out.write(plain);
                remaining -= n;
            }
            out.write(cipher.doFinal());
            byte[] tag = new byte[MAC_LENGTH];
            in.readFully(tag);
            if (!MessageDigest.isEqual(tag, mac.doFinal())) throw damaged(name);
        } catch (EOFException | JSONException e) {
            throw damaged(name);
        } catch (IOException | GeneralSecurityException e) {
            throw failure(name, "无法解密(" + e + ")");
        }
    }

    /**
     * Keys derived from one key string.
     */
    private static final class Keys {
        public final SecretKeySpec cipherKey;
        public final SecretKeySpec macKey;

        public Keys(String key) throws GeneralSecurityException {
            byte[] master = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            cipherKey = new SecretKeySpec(master, "AES");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(master, "HmacSHA256"));
            macKey = new SecretKeySpec(mac.doFinal("mac".getBytes(StandardCharsets.UTF_8)), "HmacSHA256");
        }

        public Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, cipherKey, new IvParameterSpec(iv));
            return cipher;
        }

        public Mac mac() throws GeneralSecurityException {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(macKey);
            return mac;
        }

        /**
         * Tells whether a key is the file's own without decrypting anything.
         */
        public byte[] check(byte[] iv) throws GeneralSecurityException {
            Mac mac = mac();
            mac.update("key_check".getBytes(StandardCharsets.UTF_8));
            return mac.doFinal(iv);
        }
    }

    private static void writeEncrypted(OutputStream out, Mac mac, byte[] encrypted) throws IOException {
        if (encrypted == null || encrypted.length == 0) return;
        mac.update(encrypted);
        out.write(encrypted);
    }

    private static void maskStream(String src, String dst) throws IOException {
        File target = makeParent(dst);
        try (InputStream in = new BufferedInputStream(new FileInputStream(src));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            long position = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                applyMask(buffer, n, position);
                out.write(buffer, 0, n);
                position += n;
            }
        }
    }

    /**
     * XORs the bytes of buffer that lie within the first LEADING bytes of the stream; position is
     * where buffer starts in the stream.
     */
    private static void applyMask(byte[] buffer, int count, long position) {
        for (int i = 0; i < count && position + i < LEADING; i++) {
            int index = (int) (position + i);
            buffer[i] ^= (byte) (0x5A ^ (index * 167 + 13));
        }
    }

    private static void reverse(byte[] data, int count) {
        for (int i = 0, j = count - 1; i < j; i++, j--) {
            byte b = data[i];
            data[i] = data[j];
            data[j] = b;
        }
    }

    private static File makeParent(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        return file;
    }

    /**
     * The original file name for messages, e.g. "a.jpg.RWEN+" for "#M$sdcard#M$a.jpg.RWEN+".
     */
    private static String displayName(String path) {
        return new File(new File(path).getName().replace("#M$", "/")).getName();
    }

    private static ProgressException failure(String name, String detail) {
        ErrorCause errorCause = new ErrorCause("失败");
        errorCause.setDetail("文件(" + name + ")" + detail);
        return new ProgressException(errorCause);
    }

    private static ProgressException damaged(String name) {
        return failure(name, "已损坏，无法解密");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * An empty array for text that is not hex, which then matches no check value.
     */
    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) return new byte[0];
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return new byte[0];
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
