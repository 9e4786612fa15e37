/*
 * Downloads an APK from a URL passed in the start intent, shows progress in a notification and
 * then launches installation. onStartCommand only starts the DownloadTask on the first start;
 * later starts are ignored while isStartUpdate stays true. The task opens the notification in
 * onPreExecute and streams the response to a fixed file in doInBackground. It reports whole
 * percents through publishProgress to onProgressUpdate, and onPostExecute either opens the
 * installer or shows failure before stopping the service. onDestroy cancels a running task, whose
 * onCancelled removes the notification.
 */
package com.lormelor.hszxproject.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.app.Const;
import com.mg.mvp.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateService extends Service {

    private final static int DOWNLOAD_SUCCESS = 1;
    private final static int DOWNLOAD_FAILED = 2;
    private static final int UPDATE_NOTIFICATION_ID = 2;
    private boolean isStartUpdate;
    private String mDownloadFilePath;
    private String mUpdateUrl;
    private DownloadTask mTask;

    public UpdateService() {
    }

    @Override
    public void onCreate() {
        // Reset per service instance, so a new download is only possible after the service has
        // been destroyed and created again.
        isStartUpdate = false;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        if (!isStartUpdate) {
            Bundle data = intent.getExtras();
            mUpdateUrl = data.getString("updateUrl");
            // Fixed target path, so each download overwrites the previous APK.
            mDownloadFilePath = Const.getExtraDataDir() + "/hszx_hszxproject.apk";
            isStartUpdate = true;
            downloadFile();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts the worker thread; onPostExecute is then skipped and onCancelled
        // runs instead.
        if (mTask != null && !mTask.isCancelled())
            mTask.cancel(true);

        super.onDestroy();
    }

    private void downloadFile() {
        mTask = new DownloadTask(this);
        mTask.execute();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createFolder() {
        File file = new File(Const.getExtraDataDir());
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
    }

    private class DownloadTask extends AsyncTask<Void, Integer, Integer> {
        private Context mContext;
        private Boolean bExit = false;
        private NotificationManager mNotificationManager;
        NotificationCompat.Builder builder = null;

        public DownloadTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            LogUtil.d("onPreExecute : ");
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Stays null below Android O, where the builder ignores the channel id; from O on a
            // channel must exist before notify.
            String channelId = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channelId = "default";
                String channelName = "Android_hszx_project";
                // Low importance together with the null sound keeps progress updates silent;
                // setOnlyAlertOnce below stops each update from alerting again.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                channel.setSound(null, null);
                mNotificationManager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(UpdateService.this
                    , channelId)
                    .setProgress(100, 0, false)
                    .setContentText("")
                    .setContentTitle("正在下载")
                    .setTicker("正在下载")
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.applogo))
                    .setSmallIcon(R.mipmap.applogo)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);
            mNotificationManager.notify(UPDATE_NOTIFICATION_ID, builder.build());
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            LogUtil.d("doInBackground : " + mUpdateUrl);
            long totalBytes = 0;
            long totalLength = 0;
            int progress = 0;
            OkHttpClient client = new OkHttpClient();
            client = client.newBuilder().build();
            Request request = new Request.Builder().url(mUpdateUrl).build();
            Response response = null;
            FileOutputStream fos = null;
            try {
                response = client.newCall(request).execute();
                int code = response.code();
                // Only an HTTP 200 response is streamed; any other code marks the notification
                // failed and returns at once.
                if (code == 200) {
                    totalLength = response.body().contentLength();
                    LogUtil.d("download length :" + totalLength);
                    InputStream ins = response.body().byteStream();
                    if (ins != null) {
                        createFolder();
                        File file = new File(mDownloadFilePath);
                        fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len;
                        int temp = 0;
                        // Reads in 1 KB chunks until end of stream; bExit is also checked, ending
                        // the loop when it is true.
                        while ((len = ins.read(buffer, 0, 1024)) != -1 && !bExit) {
                            fos.write(buffer, 0, len);
                            totalBytes += len;
                            // Long arithmetic avoids overflow: 1,000,000 of 2,000,000 bytes gives
                            // 100,000,000 / 2,000,000 = 50. An unknown length (-1) keeps progress
                            // at 0.
                            progress = totalLength > 0 ? (int) (totalBytes * 100 / totalLength) : 0;
                            // Publishing only on a changed percent limits notification updates to
                            // about 101, instead of one per chunk.
                            if (temp != progress) {
                                publishProgress(progress);
                                LogUtil.d("download percent :" + progress);
                                temp = progress;
                            }
                        }
                        fos.flush();
                        fos.close();

                        // Success needs the byte count to equal the declared length, or the length
                        // to be unknown; a short read falls through to the failure return below.
                        if (totalLength == totalBytes || totalLength == -1)
                            return DOWNLOAD_SUCCESS;
                    }
                } else {
                    mNotificationManager.notify(UPDATE_NOTIFICATION_ID, builder
                            .setContentTitle("下载失败")
                            .setProgress(0, 0, true)
                            .build());
                    return DOWNLOAD_FAILED;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after the normal close too; closing a FileOutputStream a second time does
                // nothing, and this also covers streams left open by an exception.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Closing the body releases the underlying HTTP connection on every exit path.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
            // Reached on exceptions, a null stream or a size mismatch.
            return DOWNLOAD_FAILED;
        }

        @Override
        protected void onCancelled() {
            if (mNotificationManager != null) {
                mNotificationManager.cancel(UPDATE_NOTIFICATION_ID);
            }
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            LogUtil.d("onPostExecute : " + integer);
            if (integer == DOWNLOAD_SUCCESS) {
                Intent intentInstall = new Intent(Intent.ACTION_VIEW);
                // From Android N a file URI passed to another app throws, so a content URI from
                // FileProvider with a read grant is used; the authority must match the provider
                // declared for the app.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    // NEW_TASK is needed because the activity is started from a service context,
                    // not an activity.
                    intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //provider authorities
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.lormelor.hszxproject.fileProvider", new File(mDownloadFilePath));
                    intentInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intentInstall.setDataAndType(Uri.fromFile(new File(mDownloadFilePath)), "application/vnd.android.package-archive");
                    // setFlags replaces all flags, so only NEW_TASK is set on older versions.
                    intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The finished notification is no longer ongoing and carries the install intent,
                // so it can be dismissed or tapped to reopen the installer.
                mNotificationManager.notify(UPDATE_NOTIFICATION_ID, builder
                        .setContentTitle("下载成功")
                        .setProgress(0, 0, false)
                        .setContentText("")
                        .setOngoing(false)
                        .setContentIntent(PendingIntent.getActivity(UpdateService.this, 0, intentInstall, PendingIntent.FLAG_UPDATE_CURRENT))
                        .build());
                mContext.startActivity(intentInstall);

            } else {
                mNotificationManager.notify(UPDATE_NOTIFICATION_ID, builder
                        .setContentText("")
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setContentTitle("下载失败")
                        .build());
            }
            // Called on both outcomes; onDestroy then finds the task already finished.
            stopSelf();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            LogUtil.d("onPostExecute : " + values[0]);
            // Runs on the main thread and updates the same notification id with the bar and a
            // percent text.
            mNotificationManager.notify(UPDATE_NOTIFICATION_ID, builder
                    .setProgress(100, values[0], false)
                    .setContentText(values[0] + "%")
                    .build());
        }
    }
}
