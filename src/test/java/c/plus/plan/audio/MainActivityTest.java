package c.plus.plan.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static c.plus.plan.audio.TestHelper.toastText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.ui.SettingActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestHelper.grantStorage();
    }

    @Test
    public void startShowsBothTabsAndTheFunctions() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestHelper.idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_main), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_audio_list), tabs.getTabAt(1).getText().toString());
        GridView gv = activity.findViewById(R.id.gv);
        // The grid adapter holds eight functions, and ll_add is expected to be visible on the
        // first tab.
        assertEquals(8, gv.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add).getVisibility());

        tabs.getTabAt(1).select();
        TestHelper.idle();
        // The second tab must show its empty view once selected.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void positionExtraOpensMyAudio() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // newIntent on the running activity must move the existing pager back to page 0, so the
        // extra is read on new intents as well as at creation.
        controller.newIntent(new Intent().putExtra("position", 0));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void secondAndEighthFunctionsSayTodo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView gv = activity.findViewById(R.id.gv);
        for (int position : new int[] {1, 7}) {
            ShadowToast.reset();
            gv.getChildAt(position).performClick();
            TestHelper.idle();
            assertEquals("TODO", toastText());
        }
    }

    @Test
    public void settingsOpenAndCloseWithBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.iv_setting).performClick();
        // Robolectric records the started intent rather than launching the activity, and the
        // settings screen is then built from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        setting.findViewById(R.id.rl_privacy).performClick();
        TestHelper.idle();
        // The privacy row opens a dialog whose message view carries privacy_content.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(setting.getString(R.string.privacy_content), message.getText().toString());
        setting.findViewById(R.id.iv_back).performClick();
        // The back icon must finish the settings screen.
        assertTrue(setting.isFinishing());
    }
}
