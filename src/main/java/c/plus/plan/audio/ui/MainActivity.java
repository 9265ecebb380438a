/*
 * Shows two pages in one pager, the function home page and the saved-audio list, with tabs taken
 * from the pager's titles, and opens settings from an icon. The page shown comes from the intent's
 * position extra, both at start and when a new intent arrives.
 */
package c.plus.plan.audio.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ActivityMainBinding;
import c.plus.plan.audio.ui.fragment.AudioListFragment;
import c.plus.plan.audio.ui.fragment.MainFragment;

/**
 * The start: the Home tab (functions) and the My audio tab (saved audio). Route /main/activity, extra "position".
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        int[] titles = {R.string.tab_main, R.string.tab_audio_list};
        // Only the visible page is resumed; the other pages stay started.
        mBinding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the home page, and any other position is the audio list.
                return position == 0 ? new MainFragment() : new AudioListFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        mBinding.tabLayout.setupWithViewPager(mBinding.pager);
        mBinding.ivSetting.setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        showPosition(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPosition(intent);
    }

    private void showPosition(Intent intent) {
        // Without the extra, page 0 shows.
        mBinding.pager.setCurrentItem(intent.getIntExtra("position", 0));
    }
}
