package com.pelvavex.photosuit.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.photosuit.imageassist.FailReason;
import com.pelvavex.photosuit.imagelistener.ImageLoadListener;

/**
 * The app's image loader: hands each display on to Universal Image Loader, which is set up with
 * its default configuration on first use.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private com.nostra13.universalimageloader.core.ImageLoader loader(ImageView view) {
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        return loader;
    }

    public void displayImage(String uri, ImageView view) {
        loader(view).displayImage(uri, view);
    }

    public void displayImage(String uri, ImageView view, final ImageLoadListener listener) {
        loader(view).displayImage(uri, view, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onStart(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                listener.onFail(imageUri, view, new FailReason(failReason.getType(), failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                listener.onComplete(imageUri, view, bitmap);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onCancel(imageUri, view);
            }
        });
    }

    public void cancelDisplayTask(ImageView view) {
        loader(view).cancelDisplayTask(view);
    }
}
