/*
 * Runnable that carries out one of two deferred jobs, chosen by kind, and casts target and
 * argument to the types that kind expects. Kind 2 wraps one camera image in an ImageBundle for the
 * pipeline's second processor and then closes the image. Kind 15 removes and re-adds every bullet
 * span of an edit text with its old bounds and flags, then redraws the view. Any other kind
 * throws.
 */
package app.dispatch2;

import android.text.Editable;
import android.text.Spanned;

import com.belritro.diarybook.main.widget.diary.DiaryEditText;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

import app.camera.CameraImage;
import app.camera.CombinedImageReader;
import capture.ImageBundle;
import richtext.spans.BulletSpan;

/**
 * Deferred work; kind picks the job.
 * Kind 2 (CombinedImageReader, CameraImage): hands one captured image to the pipeline's second
 * processor as a single-image bundle (capture id 0), then closes the image.
 * Kind 15 (DiaryEditText, Editable): after lines were added or removed, the bullet spans are set
 * again so their markers are laid out on the new lines.
 */
public final class LoadImageTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public LoadImageTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                CombinedImageReader pipeline = (CombinedImageReader) target;
                final CameraImage image = (CameraImage) argument;
                try {
                    pipeline.second.processBundle(new ImageBundle() {
                        @Override
                        public ListenableFuture getImageFuture(int captureId) {
                            // Only capture id 0 exists in this bundle. Asking for id 1 returns a
                            // failed future instead of throwing.
                            return captureId == 0 ? Futures.immediateFuture(image)
                                    : Futures.immediateFailedFuture(new IllegalArgumentException("No capture " + captureId));
                        }

                        @Override
                        public List getIds() {
                            // This single id matches the only id that getImageFuture accepts.
                            return Collections.singletonList(0);
                        }
                    });
                } finally {
                    // finally closes the image even when processBundle throws. The image is
                    // released as soon as processBundle returns, so the processor has to be
                    // finished with it by then.
                    image.close();
                }
                break;
            }
            case 15: {
                DiaryEditText editText = (DiaryEditText) target;
                Editable text = editText.getEditableText();
                // The spans are collected into an array first and changed afterwards, so removing
                // one does not disturb the loop.
                BulletSpan[] spans = text.getSpans(0, text.length(), BulletSpan.class);
                for (BulletSpan span : spans) {
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    int flags = text.getSpanFlags(span);
                    text.removeSpan(span);
                    // A span with no valid range is dropped rather than re-added; every other span
                    // gets back its exact old range.
                    if (start >= 0 && end >= start) {
                        // Flags of 0 fall back to exclusive-exclusive, so text typed at either
                        // edge does not extend the bullet.
                        text.setSpan(span, start, end, flags == 0 ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
                    }
                }
                // invalidate redraws the view so the re-set spans are laid out again.
                editText.invalidate();
                break;
            }
            default:
                throw new IllegalArgumentException("No task for kind " + kind);
        }
    }
}
