package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.List;

/**
 * The cloud separation's results for {@link AudioSeparationImpl}: each downloaded stem is moved to the output
 * folder as {@code <name>_<instrument>.mp3} and reported; then all of them; or the failure (1001 is 4005, a
 * service that can't be reached 2009, else 4004).
 */
class SeparationTaskCallBack implements CloudCallBackListener<Object> {

    private final AudioSeparationImpl impl;

    SeparationTaskCallBack(AudioSeparationImpl impl) {
        this.impl = impl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFinish(Object result) {
        if (result instanceof SeparationBean) {
            SeparationBean bean = (SeparationBean) result;
            if (impl.outputDir != null && bean.getOutAudioPath() != null) {
                String name = impl.fileName + "_" + bean.getInstrument()
                        + AudioSeparationImpl.fileSuffix;
                File target = new File(impl.outputDir, name);
                if (new File(bean.getOutAudioPath()).renameTo(target)) {
                    bean.setOutAudioPath(target.getPath());
                } else {
                    SmartLog.e("SeparationTaskCallBack", "cannot move " + bean.getOutAudioPath());
                }
            }
            if (impl.callBack != null) {
                impl.callBack.onResult(bean);
            }
        } else if (result instanceof List) {
            AudioSeparationImpl.runningTasks--;
            if (impl.callBack != null) {
                impl.callBack.onFinish((List<SeparationBean>) result);
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        AudioSeparationImpl.runningTasks--;
        int code = exception instanceof SeparationException ? ((SeparationException) exception).getErrorCode() : -1;
        if (impl.callBack != null) {
            impl.callBack.onFail(code == 1001 ? 4005 : code == -4 ? 2009 : 4004);
        }
    }
}
