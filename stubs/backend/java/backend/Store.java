/*
 * Backend stand-in (see BackendServer): the in-memory store, loaded at start from backend-data.json
 * (on the test class path, from stubs/backend). Each top-level key of the file is one table (a JSON
 * array of records) or one record (a JSON object); handlers read and change them in place, so a
 * change lasts while the stand-in runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Store {

    static final String DATA_FILE = "backend-data.json";

    private final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The table of that name (an empty one is made when the file has none). */
    public synchronized JsonArray table(String name) {
        JsonElement table = data.get(name);
        if (table == null || !table.isJsonArray()) {
            table = new JsonArray();
            data.add(name, table);
        }
        return table.getAsJsonArray();
    }

    /** The record of that name (an empty one is made when the file has none). */
    public synchronized JsonObject record(String name) {
        JsonElement record = data.get(name);
        if (record == null || !record.isJsonObject()) {
            record = new JsonObject();
            data.add(name, record);
        }
        return record.getAsJsonObject();
    }

    /** The first record of the table whose field has that value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next number of the named counter (kept in the "counters" record). */
    public synchronized long next(String counter) {
        JsonObject counters = record("counters");
        long value = counters.has(counter) ? counters.get(counter).getAsLong() + 1 : 1;
        counters.addProperty(counter, value);
        return value;
    }
}
