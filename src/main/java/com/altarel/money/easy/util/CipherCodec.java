/*
 * Encrypts strings with a block cipher whose key, IV, algorithm and transformation come from
 * decoded strings, and frames the ciphertext behind a random-length filler. wrap encrypts the
 * text, takes a filler length from a CRC32 of a decoded prefix plus the text, and writes that
 * length byte, then filler characters, then ciphertext. unwrap reads the length byte, skips the
 * filler and decrypts the rest. encrypt zero-pads the UTF-8 bytes to a multiple of 16 and decrypt
 * strips zero bytes again. All state is static and fixed at class load.
 */
package com.altarel.money.easy.util;

import kotlin.text.Charsets;

import com.XorStringDecoder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对字符串进行加密和解密, 密文前附加随机长度的填充
 */
public final class CipherCodec {
    /**
     * The static block replaces this initial value before use; randomString passes its length to
     * Random.nextInt, which needs a positive bound, so the decoded alphabet must be non-empty.
     */
    private static String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    static {
        ALPHABET = XorStringDecoder.xorDecode(new byte[]{});
    }

    public static final CipherCodec INSTANCE = new CipherCodec();

    /**
     * Key and IV are used as their UTF-8 bytes; their lengths must be ones the configured cipher
     * accepts, or init throws.
     */
    private static String cipherKey = XorStringDecoder.xorDecode(new byte[]{});

    private static String cipherIv = XorStringDecoder.xorDecode(new byte[]{});

    private CipherCodec() {}

    /**
     * Returns exactly maxLen characters, each drawn uniformly from ALPHABET; zero or a negative
     * maxLen gives an empty string.
     */
    public final String randomString(int maxLen) {
        StringBuilder generatedString = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < maxLen; i++) {
            int index = random.nextInt(ALPHABET.length());
            char randomElement = ALPHABET.charAt(index);
            generatedString.append(randomElement);
        }
        String key = generatedString.toString();
        return key;
    }

    public final String unwrap(byte[] input) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        // The first byte, read unsigned, is the filler length, 0 to 255; for example 0xC8 gives
        // 200, so the payload starts at index 201, and an input shorter than 1 + length makes the
        // array size negative and throws.
        int randomLen = input[0] & 0xFF;
        byte[] payload = new byte[input.length - 1 - randomLen];
        System.arraycopy(input, 1 + randomLen, payload, 0, payload.length);
        return decrypt(payload);
    }

    public final byte[] wrap(String input) {
        byte[] payload = CipherCodec.INSTANCE.encrypt(input);
        CRC32 crc32 = new CRC32();
        crc32.update((XorStringDecoder.xorDecode(new byte[]{}) + input).getBytes(Charsets.UTF_8));
        // The length depends only on the text, so equal inputs get equal filler lengths; for
        // example a CRC of 0x1234ABCD gives 0xCD = 205, and a result of 0 is raised to 1, so there
        // is always at least one filler byte.
        int randomLen = (int) (crc32.getValue() % 256);
        randomLen = randomLen == 0 ? 1 : randomLen;
        String keyStr = CipherCodec.INSTANCE.randomString(randomLen);

        byte[] out = new byte[1 + payload.length + keyStr.length()];

        // randomLen is 1 to 255, so it fits one byte; values of 128 and up are negative as signed
        // bytes but unwrap masks with 0xFF to restore them.
        out[0] = (byte) randomLen;

        // keyStr.length() serves as a byte count, which holds only while every alphabet character
        // encodes to one UTF-8 byte.
        System.arraycopy(keyStr.getBytes(Charsets.UTF_8), 0, out, 1, keyStr.length());
        System.arraycopy(payload, 0, out, keyStr.length() + 1, payload.length);
        return out;
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     */
    public final byte[] encrypt(String content) {
        // 传入编码格式
        byte[] byteContent = content.getBytes(Charsets.UTF_8);
        // 补零到16字节的整数倍
        if (byteContent.length % 16 != 0) {
            // Rounds up to the next multiple of 16; for example 20 bytes give (1 + 1) * 16 = 32,
            // adding 12 zero bytes, while lengths already divisible by 16, including 0, skip this.
            int newLen = (byteContent.length / 16 + (byteContent.length % 16 != 0 ? 1 : 0)) * 16;
            byte[] newContent = new byte[newLen];
            Arrays.fill(newContent, (byte) 0);
            System.arraycopy(byteContent, 0, newContent, 0, byteContent.length);
            byteContent = newContent;
        }
        try {
            SecretKeySpec key = new SecretKeySpec(cipherKey.getBytes(Charsets.UTF_8), XorStringDecoder.xorDecode(new byte[]{}));
            IvParameterSpec ivSpec = new IvParameterSpec(cipherIv.getBytes(Charsets.UTF_8));
            Cipher cipher = Cipher.getInstance(
                    XorStringDecoder.xorDecode(new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] result = cipher.doFinal(byteContent);
            return result;
        } catch (Exception e) {
            // Any cipher failure is rethrown unchanged, so callers can receive checked crypto
            // exceptions even though encrypt declares none.
            throw sneakyThrow(e);
        }
    }

    /**
     * 解密
     *
     * @param content 带解密的内容
     */
    public final String decrypt(byte[] content) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(XorStringDecoder.xorDecode(new byte[]{}));
        SecretKeySpec key = new SecretKeySpec(cipherKey.getBytes(Charsets.UTF_8), XorStringDecoder.xorDecode(new byte[]{}));
        IvParameterSpec ivSpec = new IvParameterSpec(cipherIv.getBytes(Charsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

        byte[] result = cipher.doFinal(content);
         // Every zero byte is counted, not only trailing ones, and the first length minus count
         // bytes are kept; for example 32 bytes with 12 zeros keep the first 20, which restores
         // the text only when it contains no NUL characters.
         int emptyCount = 0;
        for (byte item : result) {
            emptyCount += item == (byte) 0 ? 1 : 0;
        }
        byte[] newContent = new byte[result.length - emptyCount];
        System.arraycopy(result, 0, newContent, 0, result.length - emptyCount);
        result = newContent;
        return new String(result, Charsets.UTF_8);
    }

    // 不声明受检异常, 原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
