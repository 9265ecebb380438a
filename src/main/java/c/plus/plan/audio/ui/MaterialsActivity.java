/*
 * Browses the material catalogue through one HAEMaterialsManageFile using three tab rows: menus,
 * the chosen menu's columns, and a column's children when it has any. Selecting a tab fetches the
 * next level. A childless column, or a child, loads its materials into the adapter page by page as
 * the list reaches its bottom. Catalogue answers come through Result, which runs on the UI thread
 * and drops answers outdated by a newer choice, as tracked by mChoice. The adapter's download
 * callback fetches a material with progress, and its play callback plays the local file with a
 * single MediaPlayer released in onDestroy.
 */
package c.plus.plan.audio.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.R;
import c.plus.plan.audio.databinding.ActivityMaterialsBinding;
import c.plus.plan.audio.databinding.MaterialsPageBinding;
import c.plus.plan.audio.ui.adapter.MaterialsAdapter;
import c.plus.plan.audio.utils.FileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.sdk.HAEMaterialsManageFile;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialMenu;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutColumn;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Materials (route /materials/activity): the catalogue's menus, a menu's columns, a column's children and a
 * column's materials, page by page; a material downloads into the app's audio folder and then plays when tapped.
 */
public class MaterialsActivity extends AppCompatActivity {

    /** Materials per page. */
    public static final int PAGE_SIZE = 2;

