// Stand-in for the NetEase NIM SDK's NOS file storage (the IM cloud can't be had here): an
// "upload" copies the file into the app's files/nos folder and answers its file:// URL, which
// image loaders and the backend stand-in take like any other image URL.
package com.netease.nimlib.sdk.nos;

import android.content.Context;
import android.net.Uri;

import com.netease.nimlib.LocalFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class NosService {

    /** Fails with 404 for a missing file and 1000 when logged out or the copy fails. */
    public AbortableFuture<String> upload(File file, String mimeType) {
        Context context = NIMClient.getContext();
        if (context == null || NIMClient.getStatus() != StatusCode.LOGINED) {
            return LocalFuture.of(ResponseCode.RES_EXCEPTION, null);
        }
        if (file == null || !file.isFile()) {
            return LocalFuture.of(ResponseCode.RES_ENONEXIST, null);
        }
        // the file keeps its own extension, else takes the mime subtype ("image/jpeg" -> ".jpeg")
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : mimeType != null && mimeType.contains("/") ? "." + mimeType.substring(mimeType.indexOf('/') + 1) : "";
        File dir = new File(context.getFilesDir(), "nos");
        File target = new File(dir, UUID.randomUUID().toString() + ext);
        try {
            dir.mkdirs();
            copy(file, target);
        } catch (Exception e) {
            target.delete();
            return LocalFuture.of(ResponseCode.RES_EXCEPTION, null);
        }
        return LocalFuture.of(ResponseCode.RES_SUCCESS, Uri.fromFile(target).toString());
    }

    private static void copy(File from, File to) throws Exception {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
