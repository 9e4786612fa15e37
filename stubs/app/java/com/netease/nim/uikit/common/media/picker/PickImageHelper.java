// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): picks one image for a
// result. RESULT_OK brings the local copy's path in the extra "file_path".
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import java.io.Serializable;

public class PickImageHelper {

    public static class PickImageOption implements Serializable {
        /** the picker's title (a string resource), 0 for none */
        public int titleResId;
        /** the stand-in picks one image whatever this says */
        public boolean multiSelect = true;
        /** cut the middle of the image to the output size's shape and scale it to that size */
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
    }

    /**
     * @param context an Activity, which gets the result in onActivityResult
     */
    public static void pickImage(Context context, int requestCode, PickImageOption option) {
        Intent intent = new Intent(context, PickImageActivity.class);
        intent.putExtra(PickImageActivity.EXTRA_OPTION, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
