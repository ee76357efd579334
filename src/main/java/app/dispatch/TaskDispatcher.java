/*
 * One object serves eight interfaces, and mode steers only invoke, apply and fromBundle. As a
 * registry event, mode 0 reports onCountersEnabled and any other mode reports onCountersDisabled.
 * apply either checks a list for Boolean.TRUE or encodes an event payload to UTF-8 bytes.
 * readFromJson parses a thread record and rejects one that lacks a required field, and fromBundle
 * rebuilds an ads config, a format group or a playback error. then resolves every task to -1, and
 * extractorsFor always supplies a single packet reader.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import background.SyncState;

import callbacks.IndexedParser;

import collect.FixedCollection;
import collect.FixedList;
import collect.RegularFixedList;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import common.BundleLists;
import events.ListenerRegistry;

import crash.ReportSerializer;

import encoders.EventDefaults;

import encoding.JsonEncoder;

import extractor.ReaderProvider;
import extractor.StreamReader;

import androidx.arch.core.util.Function;

import model.EventPayload;
import model.ThreadRecord;

import persistence.EventStore;

import playback.DecoderStats;
import playback.PlaybackError;

import player.Bundleable;
import player.FormatGroup;
import player.MediaEntry;
import player.TrackFormat;

import streams.PacketReader;

import transforms.PayloadTransform;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TaskDispatcher implements ListenerRegistry.Event,
        Function, EventStore.Transform, Bundleable.Creator, ReaderProvider, ReportSerializer.Parser,
        PayloadTransform, Continuation {

    public final int mode;

    public TaskDispatcher(int mode) {
        this.mode = mode;
    }

    public TaskDispatcher(PlayerEventListener.EventTime eventTime, DecoderStats stats, int mode) {
        this.mode = mode;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                ((PlayerEventListener) listener).onCountersEnabled();
                return;
            default:
                ((PlayerEventListener) listener).onCountersDisabled();
                return;
        }
    }

    @Override
    public Object then(Task task) {
        Object lock = SyncState.LOCK;
        // The task is not inspected, so success and failure alike yield -1.
        return -1;
    }

    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            case 0:
                // Mode 0 answers whether any element equals Boolean.TRUE; for example, [false,
                // true] gives true and an empty list gives false.
                return ((List) input).contains(Boolean.TRUE);
            default:
                EventPayload payload = (EventPayload) input;
                EventDefaults.INSTANCE.getClass();
                // Other modes encode the payload to a string and return that string's UTF-8 bytes.
                return ReportSerializer.ENCODER.encode(payload).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        JsonEncoder encoder = ReportSerializer.ENCODER;
        reader.beginObject();
        String name = null;
        Integer importance = null;
        List frames = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "frames":
                    // Each frame in the array is parsed by the IndexedParser handed to readArray.
                    frames = ReportSerializer.readArray(reader, new IndexedParser(11));
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    continue;
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "importance":
                    // nextInt throws if the value is not a number that fits in an int.
                    importance = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // The missing fields are gathered into one message. For example, a record without name and
        // importance fails with "Missing required properties: name importance".
        String missing;
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = androidx.activity.k_2.d(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ThreadRecord(name, importance, frames);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Mode 3 builds an ads config, mode 5 a format group, and any other mode a playback error
        // read from the whole bundle.
        switch (this.mode) {
            case 3: {
                Uri uri = (Uri) bundle.getParcelable(MediaEntry.AdsConfig.KEY_URI);
                // A bundle without the uri throws NullPointerException here instead of producing a
                // config with no uri.
                uri.getClass();
                MediaEntry.AdsConfig.Builder builder = new MediaEntry.AdsConfig.Builder(uri);
                return new MediaEntry.AdsConfig(builder);
            }
            case 5: {
                ArrayList formatBundles = bundle.getParcelableArrayList(FormatGroup.KEY_FORMATS);
                FixedCollection formats;
                // A missing format list yields a group with zero formats rather than an error, and
                // a missing id becomes the empty string.
                if (formatBundles == null) {
                    FixedList.Itr emptyItr = FixedList.EMPTY_ITR;
                    formats = RegularFixedList.EMPTY;
                } else {
                    formats = BundleLists.fromBundleList(TrackFormat.CREATOR, formatBundles);
                }
                String id = bundle.getString(FormatGroup.KEY_ID, "");
                return new FormatGroup(id, (TrackFormat[]) formats.toArray(new TrackFormat[0]));
            }
            default:
                return new PlaybackError(bundle);
        }
    }

    /**
     * Each call returns a new one-element array holding a new PacketReader.
     */
    public StreamReader[] createExtractors() {
        return new StreamReader[]{new PacketReader()};
    }

    @Override
    public StreamReader[] extractorsFor(Uri uri, Map headers) {
        return this.createExtractors();
    }
}
