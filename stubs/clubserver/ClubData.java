/*
 * Part of the club server stand-in (see ClubServer): the club's data, seeded from a JSON file and
 * kept in memory while the server runs. Each top-level key of the file is a collection (an array
 * of records) or a single document.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public class ClubData {

    private final JsonObject root;

    /**
     * Seeds from the file, then from every JSON file in the folder "data" beside it (one a module,
     * in name order), whose top-level keys join the file's.
     */
    public ClubData(String dataFile) throws IOException {
        root = JsonParser.parseString(ClubServer.readFile(dataFile)).getAsJsonObject();
        File[] modules = new File(new File(dataFile).getParentFile(), "data").listFiles((d, n) -> n.endsWith(".json"));
        if (modules != null) {
            Arrays.sort(modules);
            for (File module : modules) {
                JsonObject part = JsonParser.parseString(ClubServer.readFile(module.getPath())).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    root.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** The collection of that name, made empty when the file has none. */
    public JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A single document of the file, or null. */
    public JsonElement document(String name) {
        return root.get(name);
    }

    /** The first record of the collection whose field equals the value (compared as text). */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest number in that field of the collection. */
    public int nextId(String collection, String field) {
        int max = 0;
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).isJsonPrimitive()) {
                max = Math.max(max, o.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** A copy of the record without the named fields (what the server never sends back). */
    public static JsonObject without(JsonObject record, String... fields) {
        JsonObject copy = record.deepCopy();
        for (String f : fields) {
            copy.remove(f);
        }
        return copy;
    }
}
