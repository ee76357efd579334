package um;

/** Provides instances of T; each call may build a new one or return a shared one. */
public interface Provider<T> {
    T get();
}
