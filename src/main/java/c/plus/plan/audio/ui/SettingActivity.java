/*
 * Settings screen. Its layout comes from view binding. The back icon closes the screen, and two
 * rows, privacy and user service, show the privacy text in a dialog with one button.
 */
package c.plus.plan.audio.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ActivitySettingBinding;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        // Both rows share this one listener, so they open the same dialog. With a null button
        // listener, confirm only dismisses the dialog.
        View.OnClickListener privacy = v -> new AlertDialog.Builder(this)
                .setMessage(R.string.privacy_content)
                .setPositiveButton(R.string.confirm, null)
                .show();
        binding.rlPrivacy.setOnClickListener(privacy);
        binding.rlUserService.setOnClickListener(privacy);
    }
}
