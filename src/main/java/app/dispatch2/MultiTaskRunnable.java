/*
 * Runnable that picks one of fourteen tasks by its kind tag, casting the stored target and
 * argument to the types that task needs. The tasks include forwarding results and camera
 * callbacks, releasing a surface together with its texture, and tracking preview stream state.
 * Others prepare a worker thread, complete a task, fit a video cover image and compress picked
 * images. Everything runs inside one try block whose catch rethrows through sneakyThrow, so
 * checked exceptions, such as those from opening a content stream, leave run() without being
 * wrapped.
 */
package app.dispatch2;

import android.view.View;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.view.Surface;

import androidx.camera.view.PreviewView;

import com.belritro.module.imagewatch.videoview.ExoVideoView;
import app.evlezo.AppContext;

import ie.h_2$a;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Future;

public final class MultiTaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public MultiTaskRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    try {
      switch (this.kind) {
        case 0: {
          e0.j callback = (e0.j) this.target;
          hd.t_2 result = (hd.t_2) this.argument;
          callback.c(result);
          return;
        }
        case 1: {
          Surface surface = (Surface) this.target;
          SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
          // The surface is released first, then the texture behind it.
          surface.release();
          surfaceTexture.release();
          return;
        }
        case 2: {
          x.s_2.b_2 callbackWrapper = (x.s_2.b_2) this.target;
          CameraDevice device = (CameraDevice) this.argument;
          callbackWrapper.a.onClosed(device);
          return;
        }
        case 3: {
          c0.s0_2.i_2 request = (c0.s0_2.i_2) this.target;
          c0.x0_2 value = (c0.x0_2) this.argument;
          request.e.a(value);
          return;
        }
        case 4: {
          s1.a_2 consumer = (s1.a_2) this.target;
          Surface surface = (Surface) this.argument;
          consumer.accept(new c0.h_2(3, surface));
          return;
        }
        case 5: {
          c0.f2_2.h_2 holder = (c0.f2_2.h_2) this.target;
          c0.f2_2.g_2 value = (c0.f2_2.g_2) this.argument;
          holder.b.b(value);
          return;
        }
        case 6: {
          e0.a1_2.a_2 observerEntry = (e0.a1_2.a_2) this.target;
          e0.a1_2.b_2 update = (e0.a1_2.b_2) this.argument;
          // Updates are ignored once the entry's flag reads false.
          if (observerEntry.a.get()) {
            Throwable error = update.b;
            boolean hasValue = error == null;
            PreviewView.f_2 idle = PreviewView.f_2.IDLE;
            e0.f1_2 observer = observerEntry.b;
            if (hasValue) {
              boolean noError = error == null;
              if (!noError) {
                throw new IllegalStateException("Result contains an error. Does not contain a value.");
              }
              androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) observer;
              e0.y_2.a_2 state = (e0.y_2.a_2) update.a;
              // Closing, closed, releasing and released states reset the stream to idle and cancel
              // any pending future. Opening, open and pending-open states start the chain only
              // when f is not yet set, and any other state changes nothing.
              if (state != e0.y_2.a_2.CLOSING && state != e0.y_2.a_2.CLOSED && state != e0.y_2.a_2.RELEASING
                  && state != e0.y_2.a_2.RELEASED) {
                if ((state == e0.y_2.a_2.OPENING || state == e0.y_2.a_2.OPEN || state == e0.y_2.a_2.PENDING_OPEN)
                    && !streamObserver.f) {
                  streamObserver.a(idle);
                  ArrayList list = new ArrayList();
                  e0.x_2 camera = streamObserver.a;
                  // The chained future is kept in e so that a later closing state or error can
                  // cancel it.
                  h0.f_2.a(streamObserver.e = h0.f_2.h(h0.d_2.a(v0.b_2.a(new p0.c_2(camera, streamObserver, list)))
                      .c(new p0.b_2(streamObserver), bb.b_2.F()), new FutureTransform(streamObserver, 1),
                      bb.b_2.F()), new p0.d_2(camera, streamObserver, list), bb.b_2.F());
                  // Setting f stops further open-type updates from starting a second chain until a
                  // closing state clears it.
                  streamObserver.f = true;
                }
              } else {
                streamObserver.a(idle);
                if (streamObserver.f) {
                  streamObserver.f = false;
                  Future pendingFuture = streamObserver.e;
                  if (pendingFuture != null) {
                    // cancel(false) does not interrupt work that is already running.
                    pendingFuture.cancel(false);
                    streamObserver.e = null;
                  }
                }
              }
            } else {
              // An update that carries an error cancels the pending future before reporting idle.
              androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) observer;
              Future pendingFuture = streamObserver.e;
              if (pendingFuture != null) {
                pendingFuture.cancel(false);
                streamObserver.e = null;
              }
              streamObserver.a(idle);
            }
          }
          return;
        }
        case 7:
          ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
          return;
        case 8: {
          k3.x0_2 message = (k3.x0_2) this.argument;
          try {
            if (false) {
              throw (k3.m_2) null;
            }
            k3.f0_2.d(message);
            return;
          } catch (k3.m_2 e) {
            // A k3.m_2 is logged and then rethrown wrapped in a RuntimeException.
            g3.n_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            throw new RuntimeException(e);
          }
        }
        case 9: {
          he.u_2 holder = (he.u_2) this.target;
          uf.b_2 t = (uf.b_2) this.argument;
          // Only the first call finds b still equal to the marker d; any later call throws.
          if (holder.b == he.u_2.d) {
            uf.a_2.a_3 oldCallback;
            // The swap happens under the holder's lock, and the old callback is called only after
            // the lock is released.
            synchronized (holder) {
              oldCallback = holder.a;
              holder.a = null;
              holder.b = t;
            }
            oldCallback.h(t);
          } else {
            throw new IllegalStateException("provide() can be called only once.");
          }
          return;
        }
        case 10: {
          ie.a_2 factory = (ie.a_2) this.target;

          Runnable r = (Runnable) this.argument;

          // Set thread priority.
          android.os.Process.setThreadPriority(factory.c);

          // Configure thread StrictMode policy.
          android.os.StrictMode.ThreadPolicy policy = factory.d;
          if (policy != null) {
            android.os.StrictMode.setThreadPolicy(policy);
          }

          r.run();
          return;
        }
        case 11: {
          java.lang.Runnable task = (java.lang.Runnable) this.target;
          ie.h_2.b_2 completer = (ie.h_2.b_2) this.argument;

          // Success reports n(null) and an Exception reports p(e). Throwables that are not
          // Exceptions are not caught and propagate.
          try {
            task.run();
            ((h_2$a) completer).this$0.n(null);
          } catch (Exception e) {
            ((h_2$a) completer).this$0.p(e);
          }
          return;
        }
        case 12: {
          ExoVideoView.CoverTarget coverTarget = (ExoVideoView.CoverTarget) this.target;
          Drawable drawable = (Drawable) this.argument;
          ExoVideoView view = coverTarget.this$0;
          view.coverView.setVisibility(View.VISIBLE);
          float viewWidth = view.getWidth();
          float viewHeight = view.getHeight();
          float imageWidth = drawable.getIntrinsicWidth();
          float imageHeight = drawable.getIntrinsicHeight();
          // If the drawable has a zero width or height, the cover view is still made visible, but
          // no image or size is set.
          if (imageWidth != 0.0F && imageHeight != 0.0F) {
            // Fit the cover image inside the view while keeping its aspect ratio.
            float ratio = imageWidth / imageHeight;
            // Example: a 1600x900 image has ratio 1.78, which is wider than a 1080x1920 view at
            // 0.5625, so the width is 1080 and the height is 1080 / 1.78 = 607. Otherwise the
            // height fills the view and the width is ratio times height.
            if (ratio >= viewWidth / viewHeight) {
              view.coverView.getLayoutParams().width = (int) viewWidth;
              view.coverView.getLayoutParams().height = (int) (viewWidth / ratio);
            } else {
              view.coverView.getLayoutParams().width = (int) (ratio * viewHeight);
              view.coverView.getLayoutParams().height = (int) viewHeight;
            }
            view.coverView.setImageDrawable(drawable);
          }
          return;
        }
        default: {
          ArrayList<Uri> uris = (ArrayList<Uri>) this.target;
          bi.d_2 load = (bi.d_2) this.argument;
          // URIs that do not map to an existing file are skipped.
          for (Uri uri : uris) {
            File file = app.display.UriUtils.toFile(uri);
            if (file != null && file.exists()) {
              String path = file.getName();
              // The extension keeps its dot, so "IMG_1.png" gives ".png", and a name without a dot
              // gets ".jpg".
              int index = path.lastIndexOf(".");
              String nameExtension;
              if (index != -1) {
                nameExtension = file.getName();
                nameExtension = nameExtension.substring(index);
              } else {
                nameExtension = ".jpg";
              }
              StringBuilder builder = new StringBuilder();
              builder.append(picture.PictureUtils.getPictureDirectory());
              builder.append(File.separator);
              String picPath = builder.toString() + ji.b_2.c("CMP_") + nameExtension;
              // The external cache directory is preferred, with the internal cache as fallback
              // when getExternalCacheDir returns null.
              File cacheDir = app.evlezo.AppContext.context.getExternalCacheDir();
              if (cacheDir == null) {
                cacheDir = app.evlezo.AppContext.context.getCacheDir();
              }
              String tempPath = cacheDir.getPath() + File.separator + "temp";
              File tempDir = new File(tempPath);
              if (!tempDir.exists()) {
                tempDir.mkdirs();
              }
              // The temp name appends the extension to the full file name, so "IMG_1.png" is
              // written as "IMG_1.png.png".
              String filePath = tempPath + File.separator + file.getName() + nameExtension;
              File compressFile = new File(filePath);
              // openInputStream can throw FileNotFoundException, which leaves through sneakyThrow
              // and stops processing of the remaining URIs.
              InputStream inputStream = AppContext.getApp().getContentResolver().openInputStream(uri);
              app.display.FileIo.writeStream(compressFile, inputStream);
              // Compression failures, including OutOfMemoryError, are printed and the loop carries
              // on.
              try {
                picture.ImageCompressor.compress(compressFile.getPath(), picPath);
              } catch (Exception e) {
                e.printStackTrace();
              } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
              }

              File picFile = new File(picPath);
              String uriPath = uri.toString();
              // For URIs whose text starts with "file" (case-sensitive), only the path is
              // reported; otherwise the whole URI text is used.
              if (kotlin.text.StringsKt.startsWith(uriPath, "file", false)) {
                uriPath = uri.getPath();
              }
              // When compression left no output file, the uncompressed temp copy is copied in its
              // place.
              if (!picFile.exists() && compressFile.exists()) {
                app.display.FileUtils.copy(compressFile, picFile);
              }
              // The load, the reported path and the output file are posted together as one task.
              gm.TaskExecutor.getInstance().post(new b4.o_2(4, load, uriPath, picFile));
              // The temp copy is deleted after posting, while the output file stays.
              if (compressFile.exists()) {
                compressFile.delete();
              }
            }
          }
          return;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
    // RuntimeException return type only lets callers put throw in front of the call.
    throw (T) thrown;
  }
}
