/*
 * Empty concrete implementation of the CacheStore.CacheMarker marker interface.
 */
package app.imagecache

class CacheMarkerImpl : CacheStore.CacheMarker
