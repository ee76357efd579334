/*
 * Holds the listener type through which a picked media address is passed back.
 */
package app.lifecycle2;

/**
 * Picking a media file.
 */
public final class MediaPicker {

    private MediaPicker() {
    }

    /** Told the address of the media the user picked. */
    public interface MediaPickerListener {
        void onMediaSelected(String url);
    }
}
