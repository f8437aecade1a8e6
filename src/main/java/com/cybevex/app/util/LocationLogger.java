/*
 * Appends location records to a text file on external storage. getInstance creates the singleton
 * once and, if storage is mounted, builds the path and creates the file and its folders.
 * saveLocation then starts a WriteTask, which appends one numbered line on a background thread and
 * notifies the listener on the main thread afterwards.
 */
package com.cybevex.app.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.PrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocationLogger {
    /**
     * This field is static and set only by the constructor, which runs once, so it keeps the
     * context from the first getInstance call.
     */
    private static Context appContext;
    private OnFinishListener listener;

    private static String filePath;

    private static File addressFile;

    private int savedCount = 0;

    private LocationLogger(Context context) {
        appContext = context;
    }

    private static LocationLogger instance;

    public static LocationLogger getInstance(Context context) {
        if (instance == null) {
            instance = new LocationLogger(context);
            // The mount state is checked only when the instance is created. If storage is
            // unmounted then, addressFile stays null and every later save is dropped.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cybevex_p" + File.separator + "file" + File.separator + "address.txt";
                addressFile = new File(filePath);
                if (!addressFile.exists()) {
                    try {
                        File parentDir = addressFile.getParentFile();
                        if (parentDir != null && !parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        addressFile.createNewFile();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }
        return instance;
    }

    public void saveLocation( double lat, double lon, String address, String desc) {
        // no file when external storage was not mounted
        if (addressFile == null || !addressFile.exists()) {
            return;
        }
        // The values go in as params[0..3] in the order lat, lon, address, desc, and the line
        // format in doInBackground relies on that order.
        new WriteTask().execute(lat,lon,address,desc);
    }

    // The name InspectionAct saves a corrected address by.
    public void saveAddress(double lat, double lon, String address, String desc) {
        saveLocation(lat, lon, address, desc);
    }

    public void setListener(OnFinishListener onSaveInFileListener) {
        this.listener = onSaveInFileListener;
    }

    class WriteTask extends AsyncTask<Object, Object, Void> {
        @Override
        protected Void doInBackground(Object[] params) {
            StringBuffer sb = new StringBuffer();
            // The "count" preference holds the running line number, so numbering continues across
            // restarts.
            savedCount = PrefsUtil.getInt(appContext,"count",0);
            // Each line holds count, timestamp, lat, lon, address and desc, separated by four
            // spaces and ended with CRLF.
            sb.append(savedCount+"    " + DateUtil.nowWithMillis()  + "    " + params[0] + "    " + params[1] + "    " + params[2] + "    " + params[3]).append("\r\n");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePath, true);
                fos.write(sb.toString().getBytes());
                fos.flush();
                // The counter advances only after the write and flush succeed, so a failed write
                // reuses the same number next time.
                PrefsUtil.putInt(appContext,"count",++savedCount);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, and it fires even when the write failed, because exceptions
            // are caught above.
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface OnFinishListener{
        void onFinish();
    }


}
