/*
 * Parameters for fetching one page of an audio column's content: column and menu ids, a paging
 * offset and count, an optional keyword and a flag forcing a network request. It is a mutable bean
 * with no endpoint or base class.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

/**
 * Audio column content request
 *
 */
public class MaterialsCutContentEvent {
    /**
     * Material menu ID
     */
    private String materialMenuId;

    /**
     * Column ID
     */
    private String columnId;

    /**
     * Start position of the requested page; 0 when not set.
     */
    private int offset;

    /**
     * Sum of elements on an anchor column page
     */
    private int count;

    /**
     * Whether to force a network request
     */
    private boolean isForceNetwork;

    /**
     * Optional search keyword; null unless setKeyword is called.
     */
    private String keyword;

    @Override
    public String toString() {
        // Leaves out materialMenuId and keyword, so two events that differ only in those fields
        // print the same.
        return "MaterialsCutContentEvent{" + "columnId='" + columnId + '\'' + ", offset=" + offset + ", count=" + count
            + ", isForceNetwork=" + isForceNetwork + '}';
    }

    public MaterialsCutContentEvent() {
    }

    /**
     * E.g. new MaterialsCutContentEvent("c1", 0, 20, false) asks for the first 20 items of column
     * c1 without forcing the network; materialMenuId and keyword stay null.
     */
    public MaterialsCutContentEvent(String columnId, int offset, int count, boolean isForceNetwork) {
        this.columnId = columnId;
        this.offset = offset;
        this.count = count;
        this.isForceNetwork = isForceNetwork;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getCount() {
        return count;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isForceNetwork() {
        return isForceNetwork;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Setter named without the is prefix; it pairs with isForceNetwork.
     */
    public void setForceNetwork(boolean forceNetwork) {
        isForceNetwork = forceNetwork;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
