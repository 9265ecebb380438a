/*
 * Holds one saved audio record with an id, a display name, a file path, a duration, and creation
 * and update times, all read and written through plain getters and setters. Equality and hashing
 * both use all six fields.
 */
package c.plus.plan.audio.db.entity;

import java.util.Objects;

public class Audio {

    private long id;
    private String name;
    private String filePath;
    private long duration;
    private long createAt;
    private long updateAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Two records are equal only when every field matches, so a copy with a different update time
     * counts as different; a name or path that is null on both sides still matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Audio)) return false;
        Audio audio = (Audio) o;
        return id == audio.id && duration == audio.duration && createAt == audio.createAt
                && updateAt == audio.updateAt && Objects.equals(name, audio.name)
                && Objects.equals(filePath, audio.filePath);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal records always hash alike.
        return Objects.hash(id, name, filePath, duration, createAt, updateAt);
    }
}
