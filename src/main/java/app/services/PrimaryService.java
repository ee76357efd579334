package app.services;

/**
 * First optional service an auth session can obtain through a provider (for example app-check
 * tokens); sessions only hold the provider.
 */
public interface PrimaryService {
}
