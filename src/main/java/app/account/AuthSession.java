/*
 * Bundles the owning CloudApp, a RemoteClient and providers for PrimaryService and
 * SecondaryService into one immutable holder; the constructor stores the four references as given,
 * without checks.
 */
package app.account;

import um.Provider;

import cloud.CloudApp;

import app.remote.RemoteClient;

import app.services.PrimaryService;

import app.support.SecondaryService;

public final class AuthSession {
  public final CloudApp owner;
  public final RemoteClient client;
  public final Provider<PrimaryService> primary;
  public final Provider<SecondaryService> secondary;

  public AuthSession(
      final CloudApp owner,
      final RemoteClient client,
      final Provider<PrimaryService> primary,
      final Provider<SecondaryService> secondary) {
    this.owner = owner;
    this.client = client;
    this.primary = primary;
    this.secondary = secondary;
  }
}
