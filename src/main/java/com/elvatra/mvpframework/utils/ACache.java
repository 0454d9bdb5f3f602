/*
 * Disk cache that stores each key as one file in the ACache folder of the app cache directory,
 * named by the key's MD5 hex. A file starts with an 8-byte expiry time in epoch milliseconds,
 * followed by the value bytes: UTF-8 text or Java serialization. Reads check the expiry first and
 * delete expired files. An I/O or deserialization failure reads as null. get builds a new instance
 * on each call, and all instances share the folder.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * 文件缓存 with a lifetime: each key is a file holding its expiry time and the value
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value, int saveTime) {
        // saveTime is in seconds.
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The object is serialized in memory first, so a failure leaves any existing file for the
        // key unchanged.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtil.e("ACache put", e);
            return;
        }
        write(key, bytes.toByteArray(), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    private File file(String key) {
        // The 32-character hash is a valid file name for any key, including one with slashes. Both
        // put variants write the same file for a key, so the last write wins whichever getter
        // reads it.
        return new File(dir, MD5.md5(key));
    }

    private void write(String key, byte[] data, int saveTime) {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            // Expiry is now plus saveTime * 1000; the long multiply avoids int overflow, so
            // saveTime 86400 stores now + 86400000. A saveTime of 0 expires after the current
            // millisecond.
            out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
            out.write(data);
        } catch (IOException e) {
            LogUtil.e("ACache write", e);
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long expiry = in.readLong();
            // The comparison is strict, so an entry is still readable in its exact expiry
            // millisecond.
            if (System.currentTimeMillis() > expiry) {
                in.close();
                file.delete();
                return null;
            }
            // The value length is the file length minus the 8-byte header.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
