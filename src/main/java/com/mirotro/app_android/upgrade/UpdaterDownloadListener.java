/*
 * Reports APK download progress and outcome for UpdateVersionUtil. Progress arrives through
 * onStart, which turns downloaded and total bytes into a whole percentage and creates and shows
 * the util's progress dialog the first time. On completion, the file in the download directory is
 * installed and the dialog dismissed. On error, a toast and a log entry are produced before the
 * dialog is dismissed.
 */
package com.mirotro.app_android.upgrade;

import android.widget.Toast;

import com.mirotro.app_android.update.utils.StorageUtils;
import com.mirotro.app_android.upgrade.download.DownloadInfo;
import com.mirotro.app_android.upgrade.download.DownloadListener;
import com.mirotro.app_android.upgrade.dialog.ProgressDialog;
import com.mirotro.app_android.util.LogUtils;

class UpdaterDownloadListener extends DownloadListener
{
    final UpdateVersionUtil updateUtils;

    UpdaterDownloadListener(UpdateVersionUtil updateUtils)
    {
        super();
        this.updateUtils = updateUtils;
    }

    @Override
    public void onStart(DownloadInfo downloadInfo)
    {
        // A zero downloaded length shows nothing, so the dialog appears only once some bytes have
        // arrived.
        if (downloadInfo.getDownloadLength() > 0)
        {
            // For example, 2,500,000 of 10,000,000 bytes gives 25.0, which becomes 25. The cast
            // truncates, so 99.9 shows as 99.
            double percent = ((double) downloadInfo.getDownloadLength()) / ((double) downloadInfo.getTotalLength()) * 100;
            int progress = (int) percent;
            if (updateUtils.progressDialog != null)
            {
                updateUtils.progressDialog.setProgress(progress);
            }
            else
            {
                // The dialog is created and shown on the first report; later reports only update
                // its progress.
                updateUtils.progressDialog = new ProgressDialog(updateUtils.context);
                updateUtils.progressDialog.show();
                updateUtils.progressDialog.setProgress(progress);
            }
        }
    }

    @Override
    public void onComplete(DownloadInfo downloadInfo)
    {
        LogUtils.error(updateUtils.tag, "下载完成，准备安装的apk路径是/" + StorageUtils.getDownloadDir() + updateUtils.fileName);
        // The path joins the download directory and the util's file name with no separator added.
        UpdateVersionUtil.installApk(StorageUtils.getDownloadDir() + updateUtils.fileName, updateUtils.context);
        if (updateUtils.progressDialog != null)
        {
            // The dialog is dismissed after installation is requested, and only if progress was
            // ever reported.
            updateUtils.progressDialog.dismiss();
        }
    }

    @Override
    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e)
    {
        Toast.makeText(updateUtils.context, "下载失败", Toast.LENGTH_SHORT).show();
        LogUtils.saveError(updateUtils.tag, "下载失败，onError:" + errorMsg + "+" + e);
        if (updateUtils.progressDialog != null)
        {
            updateUtils.progressDialog.dismiss();
        }
    }
}
