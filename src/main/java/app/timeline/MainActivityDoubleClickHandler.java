/*
 * A single callback object serves many unrelated listener interfaces. The constructor stores a
 * target and a caseId, and each interface method casts target to the type that callback needs.
 * apply, invoke and onSuccess switch on caseId, so an instance must be built with the target type
 * its branch expects, or a ClassCastException follows. apply either sends a gzip-compressed JSON
 * POST and maps the outcome to a status response, or encodes a session event as bytes. The other
 * methods handle an activity result, a list click, a provider, listener dispatch, an update result
 * and upload progress.
 */
package app.timeline;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.diary.tasks.HandleAudioUriTask;
import app.drivebackup.ProgressCallback;
import app.font.ActivityPermissionHandler;
import app.stats.EventTracker;
import app.tag.DiaryMedia;
import diary.model.MediaItemModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.gallery.MediaListActivity;
import com.belritro.zandroid.bottombar.BottomBarItem;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MainActivityDoubleClickHandler implements
        g3.m_2.a_2,
        f9.b_2.a_2,
        uf.a_2.a_3,
        OnSuccessListener,
        u8.g_2,
        MediaHttpUploaderProgressListener,
        kd.c_2,
        com.google.android.material.tabs.e_2.b_2,
        f.b_2,
        e8.b_2,
        BottomBarItem.Callback,
        dl.f_2
{

    /**
     * Selects the branch in apply, invoke and onSuccess; the other callbacks ignore it.
     */
    public final int caseId;
    /**
     * Each method casts this to its own receiver type, such as a transport backend, an activity, a
     * holder or a progress callback.
     */
    public final Object target;


    public MainActivityDoubleClickHandler( Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object apply( Object obj) {
        // Every throwable is caught by the outer catch, including checked IOExceptions from
        // getResponseCode and from closing streams. Each one is rethrown unchanged through
        // sneakyThrow, because apply declares no checked exceptions.
        try {
            int i = this.caseId;
            Object obj2 = this.target;
            // Only caseId 3 takes the HTTP path; every other value falls through to the default
            // session-event branch.
            switch (i) {
                case 3: {
                    v8.b_2.a_2 request = (v8.b_2.a_2) obj;
                    v8.b_2 fileTransportBackend = (v8.b_2) obj2;
                    fileTransportBackend.getClass();
                    URL url = request.a;
                    String message = b9.a_2.c("CctTransportBackend");
                    // Level 4 is Log.INFO, so the URL message is formatted only when info logging
                    // is enabled for the tag from b9.a_2.c.
                    if (Log.isLoggable(message, 4)) {
                        Log.i(message, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection openConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s), while the read timeout
                    // comes from the backend's g field.
                    openConnection.setConnectTimeout(30000);
                    openConnection.setReadTimeout(fileTransportBackend.g);
                    openConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // status check below and are returned with their Location URL.
                    openConnection.setInstanceFollowRedirects(false);
                    openConnection.setRequestMethod("POST");
                    openConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The body is gzip-compressed before it is sent, so this header must stay in
                    // step with the GZIPOutputStream wrapping below.
                    openConnection.setRequestProperty("Content-Encoding", "gzip");
                    openConnection.setRequestProperty("Content-Type", "application/json");
                    openConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    // The API key header is sent only when the request carries a non-null key.
                    if (str != null) {
                        openConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        OutputStream outputStream = openConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                // The backend's a encoder writes request.b through a writer over
                                // the gzip stream. If that fails, the gzip stream is closed, any
                                // close error is attached as suppressed, and the original error is
                                // rethrown, as try-with-resources would do.
                                fileTransportBackend.a.b(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                            } catch (Throwable writeError) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            // Closing the gzip stream writes its trailer, so it has to happen
                            // before the underlying output stream is closed or the body would be
                            // cut short.
                            gZIPOutputStream.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        b9.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new v8.b_2.b_3(500, null, 0);
                    } catch (nf.b_2 | IOException e) {
                        b9.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new v8.b_2.b_3(400, null, 0);
                    }
                    // Reading the status code completes the exchange. An IOException here does not
                    // become a status response; it propagates through the outer catch.
                    int responseCode = openConnection.getResponseCode();
                    String statusTag = b9.a_2.c("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    }
                    b9.a_2.a(openConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    b9.a_2.a(openConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // Redirect codes return the Location header as a new URL. Any other non-200
                    // code returns with a null URL and a zero third value.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = openConnection.getHeaderField("Location");
                        return new v8.b_2.b_3(responseCode, new URL(headerField), 0);
                    } else if (responseCode != 200) {
                        return new v8.b_2.b_3(responseCode, null, 0);
                    } else {
                        InputStream inputStream = openConnection.getInputStream();
                        v8.b_2.b_3 response;
                        try {
                            // The body is decompressed only when the server reports exactly "gzip"
                            // as its encoding; otherwise the raw stream is read.
                            InputStream inputStream2 = "gzip".equals(openConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // The a field of the value parsed from the body becomes the third
                                // value of the 200 response; the nested closes again attach close
                                // errors as suppressed.
                                long parsedValue = w8.n_2.a(new BufferedReader(new InputStreamReader(inputStream2))).a;
                                response = new v8.b_2.b_3(responseCode, null, parsedValue);
                            } catch (Throwable readError) {
                                if (inputStream2 != null) {
                                    try {
                                        inputStream2.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            if (inputStream2 != null) {
                                inputStream2.close();
                            }
                        } catch (Throwable streamError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                }
                // Any caseId other than 3 lands here, with target as the logger and obj as the
                // event to encode.
                default: {
                    wg.x_2 sessionEvent = (wg.x_2) obj;
                    wg.k_2 eventGDTLogger = (wg.k_2) obj2;
                    // Calling getClass() here only forces a NullPointerException when the logger
                    // is null.
                    eventGDTLogger.getClass();
                    wg.y_2.a.getClass();
                    String encoded = wg.y_2.b.a(sessionEvent);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                    Log.d("EventGDTLogger", "Session Event: " + encoded);
                    // The encoded text is turned into bytes with the charset held in qn.a_2.a, and
                    // those bytes are what apply returns.
                    byte[] bytes = encoded.getBytes(qn.a_2.a);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles an activity result by starting HandleAudioUriTask for the returned Uri. This happens
     * only for code -1 with a non-null data Intent and Uri; other results and missing data are
     * ignored without any feedback.
     */
    @Override
    public final void c(Object obj) {
        DiaryActivity activity = (DiaryActivity) this.target;
        f.a_2 result = (f.a_2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is the OK result code
        if (result.a == -1) {
            Intent intent = result.b;
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    vc.d_2.C(sn.d0_2.b(), null, 0, new HandleAudioUriTask(activity, uri, null), 3);
                }
            }
        }
    }

    /**
     * Opens the diary detail screen for the tapped position only when that item has diary media;
     * other items do nothing. The adapter is read twice, and either read throws if
     * mMediaListAdapter was never set.
     */
    @Override
    public final void d(b8.d_2 baseQuickAdapter, View view, int i) {
        MediaListActivity mediaListActivity = (MediaListActivity) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaListActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        b8.d_2 listAdapter = mediaListActivity.mMediaListAdapter;
        if (listAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMediaListAdapter");
            throw null;
        }
        if (((MediaItemModel) listAdapter.i(i)).getDiaryMedia() != null) {
            b8.d_2 itemAdapter = mediaListActivity.mMediaListAdapter;
            if (itemAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMediaListAdapter");
                throw null;
            }
            DiaryMedia diaryMedia  = ((MediaItemModel) itemAdapter.i(i)).getDiaryMedia();
            kotlin.jvm.internal.Intrinsics.checkNotNull(diaryMedia);
            long id = diaryMedia.getDiaryId();

            // The diary id is sent as a long extra under the key "diaryId".
            Intent intent = new Intent(mediaListActivity, DiaryDetailActivity.class);
            intent.putExtra("diaryId", id);
            mediaListActivity.startActivity(intent);
        }
    }

    @Override
    public final Object e() {
        return ((e9.d_2) this.target).b();
    }

    /**
     * Fetches the provider's value immediately and hands it to the holder's b.set; the getClass()
     * call fails fast when the holder is null.
     */
    @Override
    public final void h(uf.b_2 provider) {
        xe.c_2 holder = (xe.c_2) this.target;
        holder.getClass();
        ge.b_2 component = (ge.b_2) provider.get();
        holder.b.set(component);
    }

    /**
     * Listener dispatch chosen by caseId: 0 calls m() and then G with the request's g flag, 1
     * passes the target to Z, and any other value casts obj to l3.b_2 and calls T().
     */
    @Override
    public final void invoke(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                PlaybackRequest fxPlaybackRequest = (PlaybackRequest) obj2;
                d3.g0_2.c_2 listener = (d3.g0_2.c_2) obj;
                boolean flag = fxPlaybackRequest.g;
                listener.m();
                listener.G(fxPlaybackRequest.g);
                return;
            }
            case 1: {
                d3.o0_2 tracks = (d3.o0_2) obj2;
                d3.g0_2.c_2 listener = (d3.g0_2.c_2) obj;
                listener.Z(tracks);
                return;
            }
            default:
                ((l3.b_2) obj).T();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.caseId) {
            // A null result is ignored; otherwise result.a is passed to bg.r_2.b before
            // firebaseMessaging.e() runs.
            case 6: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                ra.a_2 result = (ra.a_2) obj;
                firebaseMessaging.getClass();
                if (result != null) {
                    bg.r_2.b(result.a);
                    firebaseMessaging.e();
                    return;
                }
                return;
            }
            // Other caseIds treat target as the permission handler. The helper is called only when
            // result.b equals 11, and its boolean outcome is logged as "1" or "0" under
            // is_show_success.
            default: {
                ActivityPermissionHandler activityPermissionHandler = (ActivityPermissionHandler) this.target;
                vc.a_2 result = (vc.a_2) obj;
                activityPermissionHandler.getClass();
                if (result != null) {
                    try {
                        if (result.b == 11) {
                            boolean shown = activityPermissionHandler.helper.a(result, 1, activityPermissionHandler.activity);
                            EventTracker.getInstance().logEventWithParam("show_google_play_update_success", "is_show_success", (!shown ? 0 : 1) + "");
                        }
                        return;
                    } catch (Exception ex) {
                        ExceptionReport.reportException(ex);
                        ex.printStackTrace();
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Forwards the uploader's getProgress() value to the callback, and skips the update when no
     * callback was supplied. The IOException from getProgress passes to the caller.
     */
    @Override
    public final void progressChanged(MediaHttpUploader mediaHttpUploader) throws IOException {
        ProgressCallback progressCallback = (ProgressCallback) this.target;
        if (progressCallback != null) {
            progressCallback.onProgress(mediaHttpUploader.getProgress());
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)", so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
