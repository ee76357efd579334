package spi;

/** A module the app provides as a service implementation; EnumNames.loadServices lists them. */
public interface ServiceModule {
}
