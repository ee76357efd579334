package app.display;

import com.belritro.zandroid.projectcore.util.blankj.HexFormatter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Returns the MD5 digest of a string as text; null or empty input gives an empty string.
 */

public final class PathHasher {

  public static String md5(String content) {
    if (content == null || content.length() == 0) {
      return "";
    }

    // Uses the platform default charset, so non-ASCII text hashes according to that encoding.
    byte[] bytes = content.getBytes();
      byte[] digest = null;
      if (bytes != null && bytes.length > 0) {
        try {
          MessageDigest messageDigest = MessageDigest.getInstance("MD5");
          messageDigest.update(bytes);
          digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }
      }

      // digest is still null here if MD5 was unavailable.
      return HexFormatter.bytesToHex(digest);
  }
}
