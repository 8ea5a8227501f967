package com.pelvavex.photosuit.imagelistener;

import android.graphics.Bitmap;
import android.view.View;

import com.pelvavex.photosuit.imageassist.FailReason;

/**
 * Told of one image display's progress by ImageLoader, on the main thread.
 */
public interface ImageLoadListener {

    void onStart(String imageUri, View view);

    void onFail(String imageUri, View view, FailReason failReason);

    void onComplete(String imageUri, View view, Bitmap bitmap);

    void onCancel(String imageUri, View view);
}
