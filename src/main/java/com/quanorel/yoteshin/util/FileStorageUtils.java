package com.quanorel.yoteshin.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * This helper class is used to read/ write objects from the specified file.
 * It is implemented in singleton pattern.
 */
public class FileStorageUtils {

    // Instance
    private static FileStorageUtils instance = null;

    private static String TAG = L.tagFor(FileStorageUtils.class);

    // Context
    private Context context;

    // Constructor

    public FileStorageUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first context passed in is kept; contexts from later calls are ignored.
     */
    public static synchronized FileStorageUtils getInstance(Context context) {
        if(instance == null) {
            instance = new FileStorageUtils(context);
        }

        return instance;
    }

    /**
     * Load object
     *
     * @return the object loaded from the file, or an empty list if it cannot be read
     */
    public Object loadObject(String filename) {
        // ".dat" is appended, so callers pass the bare name. The file is closed however the read
        // ends.
        try (FileInputStream fis = context.openFileInput(filename + ".dat")) {
            ObjectInputStream ois = new ObjectInputStream(fis);
            Object obj = ois.readObject();

            return obj;
        } catch(Exception e) {
            // Any failure, including a missing file or an unreadable or incompatible class, yields
            // an empty ArrayList, so callers cannot tell "empty" from "failed".
            return new ArrayList<Object>();
        }
    }

    /**
     * Save object
     *
     * @param obj - object to be saved
     * @return always null
     */
    public <E> ArrayList<Integer> saveObject(String filename, ArrayList<E> obj) {
        // MODE_PRIVATE replaces any existing file of that name. The file is closed however the
        // write ends.
        try (FileOutputStream fos = context.openFileOutput(filename + ".dat", Context.MODE_PRIVATE)) {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
        } catch(Exception e) {
        }
        // Write failures are discarded, and the caller always gets null.
        return null;
    }

}
