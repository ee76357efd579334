/*
 * One stateless object serves ten interfaces. The mode field steers only invoke and fromBundle.
 * Its methods cover several unrelated jobs: player listener events, review results, audio state
 * handling, cursor stepping, ID3 frame filtering, parsing binary images from JSON, rebuilding
 * player objects from bundles, and supplying a container reader. None of these methods shares
 * state with another, so any of them may be called in any order and more than once.
 */
package app.dispatch;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.datastore.DataStoreCore;
import app.stats.EventTracker;

import audio.AudioController;

import base.Checks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import events.ListenerRegistry;
import androidx.core.util.Consumer;

import containers.ContainerReader;

import crash.ReportSerializer;

import encoding.JsonEncoder;

import extractor.ReaderProvider;
import extractor.StreamReader;

import model.BinaryImage;
import model.EventPayload;

import persistence.EventStore;

import player.Bundleable;
import player.FormatGroup;
import player.FormatGroupSelection;
import player.MediaEntry;

import primitives.IntLists;

import review.ReviewListener;
import review.ReviewTask;

import runtime.UploadRunner;

import selection.TrackChooser;

import tags.TagDecoder;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ExtractorFactory implements ListenerRegistry.Event,
        EventStore.CursorStep, Bundleable.Creator, Consumer, ReaderProvider,
        TagDecoder.FrameFilter, UploadRunner.Step, ReportSerializer.Parser, SuccessContinuation,
        ReviewListener {
    /**
     * Read only by invoke and fromBundle; every other method behaves the same for any mode.
     */
    public final int mode;

    public ExtractorFactory(int mode) {
        this.mode = mode;
    }

    public ExtractorFactory(int mode, PlayerEventListener.EventTime eventTime, boolean state) {
        this.mode = mode;
    }

    @Override
    public void onCommentResult(ReviewTask task) {
        // The review prompt is marked as shown, and the success event is logged, only when the
        // review task succeeded; after a failed task the flag stays unset.
        if (task.isSuccessful()) {
            DataStoreCore.getInstance().putBoolean("google_play_comment_is_showed", true);
            EventTracker.getInstance().logSimpleEvent("show_google_play_comment_success");
        }

    }

    @Override
    public void invoke(Object listener) {
        // Mode 0 reports onEnabledChanged; any other mode reports onToggleChanged.
        switch (this.mode) {
            case 0:
                ((PlayerEventListener) listener).onEnabledChanged();
                return;
            default:
                ((PlayerEventListener) listener).onToggleChanged();
                return;
        }
    }

    @Override
    public void accept(Object holder) {
        ((AudioController.AudioStateHolder) holder).handle();
    }

    @Override
    public Task then(Object response) {
        Object fetchResponse = response;
        return Tasks.forResult(null);
    }

    @Override
    public Object apply(Object cursor) {
        Cursor rows = (Cursor) cursor;
        return rows.moveToNext();
    }

    // Accepts "COMM" and "MLLT" frames, and their three-letter ids when the major version is 2.
    @Override
    public boolean matchesFileSignature(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        JsonEncoder encoder = ReportSerializer.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        // Reads one JSON object into a binary image builder and skips keys it does not know, so
        // extra fields do not stop the parse.
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "name": {
                    String name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    continue;
                }
                case "size":
                    builder.size = reader.nextLong();
                    continue;
                case "uuid": {
                    // The uuid arrives Base64-encoded; its bytes are decoded and then turned into
                    // text with the payload charset.
                    byte[] bytes = Base64.decode(reader.nextString(), 2);
                    builder.uuid = new String(bytes, EventPayload.CHARSET);
                    continue;
                }
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }

        // Consuming the closing brace leaves the reader just after this object, ready for the
        // caller's next value.
        reader.endObject();
        return builder.build();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Mode 1 rebuilds clipping properties, mode 3 a format group selection, and any other mode
        // track chooser options.
        switch (this.mode) {
            case 1: {
                MediaEntry.Clipping.Builder builder = new MediaEntry.Clipping.Builder();
                MediaEntry.Clipping defaults = MediaEntry.Clipping.DEFAULT;
                // A missing key falls back to the DEFAULT clipping value; a negative start fails
                // checkArgument.
                long start = bundle.getLong(MediaEntry.Clipping.KEY_START, defaults.start);
                Checks.checkArgument(start >= 0L);
                builder.start = start;
                long end = bundle.getLong(MediaEntry.Clipping.KEY_END, defaults.end);
                // Besides any non-negative value, the check lets Long.MIN_VALUE through; for
                // example, -5 fails but Long.MIN_VALUE passes.
                Checks.checkArgument(end == Long.MIN_VALUE || end >= 0L);
                builder.end = end;
                builder.relativeToLive = bundle.getBoolean(MediaEntry.Clipping.KEY_RELATIVE_TO_LIVE,
                        defaults.relativeToLive);
                builder.relativeToDefault = bundle.getBoolean(MediaEntry.Clipping.KEY_RELATIVE_TO_DEFAULT,
                        defaults.relativeToDefault);
                builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.Clipping.KEY_STARTS_AT_KEY_FRAME,
                        defaults.startsAtKeyFrame);
                return new MediaEntry.ClippingProperties(builder);
            }
            case 3: {
                Bundle groupBundle = bundle.getBundle(FormatGroupSelection.KEY_GROUP);
                // getClass throws NullPointerException when the group bundle is absent, so a
                // selection is never built without its group.
                groupBundle.getClass();
                FormatGroup group = (FormatGroup) FormatGroup.CREATOR.fromBundle(groupBundle);
                int[] indices = bundle.getIntArray(FormatGroupSelection.KEY_INDICES);
                // The same null guard applies to the index array.
                indices.getClass();
                // An empty index array maps to the shared empty list. Otherwise an ArrayView spans
                // positions 0 to length, so {2, 0} gives a two-item list.
                return new FormatGroupSelection(group,
                        indices.length == 0 ? Collections.emptyList()
                        : new IntLists.ArrayView(indices, 0, indices.length));
            }
            default: {
                TrackChooser.Options defaults = TrackChooser.Options.DEFAULT;
                TrackChooser.Options.Builder builder = new TrackChooser.Options.Builder(bundle);
                return new TrackChooser.Options(builder);
            }
        }
    }

    /**
     * Each call returns a new one-element array holding a new ContainerReader.
     */
    public StreamReader[] createExtractors() {
        return new StreamReader[]{new ContainerReader()};
    }

    @Override
    public StreamReader[] extractorsFor(Uri uri, Map headers) {
        return this.createExtractors();
    }
}
