/*
 * Checks for an app update as soon as it is constructed. It makes sure the download folder exists,
 * reads the installed package info, and sends a version request whose result goes to
 * UpdateCheckCallback along with this instance and a loading view. showUpdateDialog fills the
 * dialog from a server response. It labels the button 安装 when a parseable, newer APK of this same
 * package already sits in the download folder, and 下载 otherwise. onConfirm then either installs
 * that file through an ACTION_VIEW intent or queues a DownloadTask on the shared DownloadManager.
 */
package com.mirotro.app_android.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.upgrade.dialog.ProgressDialog;
import com.mirotro.app_android.upgrade.dialog.UpdateDialog;
import com.mirotro.app_android.upgrade.download.DownloadManager;
import com.mirotro.app_android.upgrade.download.DownloadTask;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.update.utils.StorageUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetAppVersionMsg;
import com.mirotro.appweb.messages.GetAppVersionMsgRsp;

import java.io.File;

public class UpdateVersionUtil implements UpdateDialog.UpdateCallback {
    private UpdateDialog   updateDialog;
    private View           view;
    Context                context;
    private PackageInfo    packageInfo;
    private PackageManager packageManager;
    String                 fileName;
    private String         downloadUrl;
    ProgressDialog         progressDialog;
    String tag = "UpdateVersionUtil";
    /**
     * Lower bound checked in isNewVersion: an archive of this package whose versionCode is below
     * it is never offered for install.
     */
    int minVersionCode;
    private int notificationId = 8989;

    /**
     * Everything runs from here, including the network check, so the passed view must be a
     * ViewGroup; checkUpdate casts it to host the loading view.
     */
    public UpdateVersionUtil(Context mContext,View view) {
        init(mContext,view);
    }

