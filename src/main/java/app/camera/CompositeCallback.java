/*
 * Implements many single-method callback interfaces in one class. attachCompleter and invoke
 * choose their behaviour by the kind code given to the constructor. Every method casts target to
 * the type it needs, so an instance must be built with a target matching the interface it will be
 * called through. A mismatch fails with ClassCastException only when the callback fires, not at
 * construction.
 */
package app.camera;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.gallery.MediaListActivity;
import com.belritro.diarybook.main.ui.home.HomeFragment;
import com.belritro.diarybook.main.ui.search.SearchActivity;
import com.belritro.diarybook.main.widget.diary.DiaryContentLayout;
import com.belritro.zandroid.mvvmframe.MVVMActivity;

import app.upload.UploadQueue;
import app.codec.CodecEntry;
import app.codec.CodecSelector;
import coroutines.CoroutineLauncher;
import app.scopes.ScopeProvider;
import credentials.RetryPolicy;
import app.diary.tasks.DiaryViewModel;
import app.dispatch.ColorPickCallback;
import app.dispatch.PlaybackObserver;
import app.home.DiaryListRequestTask;
import app.home.HomeViewModel;
import app.input.CommitContentListener;
import app.input.ContentInfo;
import app.intent.ResultCallback;
import app.intent.ResultData;
import app.media.Player;
import app.media.TrackFormat;
import app.media.util.ListenerGroup;
import app.model.TimedEntry;
import app.observer.StateViewModel;
import app.tag.DiaryMedia;
import app.timeline.SettingsController;
import app.timeline.VideoCaptureSession;
import app.view.ReceivedContent;
import androidx.core.view.ViewCompat;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeCallback implements CallbackToFutureAdapter.Resolver, CaptureStages.Step.Callback, CommitContentListener, OnFailureListener, ListenerGroup.Event, CodecSelector.Scorer, NativeAd.OnNativeAdLoadedListener, ResultCallback, Toolbar.OnMenuItemClickListener {
    /**
     * Chooses the branch in attachCompleter (0, or any other value) and in invoke (5, 6, or any
     * other value); the remaining methods ignore it.
     */
    public final int kind;
    /**
     * The object the callback acts on; its runtime type must match the cast in whichever method is
     * called.
     */
    public final Object target;

    public CompositeCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final int isMatch(Object obj) {
        TrackFormat targetFormat = (TrackFormat) target;
        CodecEntry mediaFormat = (CodecEntry) obj;
        Pattern pattern = CodecSelector.PATTERN;
        // Throws NullPointerException here if the candidate codec is null, before any of its
        // fields are read.
        mediaFormat.getClass();
        String formatString = targetFormat.mimeType;
        String codecSubtype = mediaFormat.mimeType;
        // Scores 1 only when the codec supports the format (called with false) and its MIME type
        // equals either the track's MIME type or the alternative one derived for the track;
        // otherwise it scores 0. For example, a track of video/avc and a codec of video/avc that
        // supports it gives 1. A codec of audio/mp4a-latm gives 0 without supports ever being
        // called.
        return (codecSubtype.equals(formatString) || codecSubtype.equals(CodecSelector.alternativeMimeType(targetFormat))) && mediaFormat.supports(targetFormat, false) ? 1 : 0;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            // Kind 0 stores the completer on the pipeline while holding the pipeline's lock. The
            // returned string only labels the future for debugging.
            case 0:
                CombinedImageReader pipeline = (CombinedImageReader) target;
                synchronized (pipeline.lock) {
                    pipeline.closeCompleter = completer;
                }
                return "CaptureProcessorPipeline-close";
            // Any other kind treats target as an AtomicReference and publishes the completer into
            // it for whoever holds that reference.
            default:
                AtomicReference atomicCompleter = (AtomicReference) target;
                RecordingUseCase.Defaults defaults = RecordingUseCase.DEFAULTS;
                atomicCompleter.set(completer);
                return "startRecording";
        }
    }

    @Override
    public final void onResult(Object obj) {
        MVVMActivity activity = (DiaryActivity) target;
        ResultData result = (ResultData) obj;
        int defaultState = DiaryActivity.defaultState;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int resultCode = result.resultCode;
        // -1 is Activity.RESULT_OK; any other result code, including a cancel, leaves the diary
        // unchanged.
        if (resultCode == -1) {
            Intent intent = result.data;
            String stringExtra = "";
            String str;
            // A missing intent or extra falls back to an empty string for both the voice name and
            // the voice path. These are passed to createMediaFromFile as they are.
            if (intent == null || (str = intent.getStringExtra("voice_name")) == null) {
                str = stringExtra;
            }
            if (intent != null) {
                String stringExtra2 = intent.getStringExtra("voice_path");
                stringExtra = stringExtra2 == null ? stringExtra : stringExtra2;
            }
            String str2 = stringExtra;
            int indexCount = ((DiaryEditBinding) activity.getBinding()).diaryEditContentLayout.getContentCount();
            DiaryViewModel mediaViewModel = (DiaryViewModel) activity.getViewModel();
            DiaryMedia diaryMedia = mediaViewModel.createMediaFromFile(indexCount, str, str2);
            // A null result from createMediaFromFile means nothing is added and no content change
            // is signalled.
            if (diaryMedia != null) {
                ((DiaryEditBinding) activity.getBinding()).diaryEditContentLayout.addContent(diaryMedia);
                DiaryContentLayout diaryContentLayout2 = ((DiaryEditBinding) activity.getBinding()).diaryEditContentLayout;
                Intrinsics.checkNotNullExpressionValue(diaryContentLayout2, "diaryEditContentLayout");
                diaryContentLayout2.onContentChanged(null);
            }
        }
    }

    public final boolean onCommitContent(ContentInfo info, int flags, Bundle bundle) {
        View view = (View) target;
        // On API 25 and above, when flag bit 1 is set, read permission for the content must be
        // requested before the content is used. If that request throws, the failure is logged and
        // the commit is rejected by returning false.
        if (Build.VERSION.SDK_INT >= 25 && (1 & flags) != 0) {
            try {
                info.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) info.impl.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied rather than modified before the platform content
                // info is added to it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ContentInfo.Impl impl = info.impl;
        ClipData clipData = new ClipData(info.impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        // The same source value, 2, is passed to both builders; the platform builder is used only
        // from API 31.
        ReceivedContent.Builder builder = Build.VERSION.SDK_INT >= 31 ? new ReceivedContent.PlatformBuilder(clipData, 2) : new ReceivedContent.CompatBuilder(clipData, 2);
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceiveContent returns null, meaning the view took all of
        // the content.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 5 forwards the settings controller's state and kind 6 forwards the session's
        // metadata, each to an AudioSettingsListener. Any other kind calls onEvent on a
        // PlaybackObserver, so the argument's type must match the kind.
        switch (kind) {
            case 5:
                int sessionCount = VideoCaptureSession.sessionCount;
                ((Player.AudioSettingsListener) obj).onStateChanged(((SettingsController) target).state);
                return;
            case 6:
                ((Player.AudioSettingsListener) obj).onMetadataChanged(((VideoCaptureSession) target).metadata);
                return;
            default:
                ((PlaybackObserver) obj).onEvent();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        HiddenActivity hiddenActivity = (HiddenActivity) target;
        int activityFlag = HiddenActivity.c;
        Intrinsics.checkNotNullParameter(hiddenActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        // An ApiException whose status code is in the retryable set is reported as
        // CREATE_INTERRUPTED. Every other failure, including an exception that is not an
        // ApiException, is reported as CREATE_UNKNOWN.
        String errorType = exc instanceof ApiException && RetryPolicy.retryableCodes.contains(Integer.valueOf(((ApiException) exc).getStatusCode())) ? "CREATE_INTERRUPTED" : "CREATE_UNKNOWN";
        ResultReceiver resultReceiver = hiddenActivity.a;
        // The result receiver must already be set; if it is null, this check throws before any
        // result is sent.
        Intrinsics.checkNotNull(resultReceiver);
        hiddenActivity.a(resultReceiver, errorType, "During save password, found password failure response from one tap " + exc.getMessage());
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomeFragment homeFragment = (HomeFragment) target;
        int initialCount = HomeFragment.initialCount;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        int itemId = menuItem.getItemId();
        // Two menu ids open activities directly, and a third toggles the refresh flag and launches
        // a list request. Any other id returns false, so the click is left for others to handle.
        if (itemId == R.id.bg) {
            homeFragment.openActivity(MediaListActivity.class);
        } else if (itemId == R.id.bh) {
            homeFragment.openActivity(SearchActivity.class);
        } else if (itemId != R.id.bi) {
            return false;
        } else {
            // A click within 800 ms of the last handled toggle is ignored and reported as
            // unhandled, so a quick double tap cannot toggle twice. For example, a last toggle at
            // t=10000 and a click at t=10500 gives 500 < 800, which returns false with no change.
            if (System.currentTimeMillis() - homeFragment.lastPromptTime < 800L) {
                return false;
            }
            homeFragment.needsRefresh = !homeFragment.needsRefresh;
            StateViewModel stateViewModel = homeFragment.getViewModel();
            Intrinsics.checkNotNull(stateViewModel);
            HomeViewModel homeViewModel = (HomeViewModel) stateViewModel;
            boolean needsRefresh = homeFragment.needsRefresh;
            // The request runs on a newly created scope and receives the flag value as read after
            // the toggle.
            CoroutineLauncher.launch(ScopeProvider.create(), null, 0, new DiaryListRequestTask(needsRefresh, homeViewModel, null), 3);
            // The timestamp is taken after the launch, so the 800 ms window counts from the end of
            // this handling.
            homeFragment.lastPromptTime = System.currentTimeMillis();
        }
        return true;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The target is the cache slot id used to find this ad's queue entry.
        String cacheSlotId = (String) target;
        TimedEntry cacheItem = UploadQueue.find(cacheSlotId);
        // When the slot entry exists, any ad it still holds is destroyed before being replaced,
        // and its times are reset: start to now, end to 0. With no entry the ad is not stored, but
        // the paid-event listener is still attached.
        if (cacheItem != null) {
            NativeAd previousAd = cacheItem.pending;
            if (previousAd != null) {
                previousAd.destroy();
            }
            cacheItem.pending = nativeAd;
            cacheItem.startTime = System.currentTimeMillis();
            cacheItem.endTime = 0L;
        }
        nativeAd.setOnPaidEventListener(new ColorPickCallback(4, nativeAd, cacheSlotId));
    }
}
