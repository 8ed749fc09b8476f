package app.core;

import com.facebook.a0_2;
import com.facebook.n;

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
        File dir = new File(n.i.getCacheDir(), "instrument");
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    public static void sendInstrumentData(String key, JSONArray value, a0_2.b_2 callback) {
        if (value.length() == 0) {
            return;
        }
        JSONObject jsonInstrument = new JSONObject();
        try {
            jsonInstrument.put(key, value.toString());
            Object[] objArr = new Object[1];
            SdkValidator.ensureInitialized();
            objArr[0] = n.c;
            a0_2.n(null, String.format("%s/instruments", objArr), jsonInstrument, callback).e();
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
                String content = StreamUtil.readString(new FileInputStream(file));
                JSONObject json = new JSONObject(content);
                return json;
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
