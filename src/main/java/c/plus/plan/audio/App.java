package c.plus.plan.audio;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.didi.drouter.api.DRouter;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DRouter.init(this);
    }
}
