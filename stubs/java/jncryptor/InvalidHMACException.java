// Stand-in for the relocated JNCryptor fork (see CryptorException).
package jncryptor;

/** The HMAC at the end of the data does not match: wrong password or altered data. */
public class InvalidHMACException extends CryptorException {
  public InvalidHMACException(String message) {
    super(message);
  }
}
