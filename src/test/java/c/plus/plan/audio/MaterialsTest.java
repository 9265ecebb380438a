/*
 * Exercises the materials screen against the server from TestHelper.cloud(), which each test
 * starts and stops. open reaches the screen through the main grid's sixth item. names lays out the
 * list and reads the names it shows, and settle waits for the loading indicator to hide. The first
 * test walks menus, columns and child columns, including quick successive choices. It then
 * downloads one material, plays it and reopens its column. The second test checks the error layout
 * for an unknown column and for a stopped server.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.ui.MaterialsActivity;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.cloud.StandInCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

    private StandInCloudServer server;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        server = TestHelper.cloud();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Robolectric records the grid click's intent rather than launching it, and the materials
     * screen is built from that intent.
     */
    private static MaterialsActivity open() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GridView) main.findViewById(R.id.gv)).getChildAt(5).performClick();
        TestHelper.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MaterialsActivity.class, intent).setup().get();
    }

    private static RecyclerView list(MaterialsActivity screen) {
        return screen.findViewById(R.id.pager_recycler_view);
    }

    private static String names(MaterialsActivity screen) {
        RecyclerView list = list(screen);
        // An exact 480 x 2000 measure and layout makes the RecyclerView attach rows for the
        // adapter's current items, so getChildCount follows the data. Only attached rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each name ends with ';', so two rows give "Plucked strings;Square bass;".
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.music_name_tv)).getText()).append(';');
        }
        return names.toString();
    }

    private static void settle(MaterialsActivity screen) throws Exception {
        View indicator = screen.findViewById(R.id.indicator);
        // Frames before the wait give a load that has just started time to begin. Frames after it
        // let the list take in the result before it is read.
        TestHelper.frames(100);
        waitFor(() -> indicator.getVisibility() == View.GONE);
        TestHelper.frames(100);
    }

    @Test
    public void browsesDownloadsAndPlaysMaterials() throws Exception {
        MaterialsActivity screen = open();
        TabLayout menus = screen.findViewById(R.id.tab_layout_father);
        TabLayout columns = screen.findViewById(R.id.tab_layout_father_second);
        TabLayout children = screen.findViewById(R.id.tab_layout);
        // The child tabs appear once the first load is done, and two are expected.
        waitFor(() -> children.getTabCount() == 2);
        assertEquals("Music", menus.getTabAt(0).getText().toString());
        assertEquals("Pop", columns.getTabAt(0).getText().toString());
        assertEquals("Chill", children.getTabAt(0).getText().toString());
        settle(screen);
        assertEquals("Rising tone;", names(screen));

        // a child column chosen while the last one loads shows its own materials only
        children.getTabAt(1).select();
        // Child 1 is chosen and at once left for child 0. Only child 0's single material may show,
        // not child 1's late result.
        children.getTabAt(0).select();
        settle(screen);
        assertEquals("Rising tone;", names(screen));
        children.getTabAt(1).select();
        settle(screen);
        assertEquals("Plucked strings;Square bass;", names(screen));

        // of menus chosen at once, the last one's columns only; a full page asks for the next one at the end
        menus.getTabAt(1).select();
        menus.getTabAt(0).select();
        menus.getTabAt(1).select();
        // The menus were chosen 1, 0, 1 in quick succession. The wait needs at least two items
        // from the last menu before settling.
        waitFor(() -> list(screen).getAdapter().getItemCount() >= 2);
        settle(screen);
        // Menu 1 has one column and no child columns, so the child tab row is hidden.
        assertEquals(1, columns.getTabCount());
        assertEquals(View.GONE, children.getVisibility());
        // This names call is used only for its layout. Binding the last row of a full page makes
        // the screen ask for the next page, and a third material appears after settling.
        names(screen);
        settle(screen);
        assertEquals("Wind;Rain;Drizzle;", names(screen));

        // download the rain and play it
        list(screen).getChildAt(1).findViewById(R.id.music_download_icon).performClick();
        // The material downloads to e2.mp3 in the app's audio folder.
        File local = new File(c.plus.plan.audio.utils.FileUtils.getAudioPath(), "e2.mp3");
        // Done means the file exists and row 1 has hidden both its download icon and its progress
        // layout. names runs first so the rows are laid out before they are read.
        waitFor(() -> names(screen).length() > 0 && local.isFile()
                && list(screen).getChildAt(1).findViewById(R.id.music_download_icon).getVisibility() == View.GONE
                && list(screen).getChildAt(1).findViewById(R.id.music_download_progress_layout).getVisibility()
                == View.GONE);
        View row = list(screen).getChildAt(1);
        // The saved bytes must equal stubs/catalogue/e2.mp3.
        assertArrayEquals(Files.readAllBytes(new File("stubs/catalogue/e2.mp3").toPath()),
                Files.readAllBytes(local.toPath()));
        // Robolectric's media player needs registered info for a source before it plays it. This
        // registers a 1,000 ms duration and no preparation delay for the saved path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getPath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        row.performClick();
        TestHelper.frames(100);
        // mPlayer is private, so reflection reads it to check that playback started.
        Field player = MaterialsActivity.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(screen)).isPlaying());

        // the list shows it as downloaded when the column opens again
        screen.showMaterials("nature");
        settle(screen);
        assertTrue(names(screen).startsWith("Wind;Rain;"));
        assertEquals(View.VISIBLE, list(screen).getChildAt(0).findViewById(R.id.music_download_icon).getVisibility());
        assertEquals(View.GONE, list(screen).getChildAt(1).findViewById(R.id.music_download_icon).getVisibility());
    }

    @Test
    public void unknownColumnAndLostServerShowTheError() throws Exception {
        MaterialsActivity screen = open();
        waitFor(() -> ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabCount() == 2);
        settle(screen);
        View error = screen.findViewById(R.id.error_layout);
        TextView text = screen.findViewById(R.id.error_text);
        // The error layout starts hidden once the first load has settled.
        assertEquals(View.GONE, error.getVisibility());

        // An unknown column id shows the error, with 2008 in parentheses at the end of its text.
        screen.showMaterials("nope");
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(text.getText().toString(), text.getText().toString().endsWith("(2008)"));

        // With the server stopped, choosing the second menu shows the error and leaves no column
        // tabs.
        server.stop();
        ((TabLayout) screen.findViewById(R.id.tab_layout_father)).getTabAt(1).select();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tab_layout_father_second)).getTabCount());
    }
}
