// Stand-in for uCrop's (PictureSelector fork) com.yalantis.ucrop.UCropActivity (the fork is not on Maven Central).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the input image and finishes: the largest centred area with the requested aspect ratio is
 * kept, scaled down to fit the largest result size, and written as JPEG to the output uri. The
 * result is RESULT_OK with the output uri and size, or {@link UCrop#RESULT_ERROR} with the error.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            finishWithError(new NullPointerException("Both input and output Uri must be specified"));
            return;
        }
        // This stub crops at once with no screen: it keeps the largest centred area with the
        // requested ratio. The library's UCropActivity opens an interactive crop screen, where the
        // user moves, scales and rotates the image before saving.
        int maxBitmapSize = intent.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 0);
        UCropImageEngine engine = UCrop.imageEngine;
        if (intent.getBooleanExtra(UCrop.Options.EXTRA_CUSTOM_LOADER_BITMAP, false) && engine != null) {
            engine.loadImage(this, input, maxBitmapSize, maxBitmapSize, bitmap -> cropAndFinish(bitmap, output));
        } else {
            Bitmap bitmap;
            try {
                bitmap = decode(input, maxBitmapSize);
            } catch (IOException e) {
                finishWithError(e);
                return;
            }
            cropAndFinish(bitmap, output);
        }
    }

    private Bitmap decode(Uri input, int maxBitmapSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxBitmapSize > 0) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxBitmapSize) {
                options.inSampleSize *= 2;
            }
        }
        // The source is decoded without reading its EXIF orientation, so a rotated photo stays
        // unrotated here. The library's loader applies the EXIF rotation and mirroring before
        // cropping.
        try (InputStream in = openInput(input)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void cropAndFinish(Bitmap source, Uri output) {
        if (source == null) {
            finishWithError(new IOException("The input image could not be decoded"));
            return;
        }
        Intent intent = getIntent();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0f && ratioY > 0f) {
            float ratio = ratioX / ratioY;
            if (width / (float) height > ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (cropWidth > maxX || cropHeight > maxY)) {
            float scale = Math.min(maxX / (float) cropWidth, maxY / (float) cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = openOutput(output)) {
            if (out == null) {
                throw new IOException("Cannot write to " + output);
            }
            cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        // The result carries only the uri, width and height. The library's result also carries the
        // crop aspect ratio and the X and Y offsets of the crop.
        Intent result = new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
        setResult(RESULT_OK, result);
        finish();
    }

    /** A file uri is read directly; any other through the content resolver. */
    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        return getContentResolver().openOutputStream(uri);
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
