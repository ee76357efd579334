/*
 * An immutable record that is built only through Builder: callers set its public fields, then
 * build() checks them and calls the private constructor. The boxed Long fields let the builder
 * tell an unset value (null) from zero.
 */
package model;

/**
 * A binary image loaded in a crashed process: where it is mapped (baseAddress), its size, name and
 * build uuid. Built with {@link Builder}, which refuses to build while a field is missing.
 */
public final class BinaryImage {
  private final long baseAddress;
  private final long size;
  private final String name;
  private final String uuid;

  private BinaryImage(long baseAddress, long size, String name, String uuid) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }

  public long getBaseAddress() { return baseAddress; }

  public long getSize() { return size; }

  public String getName() { return name; }

  public String getUuid() { return uuid; }

  @Override
  public String toString() {
    return "BinaryImage{baseAddress=" + baseAddress + ", size=" + size + ", name=" + name + ", uuid=" + uuid + "}";
  }

  public static final class Builder {
    public Long baseAddress;
    public Long size;
    public String name;
    public String uuid;

    /** Throws IllegalStateException naming every field that is still unset (uuid may be unset). */
    public BinaryImage build() {
      // Missing names are gathered before throwing, so one exception reports them all. With only
      // baseAddress set, the message reads "Missing required properties: size name".
      String missing = "";
      if (baseAddress == null) missing += " baseAddress";
      if (size == null) missing += " size";
      if (name == null) missing += " name";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // baseAddress and size are known non-null here, so unboxing cannot fail. uuid passes through
      // and may be null.
      return new BinaryImage(baseAddress, size, name, uuid);
    }
  }
}
