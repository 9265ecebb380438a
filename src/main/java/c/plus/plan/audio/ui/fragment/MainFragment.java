/*
 * Shows a grid of feature entries plus an add button. Every tap first requests storage read and
 * write permissions, and only a full grant continues to start(). The add button opens the audio
 * editor with no input. Grid entries are matched by display name against string resources, then
 * either route to another screen, show a placeholder toast, or extract audio from a picked video.
 * Audio from an extraction or an editor export is saved as an Audio row through AudioViewModel,
 * and the main activity is then opened with position 1.
 */
package c.plus.plan.audio.ui.fragment;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.FragmentMainBinding;
import c.plus.plan.audio.db.entity.Audio;
import c.plus.plan.audio.ui.adapter.MainFunAdapter;
import c.plus.plan.audio.ui.entity.MainFun;
import c.plus.plan.audio.ui.view.ProgressDialog;
import c.plus.plan.audio.ui.viewmodel.AudioViewModel;
import c.plus.plan.audio.utils.FileUtils;
import c.plus.plan.audio.utils.GlideEngine;
import c.plus.plan.common.base.BaseFragment;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.didi.drouter.api.DRouter;
import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioExportCallBack;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    private FragmentMainBinding mBinding;
    private List<MainFun> mMainFunList;
    private MainFunAdapter mAdapter;
    private AudioViewModel mViewModel;
    /**
     * Replaced each time an extraction starts or is retried. The extraction callbacks always act
     * on whichever dialog is current.
     */
    private ProgressDialog fragmentDialog;
    /**
     * Carries the tapped entry across the asynchronous permission request. It is null for the add
     * button and is cleared again in start().
     */
    private MainFun mainFun;

    public MainFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentMainBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = getActivityScopeViewModel(AudioViewModel.class);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the export callback so the editor no longer calls saveAudio on this fragment
        // once its view is gone.
        HAEUIManager.getInstance().setCallback(null);
    }

    private void initViews() {
        mMainFunList = MainFun.all();
        mAdapter = new MainFunAdapter(getContext(), mMainFunList);
        mBinding.gv.setAdapter(mAdapter);
        // Editor sessions launched from here or from AudioListFragment report their exports
        // through this callback while it stays registered.
        HAEUIManager.getInstance().setCallback(callBack);

        mBinding.llAdd.setOnClickListener((v) -> {
            // Cleared so that a grid entry from an earlier tap is not reused when the permission
            // result arrives.
            mainFun = null;
            permission();
        });

        mAdapter.setOnItemClickListener((position -> {
            mainFun = mMainFunList.get(position);
            permission();
        }));
    }

    private void permission() {
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, getString(R.string.storage_explain),
                        getString(R.string.allow), getString(R.string.deny)))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.storage_forward_setting),
                        getString(R.string.confirm), getString(R.string.cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    // A partial or full denial simply ends the flow with no message.
                    if (allGranted) {
                        start();
                    }
                });
    }

    private void start() {
        if (mainFun == null) {
            AudioEditorLaunchOption.Builder builder = new AudioEditorLaunchOption.Builder();
            String audioPath = FileUtils.getAudioPath();
            builder.setExportPath(audioPath);

            try {
                HAEUIManager.getInstance().launchEditorActivity(getContext(), builder.build());
            } catch (Exception e) {
                ToastUtils.showShort(R.string.fail);
            }
        } else {
            // Entries are matched by their displayed text, so MainFun names must equal these
            // resources exactly. A name that matches none of them does nothing, though mainFun is
            // still cleared below.
            if (mainFun.getName().equals(getResources().getString(R.string.main_fun1))) {
                DRouter.build("/audio/format/activity").start();
            } else if (mainFun.getName().equals(getResources().getString(R.string.main_fun2))) {
                ToastUtils.showShort("TODO");
            } else if (mainFun.getName().equals(getResources().getString(R.string.main_fun3))) {
                extractAudio();
            } else if (mainFun.getName().equals(getResources().getString(R.string.main_fun4))) {
                DRouter.build("/file/api/activity").start();
            } else if (mainFun.getName().equals(getResources().getString(R.string.main_fun5))) {
                DRouter.build("/ai/dubbing/activity").start();
            } else if (mainFun.getName().equals(getResources().getString(R.string.main_fun6))) {
                DRouter.build("/materials/activity").start();
            } else if (mainFun.getName().equals(getResources().getString(R.string.main_fun7))) {
                DRouter.build("/space/render/activity").start();
            } else if (mainFun.getName().equals(getResources().getString(R.string.main_fun8))) {
                ToastUtils.showShort("TODO");
            }
            mainFun = null;
        }
    }

    private void extractAudio() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result is ignored; since at most one item can be
                        // selected, only the first is used.
                        if (!CollectionUtils.isEmpty(result)) {
                            LocalMedia localMedia = result.get(0);
                            // The selection's path is parsed as a Uri and resolved to a file path
                            // before extraction starts.
                            Uri uri = Uri.parse(localMedia.getPath());
                            String path = FileUtils.getRealPath(mActivity, uri);
                            LogUtils.dTag("FWFW", path);
                            // Starts extraction on the UI thread 200 ms later, since it shows a
                            // dialog fragment.
                            ViewUtils.runOnUiThreadDelayed(() -> beginExtractAudio(path), 200);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void beginExtractAudio(String videoPath) {
        fragmentDialog = ProgressDialog.newInstance("Extracting");
        fragmentDialog.show(mActivity.getSupportFragmentManager(), "ProgressDialogFragment");
        String audioPath = FileUtils.getAudioPath();
        String name = "";

        // The output name is the last path segment without its final extension. For example,
        // "/sdcard/Movies/clip.mp4" becomes "clip.mp4" and then "clip". A name with no dot is kept
        // whole, ".hidden" becomes empty, and a null path falls back to "audio_extract".
        if (videoPath != null) {
            int position = videoPath.lastIndexOf("/");
            if (position == -1) {
                name = videoPath;
            } else {
                name = videoPath.substring(position + 1);
            }
            int dotPosition = name.lastIndexOf(".");
            if (dotPosition >= 0) {
                name = name.substring(0, dotPosition);
            }
        } else {
            name = "audio_extract";
        }
        realExtractAudio(videoPath, audioPath, name);
    }

    private void realExtractAudio(String videoPath, String audioPath, String name) {
        // Every callback here moves its dialog and toast work onto the main thread through
        // runOnUiThread.
        HAEAudioExpansion.getInstance().extractAudio(getContext(), videoPath, audioPath, name, new AudioExtractCallBack() {
            @Override
            public void onSuccess(String outputPath) {
                LogUtils.dTag("FWFW", "ExtractAudio onSuccess : " + outputPath);
                ViewUtils.runOnUiThread(() -> {
                    ToastUtils.showShort(R.string.extract_success);
                    fragmentDialog.dismiss();
                    // The progress dialog is dismissed before saving, because saveAudio leaves
                    // this screen for the main activity.
                    saveAudio(outputPath);
                });
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.dTag("FWFW", "ExtractAudio progress : " + progress);
                ViewUtils.runOnUiThread(() -> {
                    fragmentDialog.setProgress(progress);
                });
            }

            @Override
            public void onFail(int errorCode) {
                LogUtils.dTag("FWFW", "ExtractAudio onFail : " + errorCode);
                ViewUtils.runOnUiThread(() -> {
                    fragmentDialog.dismiss();
                    // On a name clash, the rename dialog opens prefilled with the clashing name.
                    // Confirming starts a fresh progress dialog and retries with the same video
                    // and folder under the typed name, so clashes can repeat until the name is
                    // unique.
                    if (errorCode == HAEAudioExpansion.ERROR_FILE_EXISTS) {
                        ToastUtils.showShort(getResources().getString(R.string.file_exists));
                        EditDialogFragment.newInstance("", name, ((text, dialog) -> {
                            fragmentDialog = ProgressDialog.newInstance("Extracting");
                            fragmentDialog.show(mActivity.getSupportFragmentManager(), "ProgressDialogFragment");
                            realExtractAudio(videoPath, audioPath, text);
                            dialog.dismiss();
                        })).show(mActivity.getSupportFragmentManager(), "EditDialogFragment");
                    } else {
                        // Any other error code just closes the dialog and shows the generic
                        // failure toast.
                        ToastUtils.showShort(R.string.extract_fail);
                    }
                });
            }

            @Override
            public void onCancel() {
                ViewUtils.runOnUiThread(() -> {
                    ToastUtils.showShort(R.string.cancel);
                });
            }
        });
    }

    /**
     * Receives exports from the audio editor. A success stores the file like an extraction result,
     * and a failure does nothing.
     */
    private AudioExportCallBack callBack = new AudioExportCallBack() {
        @Override
        public void onAudioExportSuccess(AudioInfo audioInfo) {
            String outputPath = audioInfo.getAudioPath();
            saveAudio(outputPath);
            LogUtils.dTag("FWFW", "The current audio export path is = " + outputPath);
        }

        @Override
        public void onAudioExportFailed(int errorCode) {

        }
    };

    /**
     * Both timestamps come from separate clock reads. The name is the file's last path segment
     * with its extension, for example "clip.aac", and the duration is read from the file through
     * MediaUtils before insert. The activity is then opened with position 1.
     */
    private void saveAudio(String outputPath) {
        Audio audio = new Audio();
        audio.setCreateAt(System.currentTimeMillis());
        audio.setUpdateAt(System.currentTimeMillis());
        audio.setFilePath(outputPath);
        audio.setName(new File(outputPath).getName());
        audio.setDuration(MediaUtils.getAudioSize(getContext(), outputPath).getDuration());
        mViewModel.insert(audio);
        DRouter.build("/main/activity").putExtra("position", 1).start();
    }
}
