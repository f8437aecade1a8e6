/*
 * Checks a portal for a newer APK, downloads it with a progress notification and starts its
 * installation. checkUpdate fetches a file entry, validates its underscore-separated title, turns
 * it into an AppVersion, stores the target file name and folder in fields, and compares its
 * version code with the installed one. A newer version either prompts to install an already
 * downloaded file or shows an UpdateDialog. download posts the notification, saves the file to
 * apkDir/apkFileName and sends each progress callback into the notification. onDownloadComplete
 * points the notification's tap action at the installer, launches it, and also runs pm install on
 * a background thread.
 */
package com.cybevex.app.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.AppVersion;
import com.cybevex.net.model.FileEntry;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.widget.UpdateDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AppUpdater {

    /**
     * Last version parsed by checkUpdate; null until a valid entry arrives.
     */
    AppVersion version = null;

    private Activity activity;
    private String activityClassName;
    private String apkDir;
    private String apkFileName;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews notificationView;
    /**
     * One fixed id, so every notify call replaces the single download notification instead of
     * adding another.
     */
    private final int notificationId = 1151162563;
    /**
     * Id of the portal file entry whose title describes the latest APK; it forms the end of
     * checkUpdate's request path.
     */
    private static String fileEntryId = "24404";

    /**
     * Reads the portal base URL from a JVM system property and uses the default when the property
     * is unset; shared by checkUpdate and buildDownloadUrl.
     */
    private static String portalUrl() {
        return System.getProperty("cybevex.portalUrl", "http://portal.example:10000");
    }

    /**
     * Also configures the FileDownloader engine with the application instance and a
     * URLConnection-based connection creator, on every construction and before any download
     * starts.
     */
    public AppUpdater(Activity activity, String activityClassName) {
        this.activity = activity;
        this.activityClassName = activityClassName;

        //set up the download engine with its connection creator.
        FileDownloader.setupOnApplicationOnCreate(App.getInstance()).connectionCreator(new FileDownloadUrlConnection.Creator());
    }

    /**
     * Offers to install an APK left by an earlier download. A stored flag of 1, set by the neutral
     * button, suppresses this dialog on later checks; install and cancel reset it to 0 so the
     * prompt appears again next time.
     */
    private void showInstallDialog(final File apkFile) {
        //是否提示安装
        if (PrefsUtil.getInt(activity, "share_install_apk_notification", 0) == 1) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("检测您已经下载过最新版本文件，是否安装？");
        builder.setPositiveButton("安装", (DialogInterface dialogInterface, int i) -> {
            Intent apkIntent = createInstallIntent(apkFile);
            activity.startActivity(apkIntent);
            PrefsUtil.putInt(activity, "share_install_apk_notification", 0 );
            dialogInterface.dismiss();
        });
        builder.setNegativeButton("取消", (DialogInterface dialogInterface, int i) -> {
            PrefsUtil.putInt(activity, "share_install_apk_notification", 0 );
            dialogInterface.dismiss();
        });
        builder.setNeutralButton("不再提示!", (DialogInterface dialogInterface, int i) -> {
            PrefsUtil.putInt(activity, "share_install_apk_notification", 1 );
            dialogInterface.dismiss();
        });

        // Not cancelable, so the dialog closes only through one of the three buttons and the flag
        // is always written.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only cancels once showDownloadNotification has created the notification and manager;
     * otherwise it does nothing.
     */
    private void cancelNotification() {
        if (notification != null && notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Accepts an entry only when its title splits on underscores into at least four parts, because
     * toAppVersion reads indexes 0 to 3; e.g. App_1.2_12_t gives four parts. A rejected title is
     * logged with the entry as JSON.
     */
    private boolean isValidEntry(FileEntry entry) {
        if (entry == null) return false;

        if (TextUtils.isEmpty(entry.getTitle())) {
            LogUtil.error("FileEntry = " + JsonUtil.toJson(entry));
            return false;
        }

        String[] entryInfo = entry.getTitle().split("_");
        if (entryInfo == null || entryInfo.length < 4) {
            LogUtil.error("FileEntry = " + JsonUtil.toJson(entry));
            return false;
        }

        return true;
    }

    /**
     * Builds the custom progress view and posts the ongoing notification. It stores
     * notificationManager and notification in fields that the download listener,
     * cancelNotification and onDownloadComplete read later, so it must run before the download
     * starts.
     */
    private void showDownloadNotification() {
        notificationView = new RemoteViews(activity.getPackageName(), R.layout.download_boardcast);
        notificationView.setProgressBar(R.id.progressBar, 100, 0, false);
        notificationView.setTextViewText(R.id.text, "正在下载...");

        notificationManager = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);
        // From Android O a channel is required; it is created without sound or vibration so
        // frequent progress updates do not alert the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "25033", "易养护", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        PendingIntent pIntent = null;
        // Tapping the notification reopens the activity named by activityClassName; if that class
        // cannot be loaded, pIntent stays null and the notification has no tap action.
        try {
            pIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity.getApplicationContext(), Class.forName(activityClassName)), 0);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The channel overload is used on O and later, the plain one on older versions.
        NotificationCompat.Builder notificationBuilder =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        ? buildNotification(R.mipmap.ic_launcher, "25033", pIntent) :
                        buildNotification(R.mipmap.ic_launcher, pIntent);

        notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * general conversion method.
     *
     * @param size : byte
     * @return float :M
     */
    public float bytesToMb(long size) {
        // Divides by 100 MiB and multiplies by 10000, giving MiB times 100, rounds up, then
        // divides by 100: MiB rounded up to two decimals; e.g. 1,500,000 bytes gives 143.05, ceil
        // 144, so 1.44.
        float mb = (float) Math.ceil(size / (1024F * 1024F * 100F) * 10000F)
                / 100F;
        return mb;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public int getVersionCode() {
        PackageManager manager = activity.getPackageManager();

        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            LogUtil.debug("versionCode=" + info.versionCode);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.errorWithException(e.getMessage(), e);
        }
        // Fallback when the package lookup fails; checkUpdate then treats any server version code
        // above 1 as newer.
        return 1;
    }

    /**
     * Builds a VIEW intent for the APK with the package-archive MIME type; used by the install
     * dialog and by onDownloadComplete.
     */
    protected Intent createInstallIntent(final File apkFile) {
        Intent apkIntent = new Intent();
        apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        apkIntent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0以下不需要设置Intent.FLAG_GRANT_READ_URI_PERMISSION
            apkIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, (activity.getApplicationContext().getPackageName()) + ".provider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        apkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        return apkIntent;
    }

    /**
     * Pre-O builder. It uses notificationView as the custom content, so showDownloadNotification
     * must assign it first; ongoing keeps the notification from being swiped away during the
     * download.
     */
    public NotificationCompat.Builder buildNotification(int icon, PendingIntent pIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity.getApplicationContext())
                .setContent(notificationView)
                .setTicker("正在下载")
                .setOngoing(true)
                .setSmallIcon(icon)
                .setContentTitle("下载中")
                .setContentText("正在下载请稍等")
                .setContentIntent(pIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        return notificationBuilder;
    }

    /**
     * Same notification as the overload above, but bound to the given channel id as Android O and
     * later require.
     */
    public NotificationCompat.Builder buildNotification(int icon, String channelId, PendingIntent pIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity.getApplicationContext(), channelId)
                .setContent(notificationView)
                .setTicker("正在下载")
                .setOngoing(true)
                .setSmallIcon(icon)
                .setContentTitle("下载中")
                .setContentText("正在下载请稍等")
                .setContentIntent(pIntent)
                .setChannelId(channelId)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        return notificationBuilder;
    }

    /**
     * Maps the title parts to name, version name, version code and forced-update flag; e.g.
     * App_1.2_12_t gives App, 1.2, 12 and true. The third part must be an integer or parseInt
     * throws. The file name is the title, with .apk appended unless it already ends in apk.
     */
    public AppVersion toAppVersion(final FileEntry fileEntry) {
        AppVersion newVersion = new AppVersion();
        newVersion.setDownloadUrl(buildDownloadUrl(fileEntry));

        String[] versionInfo = fileEntry.getTitle().split("_");

        newVersion.setAppName(versionInfo[0]);
        newVersion.setVersionName(versionInfo[1]);
        newVersion.setVersionCode(Integer.parseInt(versionInfo[2]));
        newVersion.setIsFocusUpdating("t".equalsIgnoreCase(versionInfo[3]));
        newVersion.setVersionDescribe(fileEntry.getDescription());
        newVersion.setFileName(fileEntry.getTitle().endsWith("apk") ? fileEntry.getTitle() : fileEntry.getTitle() + ".apk");
        return newVersion;
    }

    /**
     * Needs apkDir and apkFileName, which checkUpdate sets. Without mounted external storage it
     * shows a toast and starts nothing.
     */
    public void download(String url) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(activity, "没有SD卡");
            return;
        }

        // The notification must exist before the listener callbacks below update it.
        showDownloadNotification();

        String apkAbsolutePath = this.apkDir + File.separator + this.apkFileName;
        //apk文件下载
        FileDownloader.getImpl().create(url)
                .setPath(apkAbsolutePath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    // Shared by every progress-type callback. It computes a 0 to 100 percent,
                    // rewrites the notification's bar, percent text and size text, and reposts it
                    // under the same id. The long multiply keeps soFarBytes * 100 from overflowing
                    // int above about 21 million bytes; e.g. 512 of 2048 bytes gives 25, and a
                    // total of 0 or less gives 0.
                    private void updateProgress(int id, int soFarBytes, int totalBytes) {
                        int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                        final String progressText = String.format(Locale.getDefault(),
                                activity.getResources().getString(R.string.download_progress), progress, id);

                        notification.contentView.setProgressBar(R.id.progressBar, 100, progress, false);
                        notification.contentView.setTextViewText(R.id.progress, progressText);
                        notification.contentView.setTextViewText(R.id.filesize, bytesToMb(soFarBytes) + "M" + "/" + bytesToMb(totalBytes) + "M");
                        notificationManager.notify(notificationId, notification);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);

                        // Shows the final sizes before onDownloadComplete switches the
                        // notification to its install state.
                        updateProgress(task.getId(), task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                        onDownloadComplete();
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        updateProgress(task.getId(), soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        updateProgress(task.getId(), soFarBytes, totalBytes);
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);

                        updateProgress(task.getId(), soFarBytes, totalBytes);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        updateProgress(task.getId(), soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);

                        // On failure the notification is removed and no retry is made.
                        cancelNotification();
                    }
                })
                .start();
    }

    public String buildDownloadUrl(FileEntry fileEntry) {
        return portalUrl() + "/documents/" + fileEntry.getGroupId() + "/" +
                fileEntry.getFolderId() + "/" + fileEntry.getTitle() + "/" + fileEntry.getUuid() + "?download=true";
    }

    /**
     * shell 模式执行
     *
     * @param apkAbsolutePath the absolute path of apk
     * @return shell out
     */
    public String runPmInstall(String apkAbsolutePath) {
        // -r asks pm to replace an existing installation of the same package.
        String[] args = new String[]{"pm", "install", "-r", apkAbsolutePath};
        String result = "";
        ProcessBuilder processBuilder = new ProcessBuilder(args);
        Process process = null;
        InputStream errIs = null;
        InputStream inIs = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            process = processBuilder.start();
            // Collects all of stderr, then a newline, then stdout into one string; each read loop
            // blocks until the process closes that stream.
            errIs = process.getErrorStream();
            int read = 0;
            while ((read = errIs.read()) != -1) {
                baos.write(read);
            }
            baos.write("\n".getBytes());
            inIs = process.getInputStream();

            while ((read = inIs.read()) != -1) {
                baos.write(read);
            }

            byte[] data = baos.toByteArray();

            result = new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed and the process destroyed whether or not reading succeeded.
            try {
                if (errIs != null) {
                    errIs.close();
                }
                if (inIs != null) {
                    inIs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * Does nothing if the APK is absent. Otherwise the notification's tap action becomes the
     * installer intent, its text changes, and the installer starts at once.
     */
    public void onDownloadComplete() {
        File apkFile = new File(apkDir, apkFileName);
        LogUtil.debug("apkPath = " + apkFile.getAbsolutePath());

        if (apkFile.exists()) {

            Intent apkIntent = createInstallIntent(apkFile);
            PendingIntent pIntent = PendingIntent.getActivity(activity, 0, apkIntent, 0);

            notification.contentIntent = pIntent;
            notification.contentView.setTextViewText(R.id.text, "下载成功点击安装");
            notificationManager.notify(notificationId, notification);

            activity.startActivity(apkIntent);

            String apkAbsolutePath = apkFile.getAbsolutePath();
            // pm install blocks until the process ends, so it runs off the calling thread; its
            // output is only printed.
            new Thread(() -> {
                String result = runPmInstall(apkAbsolutePath);

                System.out.println("apkAbsolutePath" + ".result = " + result);
            }).start();
        }
    }

    /**
     * loadingProgress marks a user-visible check. It shows a progress dialog and toasts for the
     * up-to-date and error cases; a silent check shows neither.
     */
    public void checkUpdate(boolean loadingProgress) {
        String url = "/api/jsonws/dlapp/get-file-entry/file-entry-id/" + fileEntryId;

        HttpClient.api(activity, portalUrl(), "YOUR_API_USER", "YOUR_API_PASSWORD")
                .request(url, new ResponseSubscriber<>(activity, new ResultCallback<FileEntry>() {
                    @Override
                    public void onSuccess(FileEntry entry) {
                        if (!isValidEntry(entry)) return;

                        if (entry != null) {
                            // These fields set the download target that download and
                            // onDownloadComplete use later.
                            version = toAppVersion(entry);
                            apkFileName = version.getFileName();
                            apkDir = FileUtil.getOrCreateFolder(FileUtil.fileDir);

                            File apkFile = new File(apkDir, apkFileName);

                            // Only a strictly higher server version code counts as an update.
                            if (version.getVersionCode() > getVersionCode()) {
                                // A file with this name already in the folder is taken as the
                                // downloaded update, so the user is offered installation instead
                                // of a new download.
                                if (apkFile.exists()) {
                                    showInstallDialog(apkFile);
                                } else {
                                    UpdateDialog dialog = UpdateDialog.newInstance(AppUpdater.this, version);
                                    dialog.show(activity.getFragmentManager(), "");
                                }
                            } else {
                                if (loadingProgress) {
                                    ToastUtil.showToast(activity, "当前已是最新版本");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingProgress) {
                            ToastUtil.showToast(activity, ErrorMessages.getMessage(e));
                        }
                    }
                }).setProgressType(loadingProgress ? BaseSubscriber.ProgressEnum.P_DIALOG : BaseSubscriber.ProgressEnum.P_NONE)
                        .setProgressMessage("正在检测中，请稍等....").setCancelable(true));
    }

}
