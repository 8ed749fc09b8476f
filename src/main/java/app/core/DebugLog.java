/*
 * Formats values and writes them as tagged log lines when a system-property switch is on. log()
 * turns its arguments into one string, prefixes the caller's method, class and line found by
 * walking the stack, and hands the text to LogWriter in 3000-character pieces. A single argument
 * is formatted as JSON, as XML or through stringify(), chosen by bits of the priority. stringify()
 * handles nulls, arrays, throwables, Bundles and Intents, the last two through IntentStrings,
 * which calls back into stringify() for Bundle values.
 */
package app.core;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class DebugLog {
    /**
     * These four are filled from decoded text in the static block below. nullText stands in for
     * null values and emptyText for a message that comes out empty, while linePrefix and
     * lineSeparator frame each line of a multi-argument message.
     */
    public static final String emptyText;
    public static final String linePrefix;
    public static final String lineSeparator;
    public static final String nullText;

    /**
     * Produces the text for one logged value. Object[] goes through deepToString, so nested arrays
     * are expanded: new Object[]{new int[]{1,2}} prints as [[1, 2]]. Each primitive array type
     * needs its own Arrays.toString overload, hence the chain of checks.
     */
    public static String stringify(Object value) {
        if (value == null) {
            return nullText;
        }
        Class<?> cls = value.getClass();
        if (cls.isArray()) {
            if (value instanceof Object[]) {
                return Arrays.deepToString((Object[]) value);
            }
            if (value instanceof boolean[]) {
                return Arrays.toString((boolean[]) value);
            }
            if (value instanceof byte[]) {
                return Arrays.toString((byte[]) value);
            }
            if (value instanceof char[]) {
                return Arrays.toString((char[]) value);
            }
            if (value instanceof double[]) {
                return Arrays.toString((double[]) value);
            }
            if (value instanceof float[]) {
                return Arrays.toString((float[]) value);
            }
            if (value instanceof int[]) {
                return Arrays.toString((int[]) value);
            }
            if (value instanceof long[]) {
                return Arrays.toString((long[]) value);
            }
            if (value instanceof short[]) {
                return Arrays.toString((short[]) value);
            }
            throw new IllegalArgumentException(StringDecoder.decode("") + cls);
        }
        if (value instanceof Throwable) {
            Throwable throwable = (Throwable) value;
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // The trace already holds every cause.
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            return stringWriter.toString();
        }
        // Bundles and Intents are caught before the plain toString() fallback, so that
        // IntentStrings spells out their contents.
        if (value instanceof Bundle) {
            return IntentStrings.bundleToString((Bundle) value);
        }
        return value instanceof Intent ? IntentStrings.intentToString((Intent) value) : value.toString();
    }

    /**
     * Holds the on/off switch that log() checks first. Its static block runs once, on first use,
     * so a changed property only takes effect in a new process. A lookup failure or a value of 0
     * turns logging off.
     */
    public static final class LogConfig {
        public static final String emptyString = StringDecoder.decode("");
        public static final boolean enabled;

        static {
            boolean value;
            try {
                value = SystemProps.getPropertyInt(StringDecoder.decode("")) != 0;
            } catch (Exception e) {
                value = false;
            }
            enabled = value;
        }
    }

    static {
        emptyText = StringDecoder.decode("");
        nullText = StringDecoder.decode("");
        linePrefix = StringDecoder.decode("");
        lineSeparator = System.getProperty(StringDecoder.decode(""));
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    public DebugLog() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    /**
     * Priority 3 has no category bits, so the message goes through stringify() and is written at
     * level 3. warn() below does the same at level 5.
     */
    public static void debug(String tag, Object... messageOut) {
        log(3, tag, messageOut);
    }

    public static void warn(String tag, Object... messageOut) {
        log(5, tag, messageOut);
    }

    /**
     * Does nothing unless LogConfig.enabled is set. The low four bits of priority give the level
     * passed to LogWriter, and bits 4 to 7 choose how a single argument is formatted. For 0x23
     * (35) the level is 3 and category 32 asks for JSON re-indenting. 0x34 (52) gives level 4 with
     * XML formatting. Any other category, including 0 as with Log.INFO, falls back to stringify().
     */
    public static void log(int priority, String tag, Object... messageOut) {
        String string;
        if (LogConfig.enabled) {
            int level = priority & 15;
            int category = priority & 240;
            int offset = 0;
            // Only exactly one argument gets the category formatting. Zero or several arguments
            // take the numbered-line path below, and zero arguments leave an empty string that
            // later becomes emptyText.
            if (messageOut.length == 1) {
                Object value = messageOut[0];
                if (value == null) {
                    string = nullText;
                } else if (category == 32) {
                    string = value.toString();
                    // The text is parsed as an object or an array depending on which decoded
                    // prefix it starts with, then re-serialized with an indent of 4. Text that
                    // matches neither prefix, or fails to parse, is logged as it was.
                    try {
                        if (string.startsWith(StringDecoder.decode(""))) {
                            string = new JSONObject(string).toString(4);
                        } else if (string.startsWith(StringDecoder.decode(""))) {
                            string = new JSONArray(string).toString(4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (category == 48) {
                    string = value.toString();
                    try {
                        // The text is run through an identity Transformer with two output
                        // properties set. The first match of a decoded pattern is then replaced by
                        // decoded text plus a line separator. Any failure keeps the raw text.
                        Transformer newTransformer = TransformerFactory.newInstance().newTransformer();
                        newTransformer.setOutputProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                        newTransformer.setOutputProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                        StreamSource streamSource = new StreamSource(new StringReader(string));
                        StreamResult streamResult = new StreamResult(new StringWriter());
                        newTransformer.transform(streamSource, streamResult);
                        String writer = streamResult.getWriter().toString();
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        sb.append(lineSeparator);
                        string = writer.replaceFirst(StringDecoder.decode(""), sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    string = stringify(value);
                }
            } else {
                StringBuilder builder = new StringBuilder();
                int length = messageOut.length;
                int index = 0;
                // Each argument gets its own line tagged with its zero-based position, so two
                // arguments give lines numbered 0 and 1. offset advances together with index, so
                // it always equals it.
                while (index < length) {
                    Object item = messageOut[index];
                    builder.append(linePrefix);
                    builder.append(StringDecoder.decode(""));
                    builder.append(offset);
                    builder.append(StringDecoder.decode(""));
                    builder.append(StringDecoder.decode(""));
                    builder.append(stringify(item));
                    builder.append(lineSeparator);
                    index++;
                    offset++;
                }
                string = builder.toString();
            }
            if (string.length() == 0) {
                string = emptyText;
            }
            // The first loop passes over frames above DebugLog, such as Thread.getStackTrace
            // itself, and stops at the first DebugLog frame. When debug() or warn() is used, a
            // second DebugLog frame follows, and the next loop skips that too. The reported caller
            // is therefore the code that called them. Nested classes such as IntentStrings carry a
            // different class name and are not skipped.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int traceLength = stackTrace.length;
            int position = 0;
            while (true) {
                if (position >= traceLength) {
                    position = -1;
                    break;
                } else {
                    if (DebugLog.class.getCanonicalName().equals(stackTrace[position].getClassName())) {
                        break;
                    }
                    position++;
                }
            }
            // Skip this class's own frames to reach the caller
            while (DebugLog.class.getCanonicalName().equals(stackTrace[position].getClassName())) {
                position++;
            }
            StackTraceElement caller = stackTrace[position];
            if (caller != null) {
                String className = caller.getClassName();
                // If the class name lacks the decoded separator, lastIndexOf gives -1 and the
                // whole name is kept.
                String simpleName = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);
                // The caller's method, short class name and line number are formatted and put in
                // front of the message.
                string = String.format(StringDecoder.decode(""), caller.getMethodName(), simpleName,
                        Integer.valueOf(caller.getLineNumber())) + string;
            }
            String fullTag = StringDecoder.decode("") + tag + StringDecoder.decode("");
            int totalLength = string.length();
            int chunkSize = 3000;
            // For example, 7000 characters give chunkCount 2. The loop writes pieces [0,3000) and
            // [3000,6000), and the final write handles the remaining 1000. A 6000-character
            // message ends with start equal to totalLength and returns, so no empty piece is
            // written. Under 3000 characters the loop is skipped entirely.
            int chunkCount = totalLength / 3000;
            int start = 0;
            // Long messages are written in chunks of 3000 characters
            if (chunkCount > 0) {
                while (chunkCount > 0) {
                    LogWriter.write(level, fullTag, string.substring(start, start + chunkSize));
                    start += 3000;
                    chunkCount--;
                    chunkSize = 3000;
                }
                if (start == totalLength) {
                    return;
                } else {
                    string = string.substring(start, totalLength);
                }
            }
            LogWriter.write(level, fullTag, string);
        }
    }

    /**
     * Builds single-line summaries of Intents and Bundles for stringify(), recursing into nested
     * Intents and Bundles.
     */
    public static final class IntentStrings {

        /**
         * Each part present on the intent is appended in a fixed order: action, categories, data,
         * type, flags, package, component, source bounds, clip data, extras and selector. The
         * first flag makes sure a single space goes only between parts. Categories are joined by
         * bare commas, and flags print in hex, so 0x10000000 shows as 10000000.
         */
        public static String intentToString(Intent intent) {
            StringBuilder sb = new StringBuilder(128);
            sb.append(StringDecoder.decode(""));
            boolean first = true;
            String action = intent.getAction();
            if (action != null) {
                sb.append(StringDecoder.decode(""));
                sb.append(action);
                first = false;
            }
            Set<String> categories = intent.getCategories();
            if (categories != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                boolean firstCategory = true;
                for (String category : categories) {
                    if (!firstCategory) {
                        sb.append(',');
                    }
                    sb.append(category);
                    firstCategory = false;
                }
                sb.append(StringDecoder.decode(""));
                first = false;
            }
            Uri data = intent.getData();
            if (data != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                sb.append(data);
                first = false;
            }
            String type = intent.getType();
            if (type != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                sb.append(type);
                first = false;
            }
            int flags = intent.getFlags();
            if (flags != 0) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                sb.append(Integer.toHexString(flags));
                first = false;
            }
            String strPkg = intent.getPackage();
            if (strPkg != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                sb.append(strPkg);
                first = false;
            }
            ComponentName component = intent.getComponent();
            if (component != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                sb.append(component.flattenToShortString());
                first = false;
            }
            Rect sourceBounds = intent.getSourceBounds();
            if (sourceBounds != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                sb.append(sourceBounds.toShortString());
                first = false;
            }
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                if (!first) {
                    sb.append(' ');
                }
                // Only the first clip item is shown. It prefers the HTML text, then plain text,
                // then the URI, then a nested intent, and uses decoded fallback text when none is
                // set.
                ClipData.Item itemAt = clipData.getItemAt(0);
                if (itemAt == null) {
                    sb.append(StringDecoder.decode(""));
                } else {
                    sb.append(StringDecoder.decode(""));
                    String htmlText = itemAt.getHtmlText();
                    if (htmlText != null) {
                        sb.append(StringDecoder.decode(""));
                        sb.append(htmlText);
                    } else {
                        CharSequence text = itemAt.getText();
                        if (text != null) {
                            sb.append(StringDecoder.decode(""));
                            sb.append(text);
                        } else {
                            Uri uri = itemAt.getUri();
                            if (uri != null) {
                                sb.append(StringDecoder.decode(""));
                                sb.append(uri);
                            } else {
                                Intent itemIntent = itemAt.getIntent();
                                sb.append(itemIntent != null ? StringDecoder.decode("") + intentToString(itemIntent) : StringDecoder.decode(""));
                            }
                        }
                    }
                    sb.append(StringDecoder.decode(""));
                }
                first = false;
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                sb.append(bundleToString(extras));
                sb.append('}');
                first = false;
            }
            Intent selector = intent.getSelector();
            if (selector != null) {
                if (!first) {
                    sb.append(' ');
                }
                sb.append(StringDecoder.decode(""));
                // A selector that is the intent itself is replaced by decoded text instead of
                // recursing, which would otherwise never end.
                sb.append(selector == intent ? StringDecoder.decode("") : intentToString(selector));
                sb.append(StringDecoder.decode(""));
            }
            sb.append(StringDecoder.decode(""));
            return sb.toString();
        }

        /**
         * An empty bundle returns decoded text at once. Otherwise the loop works as a do-while:
         * decoded opening text precedes the first entry, ", " precedes later ones, and closing
         * text follows the last key. Keys a=1 and b=2 therefore yield opening text, then "a=1,
         * b=2", then closing text.
         */
        public static String bundleToString(Bundle bundle) {
            Set<String> keySet = bundle.keySet();
            if (!keySet.iterator().hasNext()) {
                return StringDecoder.decode("");
            }
            StringBuilder sb = new StringBuilder(128);
            String separator = StringDecoder.decode("");
            Iterator<String> iterator = keySet.iterator();
            while (true) {
                sb.append(separator);
                String key = iterator.next();
                Object value = bundle.get(key);
                sb.append(key);
                sb.append('=');
                // A bundle stored inside itself is replaced by decoded text to stop endless
                // recursion. Other nested bundles recurse, and every other value goes through
                // stringify().
                sb.append(value instanceof Bundle ? value == bundle ? StringDecoder.decode("") : bundleToString((Bundle) value) : DebugLog.stringify(value));
                if (!iterator.hasNext()) {
                    sb.append(StringDecoder.decode(""));
                    return sb.toString();
                }
                separator = ", ";
            }
        }
    }
}
