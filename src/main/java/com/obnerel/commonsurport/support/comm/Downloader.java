/*
 * Fetches a URL over HttpURLConnection on a new thread for each call and writes the body into the
 * download folder. startDownload2 names the target file, download streams the bytes and reports
 * progress, and post sends every listener callback to the main looper. Listeners may therefore
 * touch views directly. On success the listener gets the file's absolute path; on failure the
 * partial file is deleted and the listener gets the exception's text.
 */
package com.obnerel.commonsurport.support.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.MD5;
import com.obnerel.commonsurport.util.MyFilesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a local file on a worker thread; the listener hears of progress, success
 * and failure on the main thread.
 */
public class Downloader {
    private static final String TAG = "Downloader";

    private final Context context;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Downloader(Context context) {
        // The application context is kept, so a running download holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Saves url under the download folder as a file named from the URL's MD5 plus suffix.
     */
    public void startDownload2(final String url, final String suffix, final DownLister lister) {
        new Thread() {
            @Override
            public void run() {
                // The same URL and suffix always map to the same file, so downloading again
                // overwrites the earlier copy.
                File target = new File(MyFilesManager.getTwoLelDir("download", context) + MD5.getMd5Str(url) + suffix);
                try {
                    download(url, target, lister);
                    post(() -> lister.onSuccess(url, target.getAbsolutePath()));
                } catch (Exception e) {
                    MLog.e(TAG, "download " + url, e);
                    // Removes whatever part of the file was written before the failure.
                    target.delete();
                    post(() -> lister.onFailed(url, String.valueOf(e)));
                }
            }
        }.start();
    }

    private void download(final String url, File target, final DownLister lister) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            // Any status other than 200 fails the download before the target file is opened.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            // The length is -1 when the server sends none.
            final long total = connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: 4096 of 16384 bytes gives rate 0.25 and progress "25%". With an
                    // unknown length the rate stays 0 and progress is the byte count, such as
                    // "4096".
                    final float rate = total > 0 ? (float) done / total : 0;
                    final String progress = total > 0 ? Math.round(rate * 100) + "%" : String.valueOf(done);
                    // One callback is posted for each read, so a large file queues many
                    // main-thread messages.
                    post(() -> lister.onProgress(url, progress, rate));
                }
            } finally {
                // Runs whether the copy finishes or throws.
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface DownLister {
        void onSuccess(String url, String localPath);

        void onFailed(String url, String cause);

        void onProgress(String url, String progress, float rate);
    }
}
