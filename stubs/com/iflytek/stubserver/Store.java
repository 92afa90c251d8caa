// Part of the replacement server (stand-in for the app's servers, which can't be had here).
package com.iflytek.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * What the server answers from: the data files it is started with (read only, name.json in the
 * data folder, files under it) and what it keeps of what it is sent: named maps and lists, in
 * memory and, given a state folder, in its state.json, written after each request and read at
 * start.
 */
public final class Store {

    private final File dataDir;
    private final File stateFile;
    private final Map<String, Object> data = new HashMap<>();
    private JSONObject state = new JSONObject();

    Store(File dataDir, File stateDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        this.stateFile = stateDir == null ? null : new File(stateDir, "state.json");
        if (stateFile != null && stateFile.isFile()) {
            state = new JSONObject(read(stateFile));
        }
    }

    /**
     * The array in data file name.json; empty when there is none.
     */
    public synchronized JSONArray data(String name) {
        Object value = load(name);
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }

    /**
     * The object in data file name.json; empty when there is none.
     */
    public synchronized JSONObject dataObject(String name) {
        Object value = load(name);
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
    }

    /**
     * A file under the data folder, or null when the path leaves it or names no file.
     */
    public File file(String path) throws IOException {
        File file = new File(dataDir, path).getCanonicalFile();
        return file.isFile() && file.getPath().startsWith(dataDir.getCanonicalPath() + File.separator) ? file : null;
    }

    /**
     * A kept map, created empty on first use.
     */
    public synchronized JSONObject map(String name) {
        JSONObject map = state.optJSONObject(name);
        if (map == null) {
            map = new JSONObject();
            put(name, map);
        }
        return map;
    }

    /**
     * A kept list, created empty on first use.
     */
    public synchronized JSONArray list(String name) {
        JSONArray list = state.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            put(name, list);
        }
        return list;
    }

    synchronized void save() throws IOException {
        if (stateFile != null) {
            stateFile.getParentFile().mkdirs();
            try {
                Files.write(stateFile.toPath(), state.toString(1).getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    private void put(String name, Object value) {
        try {
            state.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object load(String name) {
        if (!data.containsKey(name)) {
            File file = new File(dataDir, name + ".json");
            Object value = null;
            try {
                String text = file.isFile() ? read(file).trim() : "";
                value = text.startsWith("[") ? new JSONArray(text) : text.isEmpty() ? null : new JSONObject(text);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("bad data file " + file + ": " + e, e);
            }
            data.put(name, value);
        }
        return data.get(name);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
