/*
 * Parses, builds and hands out media3-style objects behind several factory interfaces, with one
 * MediaFactory instance serving whichever interface its caller uses. c reads a JSON object into a
 * pe.d_2 built from three required strings. d, g and e supply extractors, and b loads a MIDI
 * extractor class by name at runtime. f rebuilds one of three object types from a Bundle, chosen
 * by the final kind field set at construction. onFailure reports errors by printing their stack
 * trace.
 */
package app.dispatch2;

import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

public final class MediaFactory
implements l0_2.e_2.a_2, d3.i_2.a_2, d4.j.a_2.a_3, d4.p_2, qe.a_2.a_3, kd.b_2 {
    // Selects which of the implemented factories fromBundle-style calls act as.
    public final int kind;

    public MediaFactory(int n) {
        this.kind = n;
    }

    @Override
    public final boolean a(TotalCaptureResult result) {
        return l0_2.a(result, false);
    }

    @Override
    public final Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        int[] values = d4.j.b;
        // The class is resolved by name at runtime, so a missing class surfaces as
        // ClassNotFoundException; asSubclass rejects a class that is not a d4.m_2, and only the
        // public no-argument constructor is looked up.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(d4.m_2.class).getConstructor(new Class[0]);
    }

    @Override
    public final Object c(JsonReader reader) throws IOException {
        pf.d_2 instance = qe.a_2.a;
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName": {
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                }
                case "arch": {
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                }
                case "buildId": {
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                }
                // Unknown names have their value skipped so the reader stays positioned on the
                // next name; repeated names simply overwrite the earlier value.
                default: {
                    reader.skipValue();
                    continue;
                }
            }
        }
        reader.endObject();
        // Missing names are collected in the order arch, libraryName, buildId; for example, with
        // arch and libraryName absent the message becomes "Missing required properties: arch
        // libraryName".
        String missing = arch == null ? " arch" : "";
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = androidx.activity.k_2.d(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Constructor argument order is arch, libraryName, buildId, which differs from the order
        // the JSON keys are checked in the switch.
        return new pe.d_2(arch, libraryName, buildId);
    }

    public final d4.m_2[] d() {
        g3.z_2 timestampAdjuster = new g3.z_2(0L);
        qd.e0_2.b_2 shared = qd.e0_2.b;
        qd.e1_2 formats = qd.e1_2.e;
        // Builds a one-element array with a single f5.c0_2 extractor over a g3.z_2 created with
        // 0L; g delegates here.
        return new d4.m_2[]{new f5.c0_2(timestampAdjuster, new f5.g_2(formats))};
    }

    public final w3.d_2 e(int n, d3.t_2 format, boolean bl, ArrayList arrayList, d4.c0_2 trackOutput) {
        String mimeType = format.D;
        // When d3.b0_2.k accepts the MIME type, no extractor is built and callers receive null.
        if (d3.b0_2.k(mimeType)) {
            return null;
        }
        // WebM and Matroska streams get their own extractor, everything else the fragmented one.
        boolean matroska = mimeType != null && (mimeType.startsWith("video/webm") || mimeType.startsWith("audio/webm") || mimeType.startsWith("application/webm") || mimeType.startsWith("video/x-matroska") || mimeType.startsWith("audio/x-matroska") || mimeType.startsWith("application/x-matroska"));
        d4.m_2 extractor;
        if (matroska) {
            extractor = new s4.d_2(1);
        } else {
            // Flag value 4 is passed only when bl is true, otherwise 0, together with the caller's
            // list and track output.
            int flags = bl ? 4 : 0;
            extractor = new u4.e_2(flags, arrayList, trackOutput);
        }
        return new w3.d_2(extractor, n, format);
    }

    @Override
    public final d3.i_2 f(Bundle bundle) {
        // kind 3 rebuilds a d3.d0_2, kind 2 a d3.w_2, and every other value falls to the default
        // branch, which rebuilds a d3.l0_2.d_2 window.
        int n = this.kind;
        switch (n) {
            default: {
                Bundle itemBundle = bundle.getBundle(d3.l0_2.d_2.N);
                // A missing item bundle falls back to the static d3.w_2.q instead of null.
                d3.w_2 mediaItem = itemBundle != null ? (d3.w_2) d3.w_2.G.f(itemBundle) : d3.w_2.q;
                // The default -9223372036854775807L equals Long.MIN_VALUE + 1 and is used for each
                // absent time field, including duration below.
                long startTime = bundle.getLong(d3.l0_2.d_2.O, -9223372036854775807L);
                long windowTime = bundle.getLong(d3.l0_2.d_2.P, -9223372036854775807L);
                long offsetTime = bundle.getLong(d3.l0_2.d_2.Q, -9223372036854775807L);
                boolean seekable = bundle.getBoolean(d3.l0_2.d_2.R, false);
                boolean dynamic = bundle.getBoolean(d3.l0_2.d_2.S, false);
                Bundle liveBundle = bundle.getBundle(d3.l0_2.d_2.T);
                d3.w_2.f_2 liveConfiguration = liveBundle != null ? (d3.w_2.f_2) d3.w_2.f_2.E.f(liveBundle) : null;
                boolean placeholder = bundle.getBoolean(d3.l0_2.d_2.U, false);
                long defaultPosition = bundle.getLong(d3.l0_2.d_2.V, 0L);
                long duration = bundle.getLong(d3.l0_2.d_2.W, -9223372036854775807L);
                int firstIndex = bundle.getInt(d3.l0_2.d_2.X, 0);
                int lastIndex = bundle.getInt(d3.l0_2.d_2.Y, 0);
                long positionInFirst = bundle.getLong(d3.l0_2.d_2.Z, 0L);
                d3.l0_2.d_2 window = new d3.l0_2.d_2();
                // The placeholder flag is not a parameter of b, so it is assigned directly on the
                // window afterwards.
                window.b(d3.l0_2.d_2.L, mediaItem, null, startTime, windowTime, offsetTime, seekable, dynamic, liveConfiguration, defaultPosition, duration, firstIndex, lastIndex, positionInFirst);
                window.E = placeholder;
                return window;
            }
            case 3: {
                String ratingKey = d3.d0_2.d;
                // The int stored under d3.h0_2.a must equal 1; an absent key reads as -1 and fails
                // the vc.d_2.f check.
                vc.d_2.f(bundle.getInt(d3.h0_2.a, -1) == 1);
                float f = bundle.getFloat(d3.d0_2.d, -1.0f);
                // -1.0f marks an absent value and selects the no-argument constructor; a stored
                // 3.5f would yield new d3.d0_2(3.5f).
                return f == -1.0f ? new d3.d0_2() : new d3.d0_2(f);
            }
            case 2: {
                // An absent id reads as the empty string.
                String id = bundle.getString(d3.w_2.A, "");
                id.getClass();
                Bundle liveBundle = bundle.getBundle(d3.w_2.B);
                // Each absent nested bundle falls back to a static default, except the local
                // configuration, which stays null.
                d3.w_2.f_2 liveConfiguration = liveBundle == null ? d3.w_2.f_2.f : (d3.w_2.f_2) d3.w_2.f_2.E.f(liveBundle);
                Bundle metadataBundle = bundle.getBundle(d3.w_2.C);
                d3.y_2 metadata = metadataBundle == null ? d3.y_2.b0 : (d3.y_2) d3.y_2.J0.f(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(d3.w_2.D);
                d3.w_2.d_2 clipping = clippingBundle == null ? d3.w_2.d_2.F : (d3.w_2.d_2) d3.w_2.c_2.E.f(clippingBundle);
                Bundle requestBundle = bundle.getBundle(d3.w_2.E);
                d3.w_2.h_2 requestMetadata = requestBundle == null ? d3.w_2.h_2.d : (d3.w_2.h_2) d3.w_2.h_2.A.f(requestBundle);
                Bundle localBundle = bundle.getBundle(d3.w_2.F);
                d3.w_2.g_2 localConfiguration = localBundle != null ? (d3.w_2.g_2) d3.w_2.g_2.I.f(localBundle) : null;
                return new d3.w_2(id, clipping, localConfiguration, liveConfiguration, metadata, requestMetadata);
            }
        }
    }

    @Override
    public final d4.m_2[] g(Uri uri, Map map) {
        // The uri and map are ignored; every call returns a fresh array from d.
        return this.d();
    }

    @Override
    public final void onFailure(Exception exception) {
        // Null exceptions are ignored; others are only printed, not rethrown.
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}
