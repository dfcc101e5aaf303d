package com.prireria.photo.funny.camera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * The host's part of a device's media store that Robolectric lacks: for an app that targets an
 * SDK below 30, Android hands a camera intent's file output to the media store, which scans the
 * file and answers a content Uri for it.
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * Static so a test can read it afterwards. The last call wins.
     */
    static String lastScanned;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        lastScanned = arg;
        Bundle out = new Bundle();
        // Every scanned file gets the same content Uri.
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
        return out;
    }

    @Override
    public boolean onCreate() {
        // True marks the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
