/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding, using a key and an IV given as
 * strings. The constructor prepares one Cipher and a 32-byte key buffer and a 16-byte IV buffer.
 * process copies the UTF-8 bytes of the given strings into those buffers, builds the key and IV
 * specs from them and runs the cipher. The public decrypt goes through process in decrypt mode.
 * The cipher and both buffers are instance fields that each call overwrites, so calls on one
 * instance share that state.
 */
package com.zendefen.sporteventz.helpers;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptLib {
    Cipher cipher;
    byte[] key;
    byte[] iv;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {

        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); //AES algorithm, CBC mode and PKCS5 padding schema
        key =  new byte[32]; //256 bit key space
        iv = new byte[16]; //128 bit IV
    }

    enum EncryptMode {
        ENCRYPT, DECRYPT}

    private String process(String plainText, String encryptionKey,
                           EncryptMode mode, String iv) throws UnsupportedEncodingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            BadPaddingException, IllegalBlockSizeException {
        // ---------- Decide on encryption key size -------------------------
        String encryptedText = "";
        // A key longer than the 32-byte buffer is cut to 32 bytes; a 40-byte key uses bytes 0 to
        // 31.
        int keyLength = encryptionKey.getBytes("UTF-8").length;

        if(encryptionKey.getBytes("UTF-8").length > key.length){
            keyLength = key.length;
        }

        int ivLength = iv.getBytes("UTF-8").length;
        if(iv.getBytes("UTF-8").length > this.iv.length){
            ivLength = this.iv.length;
        }

        // A shorter key fills only the front of the buffer: a 20-byte key writes bytes 0 to 19,
        // and bytes 20 to 31 keep their earlier contents. The IV copy below works the same way
        // against 16 bytes.
        System.arraycopy(encryptionKey.getBytes("UTF-8"), 0, key, 0,
                keyLength);
        System.arraycopy(iv.getBytes("UTF-8"), 0, this.iv, 0, ivLength);

        // A 32-byte key buffer makes this an AES-256 key.
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // ----------- Create IV
        // --------------------------------------
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        // ---------- Encryption
        // ------------------------------------------
        if (mode.equals(EncryptMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            //---------- Perform encryption operation
            byte[] cipherText = cipher.doFinal(plainText
                    .getBytes("UTF-8"));
            // Base64.DEFAULT output wraps into lines.
            encryptedText = Base64.encodeToString(cipherText, Base64.DEFAULT);
        }
        // ----------- Deccryption
        // -----------------------------------------------
        if (mode.equals(EncryptMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            //---------- Perform decryption operation
            byte[] decryptedCipherText =
                    android.util.Base64.decode(plainText.getBytes(), android.util.Base64.DEFAULT);
            // doFinal can throw BadPaddingException when the key, the IV or the ciphertext do not
            // match.
            byte[] decryptedBytes = cipher.doFinal(decryptedCipherText);
            // The decrypted bytes become a String using the platform default charset.
            encryptedText = new String(decryptedBytes);
        }
        return encryptedText;
    }

    public String decrypt(String encryptedText, String encryptionKey, String iv) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        return process(encryptedText, encryptionKey, EncryptMode.DECRYPT, iv);
    }
}
