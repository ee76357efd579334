/*
 * One method maps a track's format to the label shown for it.
 */
package app.ui.listeners;

import media.TrackFormat;

/**
 * Gives the label a track is listed under in the player's track menus.
 */
public interface TrackNameProvider {
    String getTrackName(TrackFormat format);
}
