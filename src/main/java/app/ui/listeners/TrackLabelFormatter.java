/*
 * Builds a readable name for a media track from its format. getTrackName first finds the track
 * type, using the MIME type and then codecs, size or audio fields. It then joins role, size and
 * bitrate for video, language, channel and bitrate for audio, and just the language for others.
 * All parts are joined with the f1 pattern, and an empty result becomes the fh string.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belritro.diary.journal.R;

import media.TrackFormat;
import media.TrackFormatUtil;

import platform.Util;

import java.util.Locale;
import java.util.Objects;

public final class TrackLabelFormatter implements TrackNameProvider {

  public final Resources resources;

  public TrackLabelFormatter(Resources resources) {
    Objects.requireNonNull(resources);
    this.resources = resources;
  }

  @Override
  public String getTrackName(TrackFormat font) {
    // track types: -1 unknown, 1 audio, 2 video; -1 also marks an unset value
    int trackType = TrackFormatUtil.getTrackType(font.sampleMimeType);
    int channelCount = font.channelCount;
    int height = font.height;
    int width = font.width;
    // The order matters: codecs are checked before size and audio fields, and video before audio,
    // so a format with both a width and a sample rate counts as video.
    if (trackType == -1) {
      String codecs = font.codecs;
      if (TrackFormatUtil.getVideoMimeType(codecs) != null) {
        trackType = 2;
      } else if (TrackFormatUtil.getAudioMimeType(codecs) != null) {
        trackType = 1;
      } else if (width != -1 || height != -1) {
        trackType = 2;
      } else if (channelCount != -1 || font.sampleRate != -1) {
        trackType = 1;
      }
    }

    String trackName;
    if (trackType == 2) {
      // The size part needs both width and height, and is passed to f4 as width then height.
      trackName = joinNonEmpty(
              getRoleLabel(font),
              width != -1 && height != -1 ? resources.getString(R.string.f4, width, height) : "",
              getBitrateLabel(font));
    } else if (trackType == 1) {
      String channelLabel = "";
      // Counts below 1 give no channel part; 6 and 7 share one string, while 3 to 5 and anything
      // above 8 use fe.
      if (channelCount != -1 && channelCount >= 1) {
        switch (channelCount) {
          case 1 -> channelLabel = resources.getString(R.string.f3);
          case 2 -> channelLabel = resources.getString(R.string.fd);
          case 6, 7 -> channelLabel = resources.getString(R.string.ff);
          case 8 -> channelLabel = resources.getString(R.string.fg);
          default -> channelLabel = resources.getString(R.string.fe);
        }
      }
      trackName = joinNonEmpty(getLanguageLabel(font), channelLabel, getBitrateLabel(font));
    } else {
      trackName = getLanguageLabel(font);
    }

    // An empty name, for example from a track with no language, role or label, becomes the fh
    // string.
    return trackName.length() == 0 ? resources.getString(R.string.fh) : trackName;
  }

  public String getBitrateLabel(TrackFormat font) {
    int bitrate = font.bitrate;
    // The bitrate is passed in megabits: 1500000 becomes 1.5.
    return bitrate != -1
            ? resources.getString(R.string.f2, bitrate / 1000000.0F)
            : "";
  }

  public String getLanguageLabel(TrackFormat font) {
    String language = font.language;
    String languageName;
    // An empty tag or "und" skips the locale lookup.
    if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
      Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
      Locale defaultDisplayLocale = Util.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
      languageName = languageLocale.getDisplayName(defaultDisplayLocale);
      if (!TextUtils.isEmpty(languageName)) {
        try {
          // Only the first code point is upper-cased, in the display locale, so a name that starts
          // with a surrogate pair is not split.
          int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
          languageName = languageName.substring(0, firstCodePointLen).toUpperCase(defaultDisplayLocale)
                  + languageName.substring(firstCodePointLen);
        } catch (IndexOutOfBoundsException e) {
          // keep the name as it is
        }
      } else {
        languageName = "";
      }
    } else {
      languageName = "";
    }

    String label = joinNonEmpty(languageName, getRoleLabel(font));
    if (TextUtils.isEmpty(label)) {
      // The format's own label is used only when neither a language nor a role label came out.
      label = !TextUtils.isEmpty(font.label) ? font.label : "";
    }

    return label;
  }

  public String getRoleLabel(TrackFormat font) {
    // bit masks of the format's role flags
    String roleLabel = "";
    // Each set flag adds its string in a fixed order, each joined to the ones before it through
    // joinNonEmpty.
    if ((font.roleFlags & 2) != 0) {
      roleLabel = resources.getString(R.string.f5);
    }

    if ((font.roleFlags & 4) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.f8));
    }

    if ((font.roleFlags & 8) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.f7));
    }

    if ((font.roleFlags & 0x440) != 0) {
      roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.f6));
    }

    return roleLabel;
  }

  public String joinNonEmpty(String... items) {
    String itemsJoined = "";

    for (String item : items) {
      // Empty items are skipped and each later item is folded in with f1: given "A", "" and "B",
      // the result is f1 formatted with A and B, and with no non-empty items it is an empty
      // string.
      if (item.length() > 0) {
        itemsJoined = TextUtils.isEmpty(itemsJoined)
                ? item
                : resources.getString(R.string.f1, itemsJoined, item);
      }
    }

    return itemsJoined;
  }
}
