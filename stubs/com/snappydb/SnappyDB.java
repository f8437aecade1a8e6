/*
 * Replacement for SnappyDB (served, but its work is done by native code built for Android, which
 * cannot load on a desktop JVM). Each value is written with Java serialisation (not Kryo) to its
 * own file, named by its key, in a directory of the app's private storage.
 */
package com.snappydb;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SnappyDB implements DB {
    private final File dir;
    private boolean open = true;

    private SnappyDB(File dir) {
        this.dir = dir;
    }

    public static class Builder {
        private final Context context;
        private String name = "snappydb";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            File dir = new File(context.getFilesDir(), name);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new SnappydbException("Can't create " + dir, null);
            }
            return new SnappyDB(dir);
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public void put(String key, Serializable value) throws SnappydbException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new SnappydbException("Can't put " + key, e);
        }
    }


    @Override
    public void del(String key) throws SnappydbException {
        if (!file(key).delete()) {
            throw new SnappydbException("Can't delete " + key, null);
        }
    }

    @Override
    public String[] findKeys(String prefix) throws SnappydbException {
        List<String> keys = new ArrayList<>();
        String[] names = dir.list();
        try {
            for (String name : names != null ? names : new String[0]) {
                String key = URLDecoder.decode(name, "UTF-8");
                if (key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException("Can't read keys", e);
        }
        Collections.sort(keys);
        return keys.toArray(new String[0]);
    }

    private File file(String key) throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed", null);
        }
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException("Bad key " + key, e);
        }
    }
}
