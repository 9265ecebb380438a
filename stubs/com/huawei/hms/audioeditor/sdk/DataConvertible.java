package com.huawei.hms.audioeditor.sdk;

/**
 * A part of the timeline that a project draft stores as {@code T}.
 */
public interface DataConvertible<T> {
}
