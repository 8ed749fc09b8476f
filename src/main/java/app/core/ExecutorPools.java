/*
 * Lazily creates and hands out two shared thread pools, one with a single thread and one with
 * five. Each pool is logged through DebugLog with the process and thread ids when it is first
 * built. Both getters are static synchronized on the class, so concurrent first calls still create
 * only one pool of each kind.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public final class ExecutorPools {
    public static final String tag;
    public static volatile ThreadPoolExecutor multiThreadPool;
    public static volatile ThreadPoolExecutor singleThreadPool;

    static {
        tag = StringDecoder.decode("");
        multiThreadPool = null;
        singleThreadPool = null;
        new Handler(Looper.getMainLooper());
    }

    public static synchronized ExecutorService getSingleThreadExecutor() {
        if (singleThreadPool == null) {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            DebugLog.log(Log.INFO, tag, StringDecoder.decode("") + pid + StringDecoder.decode("") + tid + StringDecoder.decode(""));
            // Core and maximum size are equal and the LinkedBlockingQueue has no bound, so extra
            // tasks wait in the queue instead of adding threads or being rejected. With one
            // thread, tasks run one at a time in submission order.
            singleThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        }
        return singleThreadPool;
    }

    public static synchronized ExecutorService getMultiThreadExecutor() {
        if (multiThreadPool == null) {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            DebugLog.log(Log.INFO, tag, StringDecoder.decode("") + pid + StringDecoder.decode("") + tid + StringDecoder.decode(""));
            multiThreadPool = new ThreadPoolExecutor(5, 5, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        }
        return multiThreadPool;
    }
}
