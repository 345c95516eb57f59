// Stand-in for the relocated JNCryptor fork (see CryptorException): the interface the app's ciphers are typed on.
package jncryptor;

import javax.crypto.SecretKey;

public interface JNCryptor {
  /** The key the password gives with this salt (through the cryptor's KeyDeriver). */
  SecretKey keyForPassword(char[] password, byte[] salt) throws CryptorException;

  byte[] encryptData(byte[] plaintext, char[] password) throws CryptorException;

  byte[] decryptData(byte[] ciphertext, char[] password) throws CryptorException;

  int getVersionNumber();
}
