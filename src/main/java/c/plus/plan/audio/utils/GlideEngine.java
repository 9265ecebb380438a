/*
 * Carries out PictureSelector's image loading with Glide. It covers plain loads, loads at a fixed
 * size, album covers decoded as bitmaps and center-cropped grid thumbnails, the last two with a
 * placeholder. Pause and resume go to Glide's request manager for the given context. One shared
 * instance is created on first use.
 */
package c.plus.plan.audio.utils;

import android.content.Context;
import android.widget.ImageView;

import c.plus.plan.audio.R;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image loading, done by Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override makes Glide decode at maxWidth by maxHeight instead of the view's own size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single frame, so an animated cover shows still.
        Glide.with(context).asBitmap().load(url).placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Stops starting new loads for this context, for example while a list is flung, until
        // resumeRequests is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
