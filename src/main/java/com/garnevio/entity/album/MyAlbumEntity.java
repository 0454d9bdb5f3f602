/*
 * Empty class with no members, so instances hold no state.
 */
package com.garnevio.entity.album;

public class MyAlbumEntity {
}
