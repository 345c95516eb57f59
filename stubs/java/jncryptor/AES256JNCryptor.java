// Stand-in for the relocated JNCryptor fork (see CryptorException). The data format is JNCryptor's (RNCryptor v3,
// password based): version 3, options 1, 8-byte encryption salt, 8-byte HMAC salt, 16-byte IV, AES-256-CBC/PKCS5
// ciphertext, HMAC-SHA256 over all that. As in the fork, both keys come from the KeyDeriver it is built with
// (PBKDF2 10000 / 1000 or scrypt, AppModule), not from a fixed PBKDF2 setting.
package jncryptor;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import me.gardavia.crypto.KeyDeriver;

public class AES256JNCryptor implements JNCryptor {
  private static final int VERSION = 3;
  private static final int OPTION_PASSWORD = 1;
  private static final int SALT_LENGTH = 8;
  private static final int IV_LENGTH = 16;
  private static final int HMAC_LENGTH = 32;
  private static final int HEADER_LENGTH = 2 + SALT_LENGTH + SALT_LENGTH + IV_LENGTH;
  private static final SecureRandom RANDOM = new SecureRandom();

  private final KeyDeriver keyDeriver;
  /** With the check on (the default) a wrong HMAC is an InvalidHMACException before anything is decrypted. */
  private boolean hmacChecked = true;

  public AES256JNCryptor(KeyDeriver keyDeriver) {
    this.keyDeriver = keyDeriver;
  }

  /**
   * AppModule's strict cryptor sets true, the lenient one (for data written by older versions) false: then a
   * mismatching HMAC is not an error of its own and only the decryption (padding) can fail.
   */
  public void setHmacChecked(boolean checked) {
    this.hmacChecked = checked;
  }

  public static byte[] getSecureRandomData(int length) {
    byte[] bytes = new byte[length];
    RANDOM.nextBytes(bytes);
    return bytes;
  }

  @Override
  public SecretKey keyForPassword(char[] password, byte[] salt) throws CryptorException {
    if (password == null || salt == null) {
      throw new CryptorException("Password and salt cannot be null.");
    }
    return keyDeriver.deriveKey(password, salt);
  }

  @Override
  public int getVersionNumber() {
    return VERSION;
  }

  @Override
  public byte[] encryptData(byte[] plaintext, char[] password) throws CryptorException {
    if (plaintext == null) {
      throw new CryptorException("Plaintext cannot be null.");
    }
    byte[] encryptionSalt = getSecureRandomData(SALT_LENGTH);
    byte[] hmacSalt = getSecureRandomData(SALT_LENGTH);
    byte[] iv = getSecureRandomData(IV_LENGTH);
    SecretKey encryptionKey = keyForPassword(password, encryptionSalt);
    SecretKey hmacKey = keyForPassword(password, hmacSalt);
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, aes(encryptionKey), new IvParameterSpec(iv));
      byte[] body = cipher.doFinal(plaintext);
      byte[] out = new byte[HEADER_LENGTH + body.length + HMAC_LENGTH];
      out[0] = VERSION;
      out[1] = OPTION_PASSWORD;
      System.arraycopy(encryptionSalt, 0, out, 2, SALT_LENGTH);
      System.arraycopy(hmacSalt, 0, out, 2 + SALT_LENGTH, SALT_LENGTH);
      System.arraycopy(iv, 0, out, 2 + 2 * SALT_LENGTH, IV_LENGTH);
      System.arraycopy(body, 0, out, HEADER_LENGTH, body.length);
      byte[] mac = hmac(hmacKey, out, HEADER_LENGTH + body.length);
      System.arraycopy(mac, 0, out, HEADER_LENGTH + body.length, HMAC_LENGTH);
      return out;
    } catch (GeneralSecurityException e) {
      throw new CryptorException("Failed to encrypt the data.", e);
    }
  }

  @Override
  public byte[] decryptData(byte[] ciphertext, char[] password) throws CryptorException {
    if (ciphertext == null || ciphertext.length < HEADER_LENGTH + HMAC_LENGTH) {
      throw new CryptorException("The data is too short to be JNCryptor data.");
    }
    if (ciphertext[0] != VERSION) {
      throw new CryptorException("Unsupported JNCryptor data version: " + ciphertext[0]);
    }
    if (ciphertext[1] != OPTION_PASSWORD) {
      throw new CryptorException("The data is not password based.");
    }
    byte[] encryptionSalt = Arrays.copyOfRange(ciphertext, 2, 2 + SALT_LENGTH);
    byte[] hmacSalt = Arrays.copyOfRange(ciphertext, 2 + SALT_LENGTH, 2 + 2 * SALT_LENGTH);
    byte[] iv = Arrays.copyOfRange(ciphertext, 2 + 2 * SALT_LENGTH, HEADER_LENGTH);
    int bodyEnd = ciphertext.length - HMAC_LENGTH;
    SecretKey encryptionKey = keyForPassword(password, encryptionSalt);
    try {
      if (hmacChecked) {
        SecretKey hmacKey = keyForPassword(password, hmacSalt);
        byte[] expected = hmac(hmacKey, ciphertext, bodyEnd);
        byte[] actual = Arrays.copyOfRange(ciphertext, bodyEnd, ciphertext.length);
        if (!MessageDigest.isEqual(expected, actual)) {
          throw new InvalidHMACException("Incorrect HMAC value.");
        }
      }
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, aes(encryptionKey), new IvParameterSpec(iv));
      return cipher.doFinal(ciphertext, HEADER_LENGTH, bodyEnd - HEADER_LENGTH);
    } catch (GeneralSecurityException e) {
      throw new CryptorException("Failed to decrypt the data.", e);
    }
  }

  private static SecretKey aes(SecretKey key) {
    return "AES".equals(key.getAlgorithm()) ? key : new SecretKeySpec(key.getEncoded(), "AES");
  }

  private static byte[] hmac(SecretKey key, byte[] data, int length) throws GeneralSecurityException {
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(key.getEncoded(), "HmacSHA256"));
    mac.update(data, 0, length);
    return mac.doFinal();
  }
}
