/*
 * Lists the stored audio records from AudioViewModel in a vertical RecyclerView, showing an empty
 * view when there are none. Each new emission is diffed against the previous one on a background
 * pool, and the result is applied to the adapter on success. Tapping an item opens it in the audio
 * editor, exporting to the app's audio folder. Its menu opens a share dialog offering delete
 * (after a second confirmation dialog), rename, a copy to the public music folder, and share. A
 * MediaPlayer is created with the views, paused in onPause and released in onDestroyView.
 */
package c.plus.plan.audio.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.FragmentAudioListBinding;
import c.plus.plan.audio.db.entity.Audio;
import c.plus.plan.audio.ui.adapter.AudioAdapter;
import c.plus.plan.audio.ui.view.DeleteDialog;
import c.plus.plan.audio.ui.view.ShareDialog;
import c.plus.plan.audio.ui.viewmodel.AudioViewModel;
import c.plus.plan.audio.utils.ShareUtils;
import c.plus.plan.common.adapter.diff.EqualsDiffCallBack;
import c.plus.plan.common.base.BaseFragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioListFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private AudioViewModel mViewModel;
    private FragmentAudioListBinding mBinding;
    private MediaPlayer mMediaPlayer;
    private AudioAdapter mAdapter;
    /**
     * Holds the emission before the latest one. Each observer call refills it from mNewList, so
     * the diff always compares two consecutive emissions.
     */
    private List<Audio> mOldList = new ArrayList<>();
    /**
     * Holds the latest emission. Both lists start empty, so the first diff reports every item as
     * inserted.
     */
    private List<Audio> mNewList = new ArrayList<>();

    public AudioListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentAudioListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before the observer below is registered. The observer and all the menu
        // actions read this field.
        mViewModel = getActivityScopeViewModel(AudioViewModel.class);
        initViews();

        // Bound to the view lifecycle so the callback stops after onDestroyView, when mBinding and
        // mAdapter belong to a discarded view.
        mViewModel.selectAll().observe(getViewLifecycleOwner(), (audios) -> {
            mOldList.clear();
            mOldList.addAll(mNewList);
            mNewList.clear();
            mNewList.addAll(audios);

            // The empty view is switched at once on the main thread, while the item changes only
            // arrive after the background diff.
            if (audios.size() == 0) {
                mBinding.empty.setVisibility(View.VISIBLE);
            } else {
                mBinding.empty.setVisibility(View.GONE);
            }
            // The background task gets its own copies because the next emission clears and refills
            // mOldList and mNewList, possibly before this diff runs. Two quick emissions A then B
            // each keep their own pair of lists.
            List<Audio> oldList = new ArrayList<>(mOldList), newList = new ArrayList<>(mNewList);
            ThreadUtils.executeByFixed(5, new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
                @Override
                public DiffUtil.DiffResult doInBackground() throws Throwable {
                    // Passing true for detectMoves makes the result report reordered items as
                    // moves rather than as removes plus inserts.
                    return DiffUtil.calculateDiff(new EqualsDiffCallBack(oldList, newList), true);
                }

                @Override
                public void onSuccess(DiffUtil.DiffResult result) {
                    // the adapter takes the new list with its changes, so no layout sees one without the other
                    mAdapter.setAudioList(newList);
                    result.dispatchUpdatesTo(mAdapter);
                }
            });
        });
    }

    private void initViews() {
        mAdapter = new AudioAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mBinding.rv.setLayoutManager(manager);
        mBinding.rv.setAdapter(mAdapter);

        // Runs once per view; initMediaPlayer only builds a player when the field is null, for
        // example after onDestroyView released the old one.
        initMediaPlayer();

        mAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {

            @Override
            public void select(int position, Audio audio) {
                editAudio(audio);
            }

            @Override
            public void menu(int position, Audio audio) {
                showMenu(audio);
            }
        });
    }

    private void showMenu(Audio audio) {
        ShareDialog dialog = new ShareDialog();
        dialog.setClickListener(new ShareDialog.OnClickListener() {
            @Override
            public void delete() {
                // The share dialog closes before the confirmation appears. The record is deleted
                // only from the confirmation's click callback, so cancelling that dialog leaves it
                // untouched.
                dialog.dismissAllowingStateLoss();
                DeleteDialog deleteDialog = new DeleteDialog();
                deleteDialog.setClickListener(() -> {
                    mViewModel.delete(audio);
                    deleteDialog.dismiss();
                });
                deleteDialog.show(mActivity);
            }

            @Override
            public void editName() {
                dialog.dismissAllowingStateLoss();
                editDialog(audio);
            }

            @Override
            public void download() {
                // The target name is the current time in milliseconds plus the source file's
                // extension. For example, a source "/x/a.mp3" copied at time 123456 goes to
                // "<music dir>/123456.mp3".
                String path = PathUtils.getExternalMusicPath() + File.separator + System.currentTimeMillis() + ".";
                String fileExtension = FileUtils.getFileExtension(audio.getFilePath());
                path += fileExtension;
                LogUtils.dTag("FWFW", path);
                boolean copied = FileUtils.copy(audio.getFilePath(), path);
                // Only the toast reports the outcome of the copy. Unlike the other actions, this
                // one leaves the share dialog open.
                ToastUtils.showShort(copied ? R.string.suc : R.string.fail);
            }

            @Override
            public void share() {
                dialog.dismissAllowingStateLoss();
                // The stored file path is passed to the share helper as a Uri parsed from that
                // string.
                ShareUtils.shareAudio(mActivity, Uri.parse(audio.getFilePath()));
            }
        });
        dialog.show(getContext());
    }


    private void editAudio(Audio audio) {
        AudioEditorLaunchOption.Builder builder = new AudioEditorLaunchOption.Builder();
        // Uses the fully qualified name because the imported FileUtils here is the utility-library
        // class, not the app's own helper.
        String audioPath = c.plus.plan.audio.utils.FileUtils.getAudioPath();

        ArrayList<AudioInfo> list = new ArrayList<>();
        AudioInfo audioInfo = new AudioInfo(audio.getFilePath());
        audioInfo.setAudioName(audio.getName());
        list.add(audioInfo);

        builder.setFilePaths(list);
        builder.setExportPath(audioPath);

        // A failure to launch the editor only shows the fail toast. When the editor finishes, it
        // reports the export to the AudioExportCallBack registered with HAEUIManager, which
        // MainFragment sets while its view exists.
        try {
            HAEUIManager.getInstance().launchEditorActivity(getContext(), builder.build());
        } catch (Exception e) {
            ToastUtils.showShort(R.string.fail);
        }
    }

    private void editDialog(Audio audio) {
        // Passes an empty string as the first argument and prefills the dialog with the current
        // name. The callback renames the same Audio object the item click supplied before saving
        // it through insert.
        EditDialogFragment.newInstance("", audio.getName(), ((text, dialog) -> {
            audio.setName(text);
            // No position is known here, so every visible row is redrawn to pick up the new name.
            mAdapter.notifyDataSetChanged();
            mViewModel.insert(audio);
            dialog.dismiss();
        })).show(getChildFragmentManager(), "EditDialogFragment");
    }


    private void initMediaPlayer() {
        // The null check makes repeated calls reuse one player. This fragment is both its prepared
        // and completion listener.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        }
    }

    private void playAudio(String path) {
        try {
            if (mMediaPlayer != null) {
                // reset returns the player to the idle state, which setDataSource requires when
                // the player was already prepared or playing. prepareAsync then leads to
                // onPrepared.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(path);
                mMediaPlayer.prepareAsync();
            }
        } catch (RuntimeException e) {
            Log.e("material", "prepare fail RuntimeException");
        } catch (Exception e) {
            Log.e("material", "prepare fail RuntimeException");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The null check covers a prepare that completes after onDestroyView has released the
        // player and cleared the field. Right after prepare the player is not yet playing, so this
        // normally starts playback.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses instead of stopping, so the prepared source is kept while the fragment is in the
        // background.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (mAdapter != null) {
            // -1 lies outside every valid adapter position.
            mAdapter.setCurrentPosition(-1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing frees the native player. Clearing the field makes playAudio, onPrepared and
        // onPause skip it, and a recreated view builds a new one in initViews.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
