/*
 * Keeps a flat key-value map as one JSON object in preference.txt under the app's files directory,
 * and init sets that directory. get and put are synchronized, and each one reloads the whole file
 * into values before reading or changing it, so the map follows the file. put then rewrites the
 * whole file. I/O and JSON errors are printed and swallowed, so a missing or malformed file simply
 * yields an empty map.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission3;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FilePreferenceStore {
    public Map values = new HashMap();
    public String directoryPath = "";

    public void init(Context context) {
        this.directoryPath = context.getFilesDir().getAbsolutePath();
        // Only creates an empty file when none exists. An existing file is left untouched, so
        // earlier saved values survive a new init.
        File file = new File(this.directoryPath, "preference.txt");

        try {
            if (file.exists()) {
                return;
            }

            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes every current entry as a single JSON object. FileWriter opens without append, so the
     * file's previous content is replaced, not extended.
     */
    public final void save() {
        try {
            JSONObject json = new JSONObject();
            Iterator iterator = this.values.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                json.put(key, this.values.get(key));
            }

            try (FileWriter fileWriter = new FileWriter(new File(this.directoryPath, "preference.txt"));
                 BufferedWriter writer = new BufferedWriter(fileWriter)) {
                writer.write(json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins lines with their line breaks dropped, which keeps the single-line JSON written by save
     * intact. Returns an empty string for a missing file, and whatever was read so far if reading
     * fails.
     */
    public final String readFile() {
        File file = new File(this.directoryPath, "preference.txt");
        if (!file.exists()) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer();

            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));

                String line;
                try {
                    while((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Whatever was read before the failure is still returned.
                    try {
                        reader.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                    return buffer.toString();
                } catch (Throwable t) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception closeError) {
                            closeError.printStackTrace();
                        }
                    }

                    throw t;
                }

                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return buffer.toString();
            }
        }
    }

    /**
     * Reloads and reparses the whole file on every call, so the value reflects the file's current
     * content.
     */
    public synchronized Object get(String key) {
        this.load();
        return this.values.get(key);
    }

    /**
     * Loading first keeps entries that are in the file but not in memory. The whole map is then
     * saved back.
     */
    public synchronized void put(String key, Object value) {
        this.load();
        this.values.put(key, value);
        this.save();
    }

    public final void load() {
        // Clearing first means keys that are gone from the file disappear from the map as well.
        this.values.clear();
        String content = this.readFile();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                Iterator keys = json.keys();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    Object value = json.get(key);
                    this.values.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
