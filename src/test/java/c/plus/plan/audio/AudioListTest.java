/*
 * Tests the "My audio" list page of MainActivity. setUp writes two small files, inserts an Audio
 * record for each through AudioViewModel, moves the pager to page 1 and waits until both rows
 * show. menu taps a row's menu button and then an item in the ShareDialog that appears. dialog
 * looks up a DialogFragment by tag and returns its view. The controller is kept so a test can
 * recreate the activity and tearDown can destroy it.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.idle;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.db.entity.Audio;
import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.ui.adapter.AudioAdapter;
import c.plus.plan.audio.ui.fragment.AudioListFragment;
import c.plus.plan.audio.ui.viewmodel.AudioViewModel;
import c.plus.plan.audio.utils.FileUtils;

import com.blankj.utilcode.util.PathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioListTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        // A controller is used instead of setupActivity so the activity can later be recreated and
        // destroyed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AudioViewModel viewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        // createAt values 1000 and 2000 set the order that listsSavedAudioNewestFirst checks.
        viewModel.insert(audio("older.wav", 1000));
        viewModel.insert(audio("newer.wav", 2000));
        activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.pager).setCurrentItem(1);
        rv = activity.findViewById(R.id.rv);
        // The rows appear only after the inserts reach the list, so the setup waits for exactly
        // two.
        waitFor(() -> rv.getChildCount() == 2);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static Audio audio(String name, long createAt) throws Exception {
        File file = new File(FileUtils.getAudioPath(), name);
        // Each file holds its own name's bytes, which lets the download test compare the copy with
        // its source.
        Files.write(file.toPath(), name.getBytes());
        Audio audio = new Audio();
        audio.setName(name);
        audio.setFilePath(file.getPath());
        audio.setCreateAt(createAt);
        // 65000 ms is shown as "01:05" in the duration column.
        audio.setDuration(65000);
        return audio;
    }

    private String rowName(int position) {
        return ((TextView) rv.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    private View menu(int position, int item) {
        rv.getChildAt(position).findViewById(R.id.iv_menu).performClick();
        idle();
        // ShareDialog sits in the activity's fragment manager, while the rename dialog sits in the
        // list fragment's child manager.
        View menu = dialog(activity.getSupportFragmentManager(), "ShareDialog");
        menu.findViewById(item).performClick();
        idle();
        return menu;
    }

    private static View dialog(FragmentManager manager, String tag) {
        // An absent tag gives null and a NullPointerException here; requireView throws
        // IllegalStateException if the dialog has no view.
        return ((DialogFragment) manager.findFragmentByTag(tag)).requireView();
    }

    @Test
    public void listsSavedAudioNewestFirst() {
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals("newer.wav", rowName(0));
        assertEquals("older.wav", rowName(1));
        assertEquals("01:05", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_dur)).getText().toString());
        // a tapped row is reported at its position
        int[] tapped = {-2};
        ((AudioAdapter) rv.getAdapter()).setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void select(int position, Audio audio) {
                tapped[0] = position;
            }

            @Override
            public void menu(int position, Audio audio) {
            }
        });
        rv.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void editNameRenamesIt() throws Exception {
        menu(0, R.id.ll_edit_name);
        // get() throws NoSuchElementException if no AudioListFragment is attached.
        Fragment list = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AudioListFragment).findFirst().get();
        View edit = dialog(list.getChildFragmentManager(), "EditDialogFragment");
        ((EditText) edit.findViewById(R.id.et_name)).setText("song");
        edit.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> rowName(0).equals("song"));
        // Only the renamed row changes; the other keeps its name.
        assertEquals("older.wav", rowName(1));

        // recreated with the screen, the dialog has no one to tell and closes
        menu(1, R.id.ll_edit_name);
        // Recreation replaces the activity and its fragments, so the list fragment is looked up
        // again through controller.get().
        controller.recreate();
        idle();
        list = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AudioListFragment).findFirst().get();
        assertNull(list.getChildFragmentManager().findFragmentByTag("EditDialogFragment"));
    }

    @Test
    public void deleteAsksThenRemovesIt() throws Exception {
        menu(0, R.id.ll_delete);
        // Confirming the delete dialog for row 0 removes newer.wav and leaves older.wav.
        dialog(activity.getSupportFragmentManager(), "DeleteDialog").findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("older.wav", rowName(0));
    }

    @Test
    public void downloadCopiesIntoMusic() throws Exception {
        menu(0, R.id.ll_download);
        // listFiles returns null when the music folder does not exist, which would fail at
        // copies.length.
        File[] copies = new File(PathUtils.getExternalMusicPath()).listFiles((d, n) -> n.endsWith(".wav"));
        assertEquals(1, copies.length);
        // Byte equality shows the one .wav copy came from newer.wav.
        assertArrayEquals("newer.wav".getBytes(), Files.readAllBytes(copies[0].toPath()));
        assertEquals(activity.getString(R.string.suc), TestHelper.toastText());
        // a copy whose source is gone says it failed
        new File(FileUtils.getAudioPath(), "older.wav").delete();
        menu(1, R.id.ll_download);
        assertEquals(activity.getString(R.string.fail), TestHelper.toastText());
    }

    @Test
    public void shareOffersAContentUri() {
        // Row 1 is older.wav, the older record.
        menu(1, R.id.ll_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file must be offered as a content URI, not as a file path.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("older.wav"));
    }
}
