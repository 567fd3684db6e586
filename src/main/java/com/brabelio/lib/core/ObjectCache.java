/*
 * Stores Serializable objects as private files in the app's files directory, one object per file
 * name. One shared instance is used: getInstance(Context) has to run first, because the
 * no-argument getInstance returns the stored instance, which is null until then. Save and load
 * report failure by returning false or null instead of throwing.
 */
package com.brabelio.lib.core;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 基于文件缓存的对象存储和读取
 */
public class ObjectCache {

    private static ObjectCache instance;
    private Context appContext;

    /**
     * Only the first context passed is kept; later calls ignore their argument.
     */
    public static ObjectCache getInstance(Context appContext) {
        if (instance == null) {
            instance = new ObjectCache(appContext);
        }
        return instance;
    }

    public static ObjectCache getInstance() {
        return instance;
    }

    private ObjectCache(Context context) {
        appContext = context;
    }

    /**
     * 将对象序列化写入缓存文件
     */
    public boolean saveObject(Serializable ser, String file) {
        boolean result = false;
        FileOutputStream fos = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            Log.d("AppCache", "准备将缓存写入文件" + file);
            // MODE_PRIVATE replaces any existing file with the same name.
            fos = appContext.openFileOutput(file, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fos);
            objectOutputStream.writeObject(ser);
            objectOutputStream.flush();
            result = true;
        } catch (Exception e) {
            Log.d("AppCache", "文件缓存写入失败" + e);
            e.printStackTrace();
        } finally {
            // If opening failed the streams can still be null; the exceptions from closing them
            // are swallowed, so the result stays as already set.
            try {
                objectOutputStream.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 判断缓存文件是否存在
     */
    private boolean fileExists(String cachefile) {
        return appContext.getFileStreamPath(cachefile).exists();
    }

    /**
     * 清理缓存的文件
     */
    public void deleteObject(String cachefile) {
        if (fileExists(cachefile)) {
            appContext.getFileStreamPath(cachefile).delete();
        }
    }

    /**
     * 获取一个缓存的对象
     */
    public Serializable loadObject(String cachefile) {
        Serializable ser = null;
        // A missing file returns null without opening any stream.
        if (!fileExists(cachefile)) {
            Log.d("AppCache", "缓存文件" + cachefile + "不存在!");
            return ser;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = appContext.openFileInput(cachefile);
            ois = new ObjectInputStream(fis);
            ser = (Serializable) ois.readObject();
            return ser;
        } catch (FileNotFoundException e) {
            Log.d("AppCache", "对象读取失败,文件不存在");
        } catch (Exception e) {
            e.printStackTrace();
            // Only InvalidClassException deletes the file; after other failures the file stays in
            // place and the next load tries it again.
            if (e instanceof InvalidClassException) {
                // 一般是class版本变化有序列化问题
                appContext.getFileStreamPath(cachefile).delete();
                Log.d("AppCache", "反序列化失败 - 删除缓存文件" + cachefile);
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        Log.d("AppCache", "对象读取失败");
        return null;
    }

    /**
     * 该方法用于判断对象是否在缓存中
     */
    public boolean isCached(String code) {
        Log.d("AppCache", "判断缓存文件" + code + "是否存在 ");
        // Presence is tested by fully deserialising the object, so a file that exists but fails to
        // load counts as not cached and may be deleted.
        return loadObject(code) == null ? false : true;
    }
}
