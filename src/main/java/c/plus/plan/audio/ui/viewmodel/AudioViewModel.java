/*
 * Exposes the saved audios as LiveData over AudioDatabase. The list is loaded on construction and
 * reloaded after each insert or delete. The database is closed in onCleared.
 */
package c.plus.plan.audio.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import c.plus.plan.audio.db.AudioDatabase;
import c.plus.plan.audio.db.entity.Audio;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class AudioViewModel extends ViewModel {

    private final AudioDatabase mDatabase;
    private final MutableLiveData<List<Audio>> mAudios = new MutableLiveData<>();

    public AudioViewModel() {
        mDatabase = new AudioDatabase(Utils.getApp());
        refresh();
    }

    public void insert(Audio audio) {
        mDatabase.insert(audio);
        refresh();
    }

    public void delete(Audio audio) {
        mDatabase.delete(audio);
        refresh();
    }

    public LiveData<List<Audio>> selectAll() {
        return mAudios;
    }

    @Override
    protected void onCleared() {
        mDatabase.close();
    }

    private void refresh() {
        // postValue delivers on the main thread, and if several posts come before delivery, only
        // the last one arrives.
        mAudios.postValue(mDatabase.selectAll());
    }
}
