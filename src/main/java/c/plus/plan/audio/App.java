/*
 * Runs at process start, after the framework's own setup: initializes the utility library, gives
 * the audio-editing SDK this application as its context, and initializes DRouter.
 */
package c.plus.plan.audio;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.didi.drouter.api.DRouter;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        HAEApplication.getInstance().setAppContext(this);
        DRouter.init(this);
    }
}
