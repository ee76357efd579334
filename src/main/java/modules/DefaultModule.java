package modules;

import spi.ServiceModule;

/** The one built-in service module. */
public final class DefaultModule implements ServiceModule {
}
