/*
 * Opens PictureSelector's audio gallery with GlideEngine as its image loader. On a result, each
 * picked media path is turned into a file path through FileUtils.getRealPath before the list goes
 * to the callback. Cancelling calls nothing.
 */
package c.plus.plan.audio.utils;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to {@code max} audio files in PictureSelector's gallery and hands on their real paths.
 */
public final class AudioPicker {

    /** Receives the picked files' paths. */
    public interface OnPicked {
        void onPicked(List<String> paths);
    }

    /**
     * No instances: pick is static.
     */
    private AudioPicker() {
    }

    public static void pick(AppCompatActivity activity, int max, OnPicked onPicked) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAudio())
                .setMaxSelectNum(max)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            // getRealPath gives null for a content uri that can't be mapped to a
                            // file, so the list may hold nulls.
                            paths.add(FileUtils.getRealPath(activity, Uri.parse(media.getPath())));
                        }
                        onPicked.onPicked(paths);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
