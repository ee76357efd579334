// Stand-in for the Firebase Realtime Database's core Utilities (URL parsing; named dbcore.DbUtilities by the app's files).
package dbcore;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Splits a database URL into the database it names and the path inside it. */
public final class DbUtilities {
  private DbUtilities() {
  }

  /**
   * Parses "https://NAMESPACE.firebaseio.com/some/path" (or a host with "?ns=NAMESPACE"). Throws
   * IllegalArgumentException for a URL without a scheme or host.
   */
  public static ParsedUrl parseUrl(String url) {
    URI uri;
    try {
      uri = new URI(url);
    } catch (Exception e) {
      // Throws IllegalArgumentException here; the Firebase SDK throws its DatabaseException for a
      // URL it cannot parse.
      throw new IllegalArgumentException("Invalid Firebase Database url specified: " + url, e);
    }
    String scheme = uri.getScheme();
    String host = uri.getAuthority();
    if (scheme == null || host == null || host.isEmpty()) {
      throw new IllegalArgumentException("Invalid Firebase Database url specified: " + url);
    }
    host = host.toLowerCase(Locale.ROOT);
    boolean secure = scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("wss");
    String namespace = null;
    String query = uri.getRawQuery();
    if (query != null) {
      for (String part : query.split("&")) {
        if (part.startsWith("ns=")) {
          namespace = part.substring(3).toLowerCase(Locale.ROOT);
        }
      }
    }
    if (namespace == null || namespace.isEmpty()) {
      int dot = host.indexOf('.');
      namespace = dot < 0 ? host : host.substring(0, dot);
    }
    List<String> segments = new ArrayList<>();
    String path = uri.getPath();
    if (path != null) {
      for (String segment : path.split("/")) {
        if (!segment.isEmpty()) {
          segments.add(segment);
        }
      }
    }
    return new ParsedUrl(new RepoInfo(host, namespace, secure), new DbPath(segments));
  }

  /** The database of a URL: its host, its namespace and whether it is reached securely. */
  public static final class RepoInfo {
    public final String host;
    public final String namespace;
    public final boolean secure;

    public RepoInfo(String host, String namespace, boolean secure) {
      this.host = host;
      this.namespace = namespace;
      this.secure = secure;
    }

    @Override
    public String toString() {
      return (secure ? "https://" : "http://") + host;
    }
  }

  /** A path inside a database, as its segments; empty for the root. */
  public static final class DbPath {
    private final List<String> segments;

    public DbPath(List<String> segments) {
      this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public boolean isEmpty() {
      return segments.isEmpty();
    }

    @Override
    public String toString() {
      return segments.isEmpty() ? "/" : "/" + String.join("/", segments);
    }
  }

  /** A parsed database URL: the database and the path inside it. */
  public static final class ParsedUrl {
    public final RepoInfo repoInfo;
    public final DbPath path;

    public ParsedUrl(RepoInfo repoInfo, DbPath path) {
      this.repoInfo = repoInfo;
      this.path = path;
    }
  }
}
