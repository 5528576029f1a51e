/*
 * Marker interface with no methods; BitmapCache keeps a field of this type.
 */
package com.brinevik.framwork.imagecache;

public interface CacheTag {
}
