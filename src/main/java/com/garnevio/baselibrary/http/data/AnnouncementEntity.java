package com.garnevio.baselibrary.http.data;

/**
 * The answer of HostApi.getAnnouncementName; no caller reads a field of it.
 */
public class AnnouncementEntity {
}