    private void init(Context mContext,View  view) {
        this.context = mContext;
        this.view = view;
        File file = new File(StorageUtils.getDownloadDir());
        if (!file.exists()) {
            file.mkdirs();
            LogUtils.saveError(tag,"不存在:"+StorageUtils.getDownloadDir());
        } else {
            LogUtils.saveError(tag,"存在:"+StorageUtils.getDownloadDir());
        }

        packageManager = mContext.getPackageManager();
        try {
            // If the lookup fails, packageInfo stays null, and isNewVersion later reads its
            // versionName.
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkUpdate();
    }

    private void checkUpdate() {
        // The same loading view is handed to the callback twice, in both of its LoadingView
        // parameters.
        LoadingView load = new LoadingView.Builder(context, (ViewGroup) view)
                .setText("正在检查更新...")
                .create();
        GetAppVersionMsg request = new GetAppVersionMsg();
        request.appType = 1;
         HttpHelper.subscribe(HttpHelper.getInstance().request(request), new UpdateCheckCallback( this, load, load));
    }



    /**
     * 显示升级对话框
     */
    final void showUpdateDialog(GetAppVersionMsgRsp getAppVersionMsgRsp) {
        // The steps must run in order because isNewVersion reads fileName, which is only set a few
        // lines below from the download URL.
        updateDialog = new UpdateDialog(context, true);
        updateDialog.setCallback(this);
        updateDialog.getVersionText().setText("" + getAppVersionMsgRsp.versionCode);
        updateDialog.getVersionNumText().setText(getAppVersionMsgRsp.versionName);
        updateDialog.getTimeText().setText("" + DateUtil.formatTime(getAppVersionMsgRsp.updataTime));
        downloadUrl = getAppVersionMsgRsp.downloadURL;
        // fileName is the last non-empty path segment, for example "a/b/app-2.apk" gives
        // "app-2.apk"; trailing empty parts are dropped by split, so "a/b/" gives "b".
        String[] str2 = downloadUrl.split("/");
        fileName = str2[str2.length - 1];
        // Release notes use "/" as a line separator, so "Fix A/Fix B" becomes "Fix A\nFix B\n"
        // with a newline after every part; split never returns null.
        String[] str1 = getAppVersionMsgRsp.releaseContent.split("/");
        String info="";
        if(str1!=null&&str1.length>0) {
            for (int i = 0; i <str1.length; i++) {
                info += str1[i] + "\n";
            }
        }
        updateDialog.getBodyText().setText(info);
        if (isNewVersion()) {
            updateDialog.getOkButton().setText("安装");
        } else {
            updateDialog.getOkButton().setText("下载");
        }
        updateDialog.show();
    }

    @Override
    public void onConfirm() {
        LogUtils.error(tag, "下载链接是:" + downloadUrl + "分割结果：" + fileName);
        // The button label set in showUpdateDialog is the only state that chooses between
        // installing and downloading.
        if (updateDialog.getOkButton().getText().toString().equals("安装")) {
            // The path is the download directory and fileName joined with no separator added, the
            // same form isNewVersion checks.
            installApk(StorageUtils.getDownloadDir() + fileName, context);
        } else {
            // downloadUrl serves as both the manager's task tag and the task's key;
            // DownloadTask.run finds its DownloadInfo by that key, so the two must match. The
            // dialog is dismissed only on this path.
            DownloadManager.getInstance().addTask(fileName,downloadUrl,new DownloadTask(downloadUrl),new UpdaterDownloadListener(this));
            updateDialog.dismiss();
        }
    }

    /**
     * Returns false and starts nothing when isApkValid rejects the file; otherwise it fires an
     * install intent and returns true.
     */
    public static boolean installApk(String mPath, Context context) {
        if (isApkValid(mPath, context)) {
            Intent intent;
            File file = new File(mPath);
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, "com.mirotro.app_android.fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } else return false;

    }

    /**
     * Rejects an empty path, a missing file, or an archive the package manager cannot parse.
     */
    public static Boolean isApkValid(String mPath, Context mContext) {
        if (TextUtils.isEmpty(mPath)) {
            return false;
        }
        File file = new File(mPath.toString());
        if (!file.exists()) {
            return false;
        }

        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(mPath, PackageManager.GET_ACTIVITIES);
        ApplicationInfo appInfo = null;
        if (info != null) {
            appInfo = info.applicationInfo;
        }
        // appInfo is only set when info is non-null, so this test is true exactly when parsing
        // failed; the unreadable file is then deleted so it is not offered again.
        if (info == null && appInfo == null) {
            file = new File(mPath.toString());
            if (file != null && file.exists()) {
                file.delete();
            }
            return false;
        }
        return true;
    }

    /**
     * 判断版本
     */
    private boolean isNewVersion() {
        // Returns true only when the archive parses, belongs to this package, has a versionCode of
        // at least minVersionCode, and has a versionName greater than the installed one. An
        // unparseable archive is deleted, while an archive of another package is left in place.
        PackageInfo mPackageInfo = packageManager.getPackageArchiveInfo(StorageUtils.getDownloadDir() + fileName, PackageManager.GET_ACTIVITIES);
        boolean isVersion = false;
        if (mPackageInfo != null && mPackageInfo.packageName.equals(context.getPackageName())) {
            isVersion = true;
        }
        if (mPackageInfo != null && mPackageInfo.packageName.equals(context.getPackageName()) && mPackageInfo.versionCode < minVersionCode) {
            return false;
        }

        if (isVersion) {
            String apkVersion = mPackageInfo.versionName;
            String currentVersion = packageInfo.versionName;
            int i = compareVersionName(apkVersion, currentVersion);
            if (i > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            // This delete path inserts "/" between the directory and fileName, unlike the lookup
            // above.
            if (mPackageInfo == null) {
                File file = new File(StorageUtils.getDownloadDir() + "/" + fileName);
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
        return false;
    }

    /**
     * Compares version names part by part as numbers, so 1.10 is newer than 1.9.
     */
    static int compareVersionName(String a, String b) {
        // Missing parts count as "0", so "2" and "2.0" compare equal (result 0). A negative result
        // means a is older and a positive result means a is newer.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            String p = k < x.length ? x[k] : "0";
            String q = k < y.length ? y[k] : "0";
            int c;
            try {
                // A part that is not a plain number is compared as text, for example "0-beta"
                // against "0" gives a positive result.
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            String pkgname = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgname, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }



}
