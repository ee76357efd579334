/*
 * A single Runnable type carries an opcode plus two untyped objects and, when run, picks one of
 * many unrelated actions by that opcode, casting target and argument to the types that action
 * expects. The actions include resolving a callback future on an executor, relaying camera events
 * and capture results, and saving a temporary image file to a stream, file or media store entry.
 * Others tag views, navigate settings, forward a media selection, add a registry item, notify an
 * upload listener, finish a backup or set a bitmap. The caller must pair each opcode with objects
 * of the matching types, since nothing is checked until run executes.
 */
package app.dispatch2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import ui.adapter.ListAdapterHolder;
import com.google.android.gms.ads.ResponseInfo;
import app.datastore.DataStoreCore;
import app.lifecycle2.MediaPicker;
import app.model.TimedEntry;
import app.stats.EventTracker;
import futures.CallbackHub;
import app.camera.AppLogger;
import camera.CaptureResult;
import camera.ImageSaver;
import camera.PreviewController;
import camera.SaveRequest;
import tasks.TaskFactory;
import capture.CallbackPair;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.service.BackupService;
import com.belritro.zandroid.image.edit.handfragment.FilterFragment;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils;
import executors.AppSettings;
import device.CameraAvailability;
import device.CameraSessions;
import app.perf.RegistryLogger;
import app.window.NotificationManagerHelper;
import panel.SettingsPanel;
import query.QueryHolder;
import registry.ComponentRegistry;
import registryitems.RegistryItem;
import registrykeys.RegistryKey;
import je.Logger;
import kotlin.jvm.internal.Intrinsics;
import share.ShareTarget;
import futures.ThreadSwitcher;
import app.upload.UploadQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run; any value without its own case, including 6, falls to the default
     * branch.
     */
    public final int opcode;
    /**
     * Object the action works on; its required type depends on opcode, for example an ImageSaver
     * for 3 or a BackupService for 14.
     */
    public final Object target;
    /**
     * Second input whose type also depends on opcode, such as the camera id String for 2 or the
     * temporary File for 3.
     */
    public final Object argument;

    /**
     * Stores the three values as given, so a wrong type only surfaces as a ClassCastException when
     * run reaches the matching case.
     */
    public ActionRunner(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int op = opcode;
        switch (op) {
            case 0:
                CallbackHub.Resolver futureSource = (CallbackHub.Resolver) target;
                CallbackHub.Callback callback = (CallbackHub.Callback) argument;
                // The resolver is wrapped by CallbackHub and passed with the callback and the
                // AppSettings executor to ThreadSwitcher, which decides where the callback runs.
                ThreadSwitcher.dispatch(true, CallbackHub.wrap(futureSource), callback, AppSettings.getExecutor());
                break;
            case 1:
                CameraSessions.CameraCaptureCallback cb = (CameraSessions.CameraCaptureCallback) target;
                CameraCaptureSession session = (CameraCaptureSession) argument;
                cb.callback.onActive(session);
                break;
            case 2:
                CameraAvailability.AvailabilityListener listener = (CameraAvailability.AvailabilityListener) target;
                String cameraId = (String) argument;
                listener.callback.onCameraUnavailable(cameraId);
                break;
            case 3:
                ImageSaver saver = (ImageSaver) target;
                File file = (File) argument;
                ImageSaver.SaveError error = null;
                SaveRequest.SaveOptions options = saver.options;
                // getClass forces a NullPointerException here when no file was passed, before any
                // destination is touched.
                file.getClass();
                String errorMessage = null;
                Uri uri = null;
                Exception exception = null;

                try {
                    Uri dest = options.uri;
                    ContentResolver resolver = options.resolver;
                    ContentValues values = options.values;
                    // The media store path needs all three of uri, resolver and values; otherwise
                    // an output stream is preferred over a target file, and with neither set
                    // nothing is copied and the saved callback later receives a null uri.
                    if (dest == null || resolver == null || values == null) {
                        if (options.outputStream != null) {
                            ImageSaver.writeTo(file, options.outputStream);
                        } else if (options.file != null) {
                            File dstFile = options.file;
                            // An existing file at the destination is removed first so the rename
                            // does not collide with it.
                            if (dstFile.exists()) {
                                dstFile.delete();
                            }
                            if (!file.renameTo(dstFile)) {
                                errorMessage = "Failed to rename file.";
                                error = ImageSaver.SaveError.FILE_IO_FAILED;
                            }
                            // The uri is built even when the rename failed; the error set above
                            // decides which outcome is reported.
                            uri = Uri.fromFile(dstFile);
                        }
                    } else {
                        // Copying the values keeps the pending flag added below out of the
                        // caller's ContentValues.
                        ContentValues contentValues = (values != null) ? new ContentValues(values) : new ContentValues();

                        // Keep the new entry pending while it is being written
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
                        }

                        // Insert returns the URI of the new entry
                        Uri resultUri = resolver.insert(options.uri, contentValues);
                        uri = resultUri;

                        if (uri == null) {
                            errorMessage = "Failed to insert URI.";
                            error = ImageSaver.SaveError.FILE_IO_FAILED;
                        } else {
                            // writeToUri reports failure through its return value; onUriReady
                            // still receives the inserted uri either way, before the failure is
                            // reported.
                            if (!saver.writeToUri(file, uri)) {
                                errorMessage = "Failed to save to URI.";
                                error = ImageSaver.SaveError.FILE_IO_FAILED;
                            }
                            saver.onUriReady(uri);
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    errorMessage = "Failed to write destination file.";
                    error = ImageSaver.SaveError.FILE_IO_FAILED;
                    exception = e;
                } finally {
                    // The temporary file is removed on every path
                    file.delete();
                }

                // Exactly one outcome is reported: notifyFailure with the message and any caught
                // exception, or the saved callback on the saver's executor.
                if (error != null) {
                    saver.notifyFailure(error, errorMessage, exception);
                } else {
                    try {
                        final Uri savedUri = uri;
                        // The uri is copied into a final local so the lambda can capture it; if
                        // the executor rejects the task, only a warning is logged and the callback
                        // is dropped.
                        saver.executor.execute(() -> saver.callback.onImageSaved(savedUri));
                    } catch (RejectedExecutionException e) {
                        AppLogger.warn("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
                    }
                }
                break;
            case 4:
                PreviewController controller = (PreviewController) target;
                CallbackHub.Callback callback2 = (CallbackHub.Callback) argument;
                // The controller is released before completion is signalled; a null callback just
                // skips notification, and the result passed is always null.
                controller.release();
                if (callback2 != null) {
                    callback2.onResult(null);
                }
                break;
            case 5:
                CallbackPair pair = (CallbackPair) target;
                CaptureResult captureResult = (CaptureResult) argument;
                // The pair must carry exactly one listener, image or raw; both or neither throw
                // IllegalStateException.
                boolean isJpeg = pair.getImageListener() != null;
                boolean isRaw = pair.getRawListener() != null;
                if (isJpeg && !isRaw) {
                    SaveRequest.OnImageSavedListener imageListener = pair.getImageListener();
                    Objects.requireNonNull(imageListener);
                    imageListener.onCapture(captureResult);
                } else if (isRaw && !isJpeg) {
                    SaveRequest.OnRawSavedListener rawListener = pair.getRawListener();
                    Objects.requireNonNull(rawListener);
                    rawListener.onCapture(captureResult);
                } else {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                break;
            case 7:
                c_2 helper = (c_2) target;
                View[] views = (View[]) argument;

                // Stamp every view with the current time under the tag id
                if (helper.p != -1) {
                    // Skipped when that id is -1; nanoTime is read once per view, so stamps along
                    // the array never decrease.
                    for (View view : views) {
                        view.setTag(helper.p, Long.valueOf(System.nanoTime()));
                    }
                }

                // Clear the second tag on every view
                if (helper.q != -1) {
                    // Also skipped when its id is -1; setting null drops any earlier value stored
                    // under that id.
                    int count = views.length;
                    for (int i = 0; i < count; i++) {
                        views[i].setTag(helper.q, null);
                    }
                }
                break;
            case 8:
                SettingsPanel.SettingsListener listener2 = (SettingsPanel.SettingsListener) target;
                Pair settingsArguments = (Pair) argument;
                // The Pair carries the destination id first and the settings item second; the
                // casts fail if a caller swaps them.
                listener2.settingsPanel.navigator.navigateTo((Integer) settingsArguments.first, (ShareTarget.SettingsItem) settingsArguments.second);
                break;
            case 9:
                QueryHolder holder = (QueryHolder) target;
                String sql = (String) argument;
                // Both inputs are asserted non-null with Kotlin's parameter checks, which throw
                // with the given names.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                throw null;
            case 10:
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
                ListAdapterHolder holder2 = (ListAdapterHolder) argument;
                Intrinsics.checkNotNullParameter(layoutManager, "$manager");
                Intrinsics.checkNotNullParameter(holder2, "this$0");
                // The manager must be a StaggeredGridLayoutManager or the cast throws; one array
                // slot is allocated per span to receive each span's position.
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = manager.getSpanCount();
                int[] into = manager.findLastCompletelyVisibleItemPositions(new int[spanCount]);

                // Largest of the per-span positions
                int lastPosition = -1;
                // Example: per-span positions {4, 9, 7} give lastPosition 9; with zero spans the
                // loop is skipped and the result stays -1.
                if (spanCount != 0) {
                    for (int index = 0; index < spanCount; index++) {
                        int position = into[index];
                        if (position > lastPosition) {
                            lastPosition = position;
                        }
                    }
                }
                throw null;
            case 11:
                MediaPicker.MediaPickerListener listener3 = (MediaPicker.MediaPickerListener) target;
                String url = (String) argument;
                // The selected url is forwarded unchanged to the listener.
                listener3.onMediaSelected(url);
                break;
            case 12:
                ComponentRegistry items = (ComponentRegistry) target;
                RegistryKey key = (RegistryKey) argument;
                RegistryLogger logger = ComponentRegistry.logger;
                // Only a key that find resolves to an item adds anything; a null result leaves the
                // collection untouched.
                RegistryItem item = items.find(key);
                if (item != null) {
                    items.items.add(item);
                }
                break;
            case 13:
                TimedEntry entry = (TimedEntry) target;
                UploadQueue.UploadListener uploadListener = (UploadQueue.UploadListener) argument;
                ArrayList<TimedEntry> entries = UploadQueue.entries;

                // The label and response key are written to UploadQueue's static fields only when
                // the entry has a pending ad, and the key also needs a non-null ResponseInfo; the
                // listener call and flush happen in every case.
                NativeAd responseInfo = entry.pending;
                if (responseInfo != null) {
                    UploadQueue.current = entry.label;
                    ResponseInfo info = responseInfo.getResponseInfo();
                    if (info != null) {
                        UploadQueue.lastInfo = info.getKey();
                    }
                }
                uploadListener.onEntry(entry);
                UploadQueue.flush();
                break;
            case 14:
                BackupService service = (BackupService) target;
                List backupData = (List) argument;
                // runBackup gets the data and a TaskFactory built from the service and 10; only a
                // true result moves progress to 100.
                boolean backupStatus = service.backupManager.runBackup(backupData, new TaskFactory(service, 10));
                if (backupStatus) {
                    service.progress = 100;
                }
                // The service's hashCode is the notification id for the progress notice, its
                // cancel and the failure notice, so the three share one slot.
                service.startForeground(service.hashCode(), service.createProgressNotification(true));
                try {
                    // Holds the final progress notification on screen for 500 ms; an interrupt is
                    // reported and the flow continues.
                    Thread.sleep(500L);
                } catch (Exception localException) {
                    ExceptionReport.reportException(localException);
                    localException.printStackTrace();
                }
                // backingUp is cleared and the foreground notification removed whatever the backup
                // result was.
                service.backingUp = false;
                service.stopForeground(true);
                NotificationManagerHelper nmHelper = new NotificationManagerHelper(service);
                int notificationId = service.hashCode();
                nmHelper.notificationManager.cancel(null, notificationId);
                // On success the current time is stored as pre_backup_time and a success event is
                // logged; on failure an exception and event are logged and a failure notification
                // is posted.
                if (backupStatus) {
                    DataStoreCore.companion.getInstance().putLong("pre_backup_time", System.currentTimeMillis());
                    ToastUtils.b(R.string.b0);
                    EventTracker.getInstance().logSimpleEvent("backup_drive_success");
                } else {
                    ToastUtils.b(R.string.aq);
                    final RuntimeException notificationException = new RuntimeException("BackupService backupDiary backup_drive_failed");
                    Logger.getInstance().logException(notificationException);
                    EventTracker.getInstance().logSimpleEvent("backup_drive_failed");
                    // getSystemService can return null, so the failure notification is only posted
                    // when a manager is available.
                    final NotificationManager serviceManager = (NotificationManager) service.getSystemService("notification");
                    if (serviceManager != null) {
                        final int serviceId = service.hashCode();
                        final Notification serviceNotification = service.createNotification(true);
                        serviceManager.notify(serviceId, serviceNotification);
                    }
                }
                try {
                    // A short final pause; an interrupt here is reported the same way as above.
                    Thread.sleep(150L);
                } catch (Exception localException) {
                    ExceptionReport.reportException(localException);
                    localException.printStackTrace();
                }
                break;
            default:
                // The target must be an ImageView and the argument a Bitmap; a null bitmap clears
                // the view's image.
                ImageView imageView = (ImageView) target;
                Bitmap image = (Bitmap) argument;
                int zero = FilterFragment.ZERO;
                imageView.setImageBitmap(image);
                break;
        }
    }
}
