// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop.UCropActivity, Yalantis uCrop): crops the input image
// without user interaction to the largest centred part with the asked aspect ratio, scales it down to the maximum
// result size, writes it as JPEG to the output Uri and returns that Uri as the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    public static final int NONE = 0;
    public static final int ALL = 3;

    static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        if (title != null) {
            setTitle(title);
        }
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
        }
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(input, output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // Only the output Uri is returned here; uCrop also returns the cropped image's width,
            // height, offset and aspect ratio.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        // Finishes as soon as it is created and shows no crop screen, unlike uCrop, where the user
        // adjusts the crop before the result comes back.
        finish();
    }

    private void crop(Uri input, Uri output, float ratioX, float ratioY, int maxWidth, int maxHeight)
            throws IOException {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Can't decode the image " + input);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source,
                (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = (float) maxWidth / width;
        }
        if (maxHeight > 0 && height * scale > maxHeight) {
            scale = (float) maxHeight / height;
        }
        Bitmap result = scale < 1f
                ? Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true)
                : cropped;
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null) {
                throw new IOException("Can't write to " + output);
            }
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
