/*
 * Stores instrument data as files in an "instrument" folder under the app cache directory, and
 * posts JSON arrays to the Graph API path <application id>/instruments. Each file helper first
 * resolves the folder through getInstrumentDir(), so SdkValidator.ensureInitialized() runs before
 * the SDK's application context is read. The helpers quietly do nothing, or return null, when the
 * folder cannot be made or a name is null.
 */
package app.core;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.SdkValidator;
import util.StreamUtil;

public final class InstrumentCache {
    public static File getInstrumentDir() {
        SdkValidator.ensureInitialized();
        File dir = new File(FacebookSdk.getApplicationContext().getCacheDir(), "instrument");
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    /**
     * An empty array sends nothing. The array is sent as one string under the given key, with a
     * null access token. If building the JSON fails, no request is made and the callback is never
     * called.
     */
    public static void sendInstrumentData(String key, JSONArray value, GraphRequest.Callback callback) {
        if (value.length() == 0) {
            return;
        }
        JSONObject jsonInstrument = new JSONObject();
        try {
            jsonInstrument.put(key, value.toString());
            SdkValidator.ensureInitialized();
            GraphRequest.newPostRequest(null, String.format("%s/instruments", FacebookSdk.getApplicationId()), jsonInstrument, callback).executeAsync();
        } catch (JSONException e) {
        }
    }

    public static void deleteFile(String name) {
        File dir;
        if ((dir = getInstrumentDir()) == null || name == null) {
            return;
        }
        new File(dir, name).delete();
    }

    public static JSONObject readJson(String name) {
        File dir;
        if ((dir = getInstrumentDir()) != null && name != null) {
            File file = new File(dir, name);
            try {
                // A file that cannot be read or parsed is deleted before null is returned, so the
                // same bad file is not hit again on later reads.
                String content = StreamUtil.readString(new FileInputStream(file));
                return new JSONObject(content);
            } catch (Exception e) {
                deleteFile(name);
                return null;
            }
        }
        return null;
    }

    public static void writeFile(String name, String data) {
        File dir;
        if ((dir = getInstrumentDir()) == null || name == null || data == null) {
            return;
        }
        File file = new File(dir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data.getBytes());
            fos.close();
        } catch (Exception e) {
        }
    }
}
