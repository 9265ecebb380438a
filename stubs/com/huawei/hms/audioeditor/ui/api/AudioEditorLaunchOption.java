package com.huawei.hms.audioeditor.ui.api;

import java.util.ArrayList;

/**
 * Stand-in for the Huawei editor's launch option: the audio to open and the folder exports go to.
 */
public class AudioEditorLaunchOption {

    private final ArrayList<AudioInfo> filePaths;
    private final String exportPath;

    private AudioEditorLaunchOption(Builder builder) {
        filePaths = builder.filePaths;
        exportPath = builder.exportPath;
    }

    public ArrayList<AudioInfo> getFilePaths() {
        return filePaths;
    }

    public String getExportPath() {
        return exportPath;
    }

    public static class Builder {
        private ArrayList<AudioInfo> filePaths = new ArrayList<>();
        private String exportPath;

        public Builder setFilePaths(ArrayList<AudioInfo> filePaths) {
            this.filePaths = filePaths;
            return this;
        }

        public Builder setExportPath(String exportPath) {
            this.exportPath = exportPath;
            return this;
        }

        public AudioEditorLaunchOption build() {
            return new AudioEditorLaunchOption(this);
        }
    }
}
