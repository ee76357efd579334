package app.account;

import app.inject.Provider;

import app.platform.AppInstance;

import app.remote.RemoteClient;

import app.services.PrimaryService;

import app.support.SecondaryService;

/**
 * Holds the owner, a remote client and providers for two services; it only stores the references
 * it is given.
 */
public final class AuthSession {
  public final AppInstance owner;
  public final RemoteClient client;
  public final Provider<PrimaryService> primary;
  public final Provider<SecondaryService> secondary;

  public AuthSession(
      final AppInstance owner,
      final RemoteClient client,
      final Provider<PrimaryService> primary,
      final Provider<SecondaryService> secondary) {
    this.owner = owner;
    this.client = client;
    this.primary = primary;
    this.secondary = secondary;
  }
}
