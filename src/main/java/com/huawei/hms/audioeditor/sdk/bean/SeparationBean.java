/*
 * Serializable JSON bean for one separation item. It carries an instrument identifier, input and
 * output paths, a file key, a description, a checked flag and an integer status drawn from the
 * four STATUS constants. Equality and hashing depend on the instrument alone. Two beans with the
 * same instrument therefore count as duplicates in sets and maps, even when their paths or status
 * differ.
 */
package com.huawei.hms.audioeditor.sdk.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.audioeditor.common.network.http.ability.component.json.JsonBean;

import java.io.Serializable;
import java.util.Objects;

/**
 * Separation Bean
 */
public class SeparationBean extends JsonBean implements Serializable {
    /**
     * Status values run from 0 to 3. The field status starts at this value, and setStatus does not
     * check that later values stay in that range.
     */
    public static final int STATUS_UN_EXTRACT = 0;

    public static final int STATUS_EXTRACT_ING = 1;

    public static final int STATUS_EXTRACT_SUCCESS = 2;

    public static final int STATUS_EXTRACT_FAIL = 3;
    /**
     * Fixes the serialization identifier, so Java serialization uses it instead of computing one
     * from the class shape.
     */
    private static final long serialVersionUID = 2529988574554085312L;

    private String desc;

    private String fileKey;

    private String inAudioPath;

    private boolean isChecked;

    /**
     * Gson maps the JSON key "id" onto this field, so serialized data names it id rather than
     * instrument.
     */
    @SerializedName("id")
    private String instrument;

    private String outAudioPath;

    private int status = STATUS_UN_EXTRACT;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact runtime class, so an instance of any subclass never equals a plain
        // SeparationBean.
        if (null == obj || SeparationBean.class != obj.getClass()) {
            return false;
        }
        SeparationBean bean = (SeparationBean) obj;
        // Objects.equals treats two null instruments as equal, so two beans with no instrument
        // compare equal.
        return Objects.equals(instrument, bean.instrument);
    }

    public String getDesc() {
        return desc;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getInAudioPath() {
        return inAudioPath;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getOutAudioPath() {
        return outAudioPath;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps equal beans in the same
        // hash bucket.
        return Objects.hash(instrument);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setInAudioPath(String inAudioPath) {
        this.inAudioPath = inAudioPath;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public void setOutAudioPath(String outAudioPath) {
        this.outAudioPath = outAudioPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DivideBean{" + "fileKey='" + fileKey + '\'' + ", instrument='" + instrument + '\''
            + ", outAudioPath='" + outAudioPath + '\'' + ", inAudioPath='" + inAudioPath + '\'' + ", desc='" + desc
            + '\'' + ", isChecked=" + isChecked + ", status=" + status + '}';
    }
}
