// Stand-in for MMKV (com.tencent.mmkv), whose native library cannot load on the JVM: a key-value store kept in memory and written through to one file per ID.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Values live in a map per ID; every change rewrites the ID's file under the root directory, so
 * a new process sees them. The crypt key is recorded but the stand-in does not encrypt.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final byte T_BOOL = 1;
    private static final byte T_INT = 2;
    private static final byte T_LONG = 3;
    private static final byte T_FLOAT = 4;
    private static final byte T_DOUBLE = 5;
    private static final byte T_STRING = 6;
    private static final byte T_STRING_SET = 7;
    private static final byte T_BYTES = 8;
    private static final byte T_PARCEL = 9;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private String cryptKey;

    private MMKV(String mmapID, File file, String cryptKey) {
        this.mmapID = mmapID;
        this.file = file;
        this.cryptKey = cryptKey;
        load();
    }

    // ---- set-up ----

    /** Sets the root directory to the app's files dir + "/mmkv" and returns it. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    /** The root directory, or null before {@link #initialize}. */
    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * The mode argument is ignored here. Each process keeps one cached instance per ID, and that
     * instance reads its file only when it is first created, so values written by another process
     * are not seen afterwards. Real MMKV in MULTI_PROCESS_MODE keeps processes in sync.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (rootDir == null) {
            // Real MMKV throws IllegalStateException when initialize was not called. This stub
            // first tries to initialize from the current application, found through
            // ActivityThread, and throws only when that lookup fails.
            initializeFromCurrentApplication();
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(rootDir, fileName(mmapID)), cryptKey);
            instances.put(mmapID, kv);
        }
        return kv;
    }

    private static void initializeFromCurrentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                initialize((Context) app);
                return;
            }
        } catch (Exception ignored) {
            // Falls through to the error below.
        }
        throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }

    private static String fileName(String mmapID) {
        StringBuilder sb = new StringBuilder();
        for (char c : mmapID.toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '-' ? c : '_');
        }
        return sb.append(".kv").toString();
    }

    // ---- keys ----

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized MMKV remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
        return this;
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /** Records the new key; the stand-in keeps values unencrypted. */
    public synchronized boolean reKey(String cryptKey) {
        this.cryptKey = cryptKey == null || cryptKey.isEmpty() ? null : cryptKey;
        return true;
    }

    /** Copies every entry of the given preferences; returns how many were copied. */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        int count = 0;
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Set) {
                Set<String> copy = new HashSet<>();
                for (Object o : (Set<?>) v) {
                    copy.add(String.valueOf(o));
                }
                v = copy;
            }
            if (v instanceof Boolean || v instanceof Integer || v instanceof Long || v instanceof Float
                    || v instanceof String || v instanceof Set) {
                values.put(e.getKey(), v);
                count++;
            }
        }
        save();
        return count;
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return value == null ? removed(key) : put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return value == null ? removed(key) : put(key, new HashSet<>(value));
    }

    public boolean encode(String key, byte[] value) {
        return value == null ? removed(key) : put(key, value.clone());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return removed(key);
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            return put(key, new ParcelBytes(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>(castSet(v)) : defaultValue;
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = values.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    /** Rebuilds the stored object; a null class reads it with this class's loader. */
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object v = values.get(key);
        if (!(v instanceof ParcelBytes)) {
            return defaultValue;
        }
        byte[] bytes = ((ParcelBytes) v).bytes;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            ClassLoader loader = tClass != null ? tClass.getClassLoader() : MMKV.class.getClassLoader();
            T result = parcel.readParcelable(loader);
            return result != null ? result : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    // ---- SharedPreferences-style accessors ----

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public synchronized int getInt(String key, int defValue) {
        Object v = values.get(key);
        return isWhole(v) ? ((Number) v).intValue() : defValue;
    }

    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return isWhole(v) ? ((Number) v).longValue() : defValue;
    }

    public synchronized float getFloat(String key, float defValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public MMKV putFloat(String key, float value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "MMKV:" + mmapID;
    }

    // ---- storage ----

    private static boolean isWhole(Object v) {
        return v instanceof Integer || v instanceof Long;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> castSet(Object v) {
        return (Set<String>) v;
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        save();
        return true;
    }

    private synchronized boolean removed(String key) {
        remove(key);
        return true;
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                values.put(key, readValue(in, type));
            }
        } catch (IOException | RuntimeException e) {
            // A damaged file keeps what was read before the damage.
        }
    }

    private static Object readValue(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case T_BOOL:
                return in.readBoolean();
            case T_INT:
                return in.readInt();
            case T_LONG:
                return in.readLong();
            case T_FLOAT:
                return in.readFloat();
            case T_DOUBLE:
                return in.readDouble();
            case T_STRING:
                return readLongString(in);
            case T_STRING_SET: {
                int n = in.readInt();
                Set<String> set = new HashSet<>();
                for (int i = 0; i < n; i++) {
                    set.add(readLongString(in));
                }
                return set;
            }
            case T_BYTES:
            case T_PARCEL: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return type == T_BYTES ? b : new ParcelBytes(b);
            }
            default:
                throw new IOException("unknown type " + type);
        }
    }

    /**
     * Every change rewrites the whole file in this stub's own format through a temporary file: an
     * entry count, then a key, a type tag and a value for each entry. Real MMKV appends to a
     * memory-mapped file instead, so files it wrote are not in this format, and load keeps only
     * what parsed before the first failure.
     */
    private void save() {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buf);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                writeValue(out, e.getValue());
            }
            out.flush();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(buf.toByteArray());
            }
            if (!tmp.renameTo(file)) {
                Files.copy(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                tmp.delete();
            }
        } catch (IOException e) {
            // Values stay in memory when the file cannot be written.
        }
    }

    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Boolean) {
            out.writeByte(T_BOOL);
            out.writeBoolean((Boolean) v);
        } else if (v instanceof Integer) {
            out.writeByte(T_INT);
            out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte(T_LONG);
            out.writeLong((Long) v);
        } else if (v instanceof Float) {
            out.writeByte(T_FLOAT);
            out.writeFloat((Float) v);
        } else if (v instanceof Double) {
            out.writeByte(T_DOUBLE);
            out.writeDouble((Double) v);
        } else if (v instanceof String) {
            out.writeByte(T_STRING);
            writeLongString(out, (String) v);
        } else if (v instanceof Set) {
            out.writeByte(T_STRING_SET);
            Set<String> set = castSet(v);
            out.writeInt(set.size());
            for (String s : set) {
                writeLongString(out, s);
            }
        } else if (v instanceof byte[]) {
            out.writeByte(T_BYTES);
            out.writeInt(((byte[]) v).length);
            out.write((byte[]) v);
        } else {
            byte[] b = ((ParcelBytes) v).bytes;
            out.writeByte(T_PARCEL);
            out.writeInt(b.length);
            out.write(b);
        }
    }

    /** Strings may exceed writeUTF's 64 KB limit. */
    private static void writeLongString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readLongString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A marshalled Parcelable. */
    private static final class ParcelBytes {
        final byte[] bytes;

        ParcelBytes(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
