/*
 * Runs an in-app APK update. Metadata set through assignUpdateInfo or the setters feeds an
 * UpdateDialog, showUpdateDialog starts a background download into an external-storage file, and a
 * main-thread Handler turns progress, failure and cancel messages into dialog updates. updateState
 * moves from STATE_IDLE to STATE_DOWNLOADING when the dialog opens, and to STATE_DOWNLOADED when
 * progress reaches the bar's max. The cancelled flag is shared between the cancel button and the
 * download thread. apkFile must exist (initDir true, or prepareApkFile/recreateApkFile) and
 * downloadUrl must be set before showUpdateDialog, because the download and the back key both
 * dereference apkFile.
 */
package welleto.wang.uilibrary.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import welleto.wang.uilibrary.R
import network.NetworkUtil2

/**
 * 应用升级 dialog
 */
class UploadUtil(private var updateState: Int = STATE_IDLE, // 更新状态
                 private var activity: Activity?, // 执行更新的activity
                 private var fileName: String = "update",    // 下载的apk文件名
                 private var initDir: Boolean? = false) {   // 是否需要初始化文件夹
    private var versionInfo: String? = null// 版本升级信息
    private var appName: String? = null    // 应用名称
    private var versionName: String? = null// 版本升级名称
    private var forceUpdate: Boolean = false// 是否强制升级

    private var downloadUrl: String? = null    // 下载地址
    private var apkFile: File? = null          // apk 文件
    private var apkUri: Uri? = null            // apk 文件的 Uri
    var updateDialog: UpdateDialog     // 升级的dialog
    private var downloadThread: Thread? = null // 下载文件线程
    /**
     * Set by the cancel button and read by the download runnable after downloadFile returns; it is
     * reset to false before each new download thread starts.
     */
    private var cancelled = false


    /**
     * The MSG_ values are Message.what codes that only this class's handler understands; the
     * STATE_ values are the stages updateDialog buttons switch on.
     */
    companion object {
        const val STATE_IDLE = 1    // 初始状态
        const val STATE_DOWNLOADING = 2 // 状态：下载中
        const val STATE_DOWNLOADED = 3  // 状态：已下载
        const val MSG_PROGRESS = 0      // 消息：下载进度
        const val MSG_FAILED = -1       // 消息：下载失败
        const val MSG_CANCELLED = -5    // 消息：下载取消
    }

    /**
     * apkFile stays null unless initDir is true here or prepareApkFile is called later.
     */
    init {
        if (initDir == true)
            prepareApkFile(fileName)
        updateDialog = UpdateDialog(activity, welleto.wang.uilibrary.R.style.AlertDialogStyle)
    }

    /**
     * Goes through assignUpdateInfo with a null appName, so any earlier app name is cleared.
     */
    fun setUpdateInfo(versionInfo: String?, versionName: String?, downloadUrl: String?, forceUpdate: Boolean) {
        assignUpdateInfo(null, versionInfo, versionName, downloadUrl, forceUpdate)
    }

    /* 下载失败的提示 */
    private fun showUpdateFailedToast() = Toast.makeText(activity, "更新失败", Toast.LENGTH_LONG).show()

    /* SD卡不可用的提示 */
    fun showSdCardUnavailableToast() = Toast.makeText(activity, "SDCard不存在或者被写保护", Toast.LENGTH_SHORT).show()

    /**
     * Shows the dialog and starts the download at once; there is no separate confirm step.
     */
    fun showUpdateDialog() {
        updateDialog.show()
        // 设置升级弹窗title信息
        if (forceUpdate) {
            updateDialog.setDialogTitle("重要版本升级")
            // 强制升级将取消按钮隐藏
            updateDialog.hideCancelButton()
        } else {
            updateDialog.setDialogTitle("更新提示")
            updateDialog.setCancelListener("以后更新") {
                // Cancelling mid-download dismisses the dialog, and downloadFile's loop stops once
                // the dialog is no longer showing. The runnable then sees cancelled and posts
                // MSG_CANCELLED instead of installing.
                if (updateState == STATE_DOWNLOADING) {
                    if (downloadThread != null) {
                        cancelled = true
                        try {
                            Thread.interrupted()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                updateDialog.dismiss()
            }
        }

        if (NetworkUtil2.isMobileNetwork(activity)) {
            Toast.makeText(activity, "当前为数据网络", Toast.LENGTH_LONG).show()
        }
        // Back dismisses the dialog, deletes the partial APK and finishes the host activity;
        // returning false leaves the key event unconsumed.
        updateDialog.setOnKeyListener { dialog, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                if (apkFile!!.exists()) apkFile!!.delete()
                activity!!.finish()
            }
            false
        }
        updateState = STATE_DOWNLOADING

        if (!TextUtils.isEmpty(versionInfo)) {
            updateDialog.setVersionInfo(versionInfo!!)
        }
        if (!TextUtils.isEmpty(appName)) {
            updateDialog.setAppName(appName!!)
        }
        if (!TextUtils.isEmpty(versionName)) {
            updateDialog.setVersionName(versionName!!)
        }
        // The scroll area is hidden only when both the version text and the version name are
        // empty.
        if (TextUtils.isEmpty(versionInfo) && TextUtils.isEmpty(versionName)) {
            updateDialog.scrollView.visibility = View.GONE
        } else {
            updateDialog.scrollView.visibility = View.VISIBLE
        }
        updateDialog.jindutiao.visibility = View.VISIBLE
        updateDialog.tv_ok.setTextColor(activity!!.getResources().getColor(R.color.text_normal_color))

        // While downloading, this button sends the task to the background. After the handler marks
        // the download done it installs instead, but only if apkUri was set by the runnable.
        updateDialog.setOkListener("最小化") {
            if (updateState == STATE_DOWNLOADED) {
                if (apkUri != null) {
                    installApk(apkUri)
                }
            } else if (updateState == STATE_DOWNLOADING) {
                try {
                    activity!!.moveTaskToBack(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // Each call starts a fresh thread over the same downloadRunnable.
        try {
            cancelled = false
            downloadThread = Thread(downloadRunnable)
            downloadThread!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds UploadUtil, so
     * construction must happen on the main thread for the view updates below.
     */
    private val handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    MSG_PROGRESS -> {
                        // 更新进度
                        if (msg.data != null) {
                            val bundle = msg.data
                            val size = bundle.getInt("size")
                            updateDialog.pb_download_progress.progress = size
                            // Example: max 2,000,000 bytes and size 500,000 give a rate of 0.25,
                            // shown as 25%.
                            val rate = updateDialog.pb_download_progress.progress.toFloat() / updateDialog.pb_download_progress.max.toFloat()
                            val result = (rate * 100).toInt()
                            updateDialog.tv_progress_percent.text = result.toString() + "%"


                            // Completion is detected only when the cumulative size equals the max
                            // taken from contentLength; this also relabels the OK button.
                            if (updateDialog.pb_download_progress.progress == updateDialog.pb_download_progress.max && result == 100) {
                                updateState = STATE_DOWNLOADED
                                updateDialog.tv_ok.text = "立即安装"
                            }

                        }
                    }
                    // A failure removes the partially written APK so a later attempt starts from
                    // an empty file.
                    MSG_FAILED -> {
                        showUpdateFailedToast()
                        updateDialog.dismiss()
                        if (apkFile!!.exists()) apkFile!!.delete()
                        Toast.makeText(activity, "更新取消", Toast.LENGTH_LONG).show()
                        updateDialog.dismiss()

                    }
                    MSG_CANCELLED -> {
                        Toast.makeText(activity, "更新取消", Toast.LENGTH_LONG).show()
                        updateDialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on downloadThread. If storage is not mounted, downloadFile returns null and the !!
     * throws, which lands in MSG_FAILED; any network or IO error ends the same way.
     */
    var downloadRunnable: Runnable = Runnable {
        try {
            val downloadedFile = downloadFile(downloadUrl, handler, apkFile)
            // Pauses one second before checking cancelled and installing.
            Thread.sleep(1000)// 稍微停顿会
            if (!cancelled) {
                if (downloadedFile!!.exists()) {
                    // 提示安装
                    apkUri = Uri.fromFile(downloadedFile)
                    if (apkUri != null) {
                        installApk(apkUri)
                    }
                }
            } else {
                val msg = Message.obtain()
                msg.what = MSG_CANCELLED
                handler.sendMessage(msg)
            }


        } catch (e: Exception) {

            val msg = Message.obtain()
            msg.what = MSG_FAILED
            handler.sendMessage(msg)
        }
    }

    /**
     * Builds <external storage>/download/<name>.apk; for example "update" gives
     * download/update.apk, and a null name gives null.apk through the string template. Any old
     * file is deleted and an empty one created.
     */
    fun prepareApkFile(name: String?) {
        val installDir = File(Environment.getExternalStorageDirectory().path + File.separator
                + "download")

        if (!installDir.exists()) {
            installDir.mkdirs()
        }

        val fileName = "$name.apk"
        apkFile = File(installDir, fileName)
        if (apkFile!!.exists()) {
            apkFile!!.delete()
        }

        try {
            apkFile!!.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The state returns to STATE_DOWNLOADED only if an apkUri from an earlier download is
        // still held; otherwise it resets to STATE_IDLE.
        updateState = if (apkUri != null) STATE_DOWNLOADED else STATE_IDLE
    }

    /**
     * Clearing apkUri first makes prepareApkFile reset the state to STATE_IDLE.
     */
    fun recreateApkFile() {
        apkUri = null
        prepareApkFile(fileName)
    }

    /**
     * Skips the dismiss when the activity is gone or finishing.
     */
    fun dismissDialog() {
        if (activity != null && !activity!!.isFinishing) {
            updateDialog.dismiss()
        }
    }

    /**
     * Streams the URL into apkFile in 1024-byte chunks and posts the running byte total after each
     * chunk. The loop stops at end of stream or once the dialog closes, and apkFile is returned
     * even when it holds only part of the data. The finally block closes the streams and
     * disconnects on every exit path.
     */
    @Throws(Exception::class)
    private fun downloadFile(urlStr: String?, handler: Handler, apkFile: File?): File? {


        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

            val url = URL(urlStr)
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            // The progress bar's max becomes the server's Content-Length, which is -1 when the
            // length is not sent.
            updateDialog.pb_download_progress.max = connection.contentLength

            val inputStream = connection.inputStream
            val out = BufferedOutputStream(FileOutputStream(apkFile))
            val bis = BufferedInputStream(inputStream)
            var total = 0
            val buffer = ByteArray(1024)
            var count: Int
            try {
                while (true) {
                    count = bis.read(buffer)
                    if (count == -1) {
                        break
                    }
                    out.write(buffer, 0, count)

                    total += count

                    // The check runs after the write, so the chunk already read is still saved
                    // before stopping.
                    if (!updateDialog.isShowing()) {
                        break
                    }

                    // 向外部发送下载进度
                    val msg = Message.obtain()
                    msg.what = MSG_PROGRESS
                    msg.data.putInt("size", total)
                    handler.sendMessage(msg)
                }
            } finally {
                out.close()
                bis.close()
                inputStream.close()
                connection.disconnect()
            }

            return apkFile
        } else {
            // Returns null after a toast on the UI thread; the caller treats null as a failure.
            activity?.runOnUiThread { showSdCardUnavailableToast() }
            return null
        }
    }


    /**
     * Asks the system to open the APK with the package-archive MIME type; a null Uri does nothing.
     */
    fun installApk(mUri: Uri?) {

        if (mUri != null) {
            val intent = Intent()

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(mUri, "application/vnd.android.package-archive")
            activity!!.startActivity(intent)
        }
    }

    /**
     * Overwrites all five fields, null values included.
     */
    fun assignUpdateInfo(appName: String?, versionInfo: String?, versionName: String?,
                         downloadUrl: String?, forceUpdate: Boolean) {
        this.appName = appName
        this.versionName = versionName
        this.forceUpdate = forceUpdate
        this.versionInfo = versionInfo
        this.downloadUrl = downloadUrl
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun setForceUpdate(forceUpdate: Boolean) {
        this.forceUpdate = forceUpdate
    }

    /**
     * Accepts any Int, but showUpdateDialog sets STATE_DOWNLOADING regardless of this value.
     */
    fun setUpdateState(updateState: Int) {
        this.updateState = updateState
    }

    fun setDownloadUrl(downloadUrl: String?) {
        this.downloadUrl = downloadUrl
    }

    fun setVersionInfo(versionInfo: String?) {
        this.versionInfo = versionInfo
    }

    fun setVersionName(versionName: String) {
        this.versionName = versionName
    }

    fun setAppName(appName: String) {
        this.appName = appName
    }
}
