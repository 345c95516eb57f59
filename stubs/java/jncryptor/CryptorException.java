// Stand-in for the relocated JNCryptor fork (package `jncryptor`, DEPS.md): org.cryptonode.jncryptor 1.2.0 is served,
// but the app calls a fork whose AES256JNCryptor takes the app's own KeyDeriver, so the four classes it uses are here.
package jncryptor;

/** An error while encrypting or decrypting (bad data, wrong format, key derivation failure). */
public class CryptorException extends Exception {
  public CryptorException() {
  }

  public CryptorException(String message) {
    super(message);
  }

  public CryptorException(String message, Throwable cause) {
    super(message, cause);
  }
}
