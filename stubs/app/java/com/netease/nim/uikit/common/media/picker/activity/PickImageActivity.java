// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): the image picker. It asks
// the system for an image (ACTION_GET_CONTENT, image/*), copies it (cropped and scaled when the
// option says crop) into the app's cache/pick folder, and answers RESULT_OK with the copy's path
// in the extra "file_path". A cancelled or unreadable pick answers RESULT_CANCELED.
package com.netease.nim.uikit.common.media.picker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickImageActivity extends UI {
    public static final String EXTRA_OPTION = "EXTRA_OPTION";
    public static final String RESULT_FILE_PATH = "file_path";
    private static final int REQUEST_SYSTEM_PICK = 1;

    private PickImageHelper.PickImageOption option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (PickImageHelper.PickImageOption) getIntent().getSerializableExtra(EXTRA_OPTION);
        if (option == null) {
            option = new PickImageHelper.PickImageOption();
        }
        if (option.titleResId != 0) {
            setTitle(option.titleResId);
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_SYSTEM_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICK) {
            return;
        }
        File file = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            file = copy(data.getData());
            if (file == null) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        if (file != null) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File copy(Uri uri) {
        File dir = new File(getCacheDir(), "pick");
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                if (option.crop) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return null;
                    }
                    crop(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return file.length() > 0 ? file : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The middle part of the image in the output's shape, scaled to the output size. */
    private Bitmap crop(Bitmap bitmap) {
        int width = option.cropOutputImageWidth;
        int height = option.cropOutputImageHeight;
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int cutWidth = Math.min(bitmap.getWidth(), Math.round(width / scale));
        int cutHeight = Math.min(bitmap.getHeight(), Math.round(height / scale));
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cutWidth) / 2, (bitmap.getHeight() - cutHeight) / 2, cutWidth, cutHeight);
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }
}
