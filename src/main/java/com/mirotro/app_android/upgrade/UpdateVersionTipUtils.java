/*
 * Checks for app updates and installs them. Construction makes sure the download directory exists,
 * reads the installed package info and sends a version request. Its VersionCheckCallback calls
 * showUpdateDialog when the server has a newer version code. The dialog shows version details and
 * release notes and decides whether an APK already downloaded under the same file name can be
 * installed. Confirming either installs that file or queues a download, whose
 * UtilsDownloadListener installs the file when it finishes.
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
import android.util.Log;

import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.update.utils.StorageUtils;
import com.mirotro.app_android.upgrade.download.DownloadManager;
import com.mirotro.app_android.upgrade.download.DownloadTask;
import com.mirotro.app_android.upgrade.dialog.ProgressDialog;
import com.mirotro.app_android.upgrade.dialog.UpdateTipDialog;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.appweb.messages.GetAppVersionMsg;
import com.mirotro.appweb.messages.GetAppVersionMsgRsp;

import java.io.File;

public class UpdateVersionTipUtils implements UpdateTipDialog.UpdateTipCallback
{

    /**
     * Rebuilt on each showUpdateDialog call; onConfirm dismisses it only when a download is
     * started.
     */
    private UpdateTipDialog updateDialog;
    Context context;

    private PackageInfo packageInfo;
    private PackageManager packageManager;
    String fileName;                                                        //需要下载的apk文件名称
    private String downloadUrl;                                             //下载地址
    /**
     * Set by VersionCheckCallback just before showUpdateDialog; it is 0 until then, and
     * isDownloadedApkNewer compares the cached APK against it.
     */
    int serverVersionCode;                                                  //服务器版本号
    private boolean apkReady;                                               //下载的apk是否可安装
    /**
     * Created by UtilsDownloadListener on the first progress report and dismissed there on
     * completion or error; it is package-visible so the listener can reach it.
     */
    ProgressDialog progressDialog;
    /**
     * Also used by the download and version listeners as their log tag.
     */
    String tag = "UpdateVersionTipUtils";

    public UpdateVersionTipUtils(Context context)
    {
        this.context = context;
        // The constructor ends by sending the network check, so creating the object is enough to
        // start the whole update flow.
        init(context);
    }

    /**
     * 初始化参数
     */
    private void init(Context context)
    {
        File dir = new File(StorageUtils.getDownloadDir());
        if (!dir.exists())
        {
            dir.mkdirs();
            // A missing directory is created and logged as an error entry; an existing one is
            // logged as info.
            LogUtils.saveError(tag, "url不存在:" + StorageUtils.getDownloadDir());
        }
        else
        {
            LogUtils.saveInfo(tag, "url:" + StorageUtils.getDownloadDir());
        }

        packageManager = context.getPackageManager();
        try
        {
            // If the lookup fails, only a stack trace is printed and packageInfo keeps its
            // previous value, which is null on the first call.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        requestLatestVersion(context);
    }

    /**
     * 发送请求服务器最新的版本信息
     */
    private void requestLatestVersion(Context context)
    {
        // Redoes the directory check and package lookup from init, without the logging, before
        // building the request.
        this.context = context;
        //1、请求服务器板本信息
        File dir = new File(StorageUtils.getDownloadDir());
        if (!dir.exists())
        {
            dir.mkdirs();
        }

        packageManager = context.getPackageManager();
        try
        {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        GetAppVersionMsg getAppVersionMsg = new GetAppVersionMsg();
        // The reply lands in VersionCheckCallback, which opens the dialog only for a newer server
        // version code.
        HttpHelper.subscribe(HttpHelper.getInstance().request(getAppVersionMsg), new VersionCheckCallback(this, context));
    }

    /**
     * 展示更新对话框
     */
    void showUpdateDialog(GetAppVersionMsgRsp body)
    {
        //1、展示更新对话框
        //如果是强制更新，则不能取消
        boolean showCancel = true;
        // A compelUpdate of 1 hides the cancel option so a forced update cannot be dismissed; any
        // other value allows cancel.
        if (body.compelUpdate == 1)
        {
            showCancel = false;
        }
        else
        {
            showCancel = true;
        }

        Log.i(tag, "showCancel: " + showCancel);
        updateDialog = new UpdateTipDialog(context, showCancel);
        updateDialog.getVersionText().setText(body.versionCode + "");
        updateDialog.getVersionNumText().setText(body.versionName);
        updateDialog.getTimeText().setText(DateUtil.formatDate(body.updataTime) + "");

        //2、配置apk下载位置
        downloadUrl = body.downloadURL;
        String[] downSplit = downloadUrl.split("/");
        // The file name is the last '/'-separated segment of the download URL; for example,
        // "a/b/app.apk" gives "app.apk". It names both the download task and the local file that
        // is checked and installed.
        fileName = downSplit[downSplit.length - 1];

        //3、更新版本更新日志
        String[] strList = body.releaseContent.split("/");
        // Release notes use '/' as a line separator. Each piece is put on its own line, so "fix
        // login/new icon" becomes two lines, each ending in a newline.
        String msg = "";
        if (strList != null && strList.length > 0)
        {
            for (int i=0; i<strList.length; i++)
            {
                msg += strList[i] + "\n";
            }
        }
        updateDialog.getBodyText().setText(msg);
        updateDialog.setCallback(this);
        // Worked out before the dialog is shown, so onConfirm already knows whether to install the
        // existing file or download.
        apkReady = isDownloadedApkNewer();

        updateDialog.show();
    }

    @Override
    public void onConfirm()
    {
        LogUtils.saveInfo(tag, "下载地址: " + downloadUrl + "  分割结果：" + fileName);
        if (apkReady)
        {
            // The install path joins the download directory and file name directly, the same way
            // the download listener builds it.
            installApk(StorageUtils.getDownloadDir() + fileName, context);
        }
        else
        {
            // The dialog closes while the download runs, and progress then appears in the separate
            // progress dialog the listener creates.
            DownloadManager.getInstance().addTask(fileName, downloadUrl, new DownloadTask(downloadUrl), new UtilsDownloadListener(this));
            updateDialog.dismiss();
        }
    }

    /**
     * 安装apk
     */
    public static boolean installApk(String apkurl, Context context)
    {
        // Returns false and launches nothing when the path is empty, the file is missing or the
        // file cannot be parsed as a package.
        if (!isValidApk(apkurl, context))
        {
            return false;
        }

        File apkFile = new File(apkurl);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0, a file URI cannot be handed to another app, so the file is exposed
        // through the FileProvider authority with a temporary read grant; older versions use the
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0以上需要添加临时读取权限
            Uri contentUri = FileProvider.getUriForFile(context, "com.mirotro.app_android.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        else
        {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // setFlags replaces rather than adds flags, so each branch carries exactly one flag,
            // and only this branch sets FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 安装之前解析apk文件信息
     */
    public static Boolean isValidApk(String path, Context context)
    {
        if (TextUtils.isEmpty(path))
        {
            return false;
        }
        File file = new File(path.toString());
        if (!file.exists())
        {
            LogUtils.saveInfo("UpdateVersionTipUtils", "安装文件不存在");
            return false;
        }
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        ApplicationInfo appInfo = null;
        if (info != null)
        {
            appInfo = info.applicationInfo;
        }

        // appInfo is only set from a non-null info, so this is true exactly when parsing failed;
        // the unparseable file is then deleted and the check fails.
        if (info == null && appInfo == null)
        {
            File apkFile = new File(path.toString());
            if (apkFile.exists())
            {
                apkFile.delete();
            }
            return false;
        }
        return true;
    }

    /**
     * 判断下载好的apk是否存在，且认昂本比当前运行的版本新
     */
    private boolean isDownloadedApkNewer()
    {
        //获取下载的apk文件的信息
        PackageInfo info = packageManager.getPackageArchiveInfo(StorageUtils.getDownloadDir() + fileName, PackageManager.GET_ACTIVITIES);
        // res is true only when the file parsed and belongs to this app's package.
        boolean res = (info != null && info.packageName.equals(context.getPackageName()));
        if (info != null && info.packageName.equals(context.getPackageName()))
        {
            // A cached build older than the server's version is treated as stale. For example, a
            // file with code 5 when the server offers 6 returns false, so confirming downloads
            // again.
            if (info.versionCode < serverVersionCode)
            {
                return false;
            }
        }
        if (res)
        {
            String apkVersionName = info.versionName;
            // Otherwise the file is ready only when compareVersionName reports a positive result
            // for its version name against the installed one.
            int result = UpdateVersionUtil.compareVersionName(apkVersionName, packageInfo.versionName);
            return result > 0;
        }
        else if (info == null)
        {
            // Only an unparseable or absent file is deleted here; a parsed file from another
            // package is kept, and the method still returns false.
            File file = new File(StorageUtils.getDownloadDir() + "/" + fileName);
            if (file.exists())
            {
                file.delete();
            }
        }
        return false;
    }

    /**
     * 获取版本号
     */
    public int getLocalVersionCode(Context ctx)
    {
        // Stays 0 if the lookup fails, so any positive server version code then counts as newer.
        int versionCode = 0;
        try
        {
            String pkName = ctx.getPackageName();
            versionCode = ctx.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }
}
