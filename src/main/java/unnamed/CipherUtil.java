/*
 * Decrypts Base64 text that was encrypted with AES under a key derived from this device's id. It
 * returns the plaintext as a UTF-8 string, or null when one of the caught failures occurs. The
 * public decrypt only delegates to the private routine.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    private static String decryptWithDeviceKey(String dataToDecrypt){
        String deviceId = DeviceIdProvider.getDeviceId();
        String finalStr = null;
        try {
            // The AES key is the MD5 digest of the device id
            byte[] bytesOfId = deviceId.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            // MD5 always yields 16 bytes, so the key is a 128-bit AES key, and the same device id
            // gives the same key every time.
            byte[] aesKey = md.digest(bytesOfId);
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey,"AES/ECB/PKCS7Padding");
            Cipher cipherObj = Cipher.getInstance("AES/ECB/PKCS7Padding");
            byte[] dataToDecryptBytes = Base64.decode(dataToDecrypt,Base64.DEFAULT);
            cipherObj.init(Cipher.DECRYPT_MODE,secretKeySpec);
            byte[] finalDecrypted = cipherObj.doFinal(dataToDecryptBytes);
            finalStr = new String(finalDecrypted,"UTF-8");
        }catch (NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | InvalidKeyException | UnsupportedEncodingException e){
            // Failures in the catch list, such as a wrong key, which usually shows up as bad
            // padding, are only printed, and finalStr stays null.
            e.printStackTrace();
        }
        return finalStr;
    }

    public static String decrypt(String data){
        return decryptWithDeviceKey(data);
    }
}
