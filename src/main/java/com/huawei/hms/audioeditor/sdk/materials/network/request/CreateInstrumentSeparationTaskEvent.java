package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

public class CreateInstrumentSeparationTaskEvent extends BaseEvent {

    /**
     * File ID
     */
    private String fileId;

    /**
     * instrument
     */
    private String instrument;

    /**
     * Request object
     */
    public CreateInstrumentSeparationTaskEvent() {
        // Uses the instrument divide path with fileId and instrument. SeparationCreateTaskEvent
        // uses the accompany divide path with only fileId.
        super("/v1/audioeditor/gateway/ai/instrument/divide");
    }

    /**
     * Getter method
     *
     * @return the fileId
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * Getter method
     *
     * @return the instrument
     */
    public String getInstrument() {
        return instrument;
    }

    /**
     * Setter method
     *
     * @param fileId the fileId to set
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Setter method
     *
     * @param instrument the instrument to set
     */
    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }
}
