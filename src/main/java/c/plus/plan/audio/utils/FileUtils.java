package c.plus.plan.audio.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class FileUtils {

    /** The app's audio folder, where every output goes. */
    public static String getAudioPath() {
        String path = PathUtils.getExternalAppMusicPath();
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(path);
        return path;
    }

    /** The file path behind a picked media uri (a content uri or a plain path). */
    public static String getRealPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            File file = UriUtils.uri2File(uri);
            return file == null ? null : file.getAbsolutePath();
        }
        return uri.getPath();
    }
}
