/*
 * Builds a camera capture Intent that tells the camera app to write its photo to the given file
 * through a file-scheme Uri, and grants write permission on that Uri.
 */
package com.eldero.android.complat.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 常用Intent
 */
public class IntentUtils {

    /** 拍照Intent，照片写入file */
    public static Intent getCaptureIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