    /**
     * One manager serves every catalogue and download call.
     */
    private final HAEMaterialsManageFile mMaterials = new HAEMaterialsManageFile();
    private ActivityMaterialsBinding mBinding;
    /**
     * Bound to the parent of the pager list, the panel that also holds the indicator and error
     * views.
     */
    private MaterialsPageBinding mPage;
    private MaterialsAdapter mAdapter;
    private MediaPlayer mPlayer;
    /**
     * Set by showColumns and sent with every page request together with mColumnId.
     */
    private String mMenuId;
    private String mColumnId;
    /**
     * Becomes false once a page comes back short; showMaterials sets it true again.
     */
    private boolean mHasMore;
    /**
     * True while a page request is out, so scrolling to the bottom does not send another.
     */
    private boolean mLoading;
    /** Counts the choices of a menu or a column: an answer asked for before the last choice is dropped. */
    private int mChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMaterialsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mPage = MaterialsPageBinding.bind((View) mBinding.getRoot().findViewById(R.id.pager_recycler_view).getParent());
        mBinding.back.setOnClickListener(v -> finish());
        mAdapter = new MaterialsAdapter(this);
        mAdapter.setOnItemListener(new MaterialsAdapter.OnItemListener() {
            @Override
            public void download(MaterialsCutContent content) {
                MaterialsActivity.this.download(content);
            }

            @Override
            public void play(MaterialsCutContent content) {
                MaterialsActivity.this.play(content);
            }
        });
        mPage.pagerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPage.pagerRecyclerView.setAdapter(mAdapter);
        mPage.pagerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom; repeated calls are harmless
                // because loadPage checks mLoading and mHasMore.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage(false);
                }
            }
        });
        // Tab tags carry the next level: a menu id string, then a column object whose children or
        // materials follow.
        onSelected(mBinding.tabLayoutFather, tag -> showColumns((String) tag));
        onSelected(mBinding.tabLayoutFatherSecond, tag -> showColumn((MaterialsCutColumn) tag));
        onSelected(mBinding.tabLayout, tag -> showMaterials(((MaterialsCutColumn) tag).getColumnId()));
        loading();
        // This Result records choice 0. The first tab added to an empty row is selected, which
        // runs showColumns for the first menu.
        mMaterials.getFatherId(new Result<List<MaterialMenu>>(menus -> {
            mPage.indicator.setVisibility(View.GONE);
            for (MaterialMenu menu : menus) {
                mBinding.tabLayoutFather.addTab(mBinding.tabLayoutFather.newTab().setText(menu.getMenuName())
                        .setTag(menu.getMenuId()));
            }
        }));
    }

    private interface Consumer<T> {
        void accept(T value);
    }

    /** A result on the UI thread; an error shows the error layout with its code. */
    private final class Result<T> implements MaterialsCallBack<T> {
        private final Consumer<T> onResult;
        /**
         * Read once when the callback is built, so it records the choice its request belongs to.
         */
        private final int choice = mChoice;

        Result(Consumer<T> onResult) {
            this.onResult = onResult;
        }

        @Override
        public void onFinish(T result) {
            runOnUiThread(() -> {
                // A late answer is dropped: a request for menu A made at choice 1 and answered
                // after menu B raised mChoice to 2 never reaches the views.
                if (choice == mChoice) {
                    onResult.accept(result);
                }
            });
        }

        @Override
        public void onError(int error) {
            runOnUiThread(() -> {
                // A stale error is dropped too, so it cannot cover the current choice's views.
                if (choice != mChoice) {
                    return;
                }
                // Clearing the flag lets the next bottom scroll retry the page.
                mLoading = false;
                mPage.indicator.setVisibility(View.GONE);
                mPage.errorLayout.setVisibility(View.VISIBLE);
                mPage.errorText.setText(getString(R.string.nonetwork) + " (" + error + ")");
            });
        }
    }

    private static void onSelected(TabLayout tabs, Consumer<Object> listener) {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.accept(tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loading() {
        mPage.errorLayout.setVisibility(View.GONE);
        mPage.indicator.setVisibility(View.VISIBLE);
    }

    private void showColumns(String menuId) {
        mMenuId = menuId;
        // Raised before the request, so its Result records the new value and older answers are
        // dropped.
        mChoice++;
        mBinding.tabLayoutFatherSecond.removeAllTabs();
        loading();
        mMaterials.getColumnsByFatherColumnId(menuId, new Result<List<MaterialsCutColumn>>(columns -> {
            mPage.indicator.setVisibility(View.GONE);
            for (MaterialsCutColumn column : columns) {
                mBinding.tabLayoutFatherSecond.addTab(mBinding.tabLayoutFatherSecond.newTab()
                        .setText(column.getColumnName()).setTag(column));
            }
        }));
    }

    /**
     * Does not raise mChoice itself. With children, the first child tab added is selected and
     * calls showMaterials; without children, showMaterials runs here.
     */
    private void showColumn(MaterialsCutColumn column) {
        mBinding.tabLayout.removeAllTabs();
        List<MaterialsCutColumn> children = column.getChildren();
        boolean hasChildren = children != null && !children.isEmpty();
        mBinding.tabLayout.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        if (hasChildren) {
            for (MaterialsCutColumn child : children) {
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(child.getColumnName()).setTag(child));
            }
        } else {
            showMaterials(column.getColumnId());
        }
    }

    /** Shows the column's first page (its materials already downloaded marked so). */
    public void showMaterials(String columnId) {
        mColumnId = columnId;
        mChoice++;
        // The flags are reset so the first page loads even while the old column's request is out;
        // that request's answer is dropped by the raised mChoice.
        mAdapter.setItems(java.util.Collections.emptyList());
        mHasMore = true;
        mLoading = false;
        loadPage(true);
    }

    private void loadPage(boolean first) {
        // Skips while a request is out, after a short page, or before any column is chosen.
        if (mLoading || !mHasMore || mColumnId == null) {
            return;
        }
        mLoading = true;
        loading();
        // The next page starts after the items shown, so with 4 items it asks from 4 for 2 more.
        int from = first ? 0 : mAdapter.getItemCount();
        mMaterials.getMaterialsByColumnId(mMenuId, mColumnId, from, PAGE_SIZE,
                new Result<List<MaterialsCutContent>>(page -> {
                    mLoading = false;
                    mPage.indicator.setVisibility(View.GONE);
                    // A page of 1 ends the column; a full page of 2 allows one more request, even
                    // if that request comes back empty.
                    mHasMore = page.size() == PAGE_SIZE;
                    for (MaterialsCutContent content : page) {
                        // A material counts as downloaded when <contentId>.mp3 exists in the audio
                        // folder; otherwise its local path becomes null.
                        File local = new File(FileUtils.getAudioPath(), content.getContentId() + ".mp3");
                        content.setLocalPath(local.isFile() ? local.getPath() : null);
                    }
                    mAdapter.addItems(page);
                }));
    }

    /**
     * Works in two steps, first the download URL and then the file saved under the content id.
     * Progress starts at 0 and -1 ends it either way; these callbacks bypass Result, so a change
     * of choice does not drop them.
     */
    private void download(MaterialsCutContent content) {
        mAdapter.setProgress(content, 0);
        mMaterials.getDownLoadUrlById(content.getContentId(), new MaterialsCallBack<String>() {
            @Override
            public void onFinish(String url) {
                mMaterials.downloadResource(url, FileUtils.getAudioPath(), content.getContentId(),
                        new MaterialsDownloadCallBack() {
                            @Override
                            public void onDownloadFailed(int errorCode) {
                                failed(content, errorCode);
                            }

                            @Override
                            public void onDownloadSuccess(File file) {
                                runOnUiThread(() -> {
                                    // Storing the path is what makes the material playable.
                                    content.setLocalPath(file.getPath());
                                    mAdapter.setProgress(content, -1);
                                });
                            }

                            @Override
                            public void onDownloading(int progress) {
                                runOnUiThread(() -> mAdapter.setProgress(content, progress));
                            }
                        });
            }

            @Override
            public void onError(int error) {
                failed(content, error);
            }
        });
    }

    private void failed(MaterialsCutContent content, int errorCode) {
        runOnUiThread(() -> {
            mAdapter.setProgress(content, -1);
            ToastUtils.showShort(getString(R.string.fail) + ": " + errorCode);
        });
    }

    /**
     * One player is reused: reset clears the old source, and playback starts when asynchronous
     * preparation ends. A bad path or player state shows a toast with the material's name.
     */
    private void play(MaterialsCutContent content) {
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            mPlayer.reset();
            mPlayer.setDataSource(content.getLocalPath());
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            ToastUtils.showShort(getString(R.string.fail) + ": " + content.getContentName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            // Frees the player's resources together with the activity.
            mPlayer.release();
        }
    }
}
