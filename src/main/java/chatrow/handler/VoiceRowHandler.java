/*
 * Plays voice messages in the chat list. createRow fetches the VoicePlayer. A bubble tap does one
 * of three things: it stops the current clip, plays an existing local file, or downloads the file
 * first. downloadVoice saves the file under RouterSchemeUtil's storage directory and starts
 * playback from its success callback. Download progress is written to the message's status and
 * download status, and later taps read those fields to choose what to do. The row's play animation
 * starts with playback and is stopped by an explicit stop or by the player's completion listener.
 */
package chatrow.handler;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import app.util2.KeFuUtils;
import app.util2.HttpClient;
import util.RouterSchemeUtil;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowVoice;
import com.android.tuhukefu.widget.chatrow.VoicePlayer;
import listener.DownloadListener;

import java.io.File;

public class VoiceRowHandler extends FileRowHandler {
    /**
     * Assigned in createRow. onBubbleClick and onDetachedFromWindow dereference it, so they must
     * run only after a row has been created.
     */
    public VoicePlayer voicePlayer;

    @Override
    public KeFuChatRow createRow(Context cxt, final KeFuMessage message, int position,
                                 BaseAdapter adapter) {
        voicePlayer = VoicePlayer.getInstance(cxt);

        return new KeFuChatRowVoice(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {
        String msgId = message.getMsgId();
        // A tap during playback stops the player and the animation first. If the tap was on the
        // clip that is playing, it acts as a stop toggle and returns. Otherwise this message goes
        // on to be played below.
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
            ((KeFuChatRowVoice) getRow()).stopVoicePlayAnimation();
            String playingId = voicePlayer.getPlayingMessageId();

            if (!TextUtils.isEmpty(msgId) && msgId.equals(playingId)) {
                return;
            }
        }
        // An outgoing message with a local path plays straight from that file when it exists as a
        // regular file, and otherwise falls back to downloading from the remote URL. In both cases
        // the status checks below are skipped.
        if (message.getDirect() == KeFuMessage.Direct.SEND && !TextUtils.isEmpty(message.getLocalUrl())) {
            String localUrl = message.getLocalUrl();
            File localFile = new File(localUrl);
            if (localFile.exists() && localFile.isFile()) {
                playFile(message.getMsgId(), localUrl);
                ((KeFuChatRowVoice) getRow()).startVoicePlayAnimation();
            } else {
                downloadVoice(message);
            }
            return;
        }

        // For other messages the overall status decides. SUCCESS plays or downloads. INPROGRESS
        // only shows a toast. FAIL shows the same toast and retries the download. Any other status
        // does nothing.
        if (message.getStatus() == KeFuMessage.Status.SUCCESS) {
            // 播放本地文件
            if (!TextUtils.isEmpty(message.getLocalUrl())) {
                // playLocalVoice does nothing if the file at this path is missing.
                playLocalVoice(message);
            } else {
                // The switch acts on the current download status; with no status yet the download
                // starts directly.
                if (message.getDownLoadStatus() == null) {
                    downloadVoice(message);
                } else {
                    switch (message.getDownLoadStatus()) {
                        // PENDING and FAILED refresh the row and start a download. DOWNLOADING
                        // only shows the toast. SUCCESSED plays the local file.
                        case PENDING:
                        case FAILED:
                            getRow().updateView(getMessage());
                            downloadVoice(message);
                            break;
                        case DOWNLOADING:
                            // The toast helper takes an Activity, so with any other context the
                            // tap shows nothing.
                            if (getContext() instanceof Activity) {
                                KeFuUtils.showToast((Activity) getContext(), "正在下载语音，稍后点击");
                            }
                            break;
                        case SUCCESSED:
                            playLocalVoice(message);
                            break;
                        default:
                            break;

                    }
                }
            }
        } else if (message.getStatus() == KeFuMessage.Status.INPROGRESS) {
            if (getContext() instanceof Activity) {
                KeFuUtils.showToast((Activity) getContext(), "正在下载语音，稍后点击");
            }
        } else if (message.getStatus() == KeFuMessage.Status.FAIL) {
            if (getContext() instanceof Activity) {
                KeFuUtils.showToast((Activity) getContext(), "正在下载语音，稍后点击");
            }
            downloadVoice(message);
        }
    }

    @Override
    public void onReceived(KeFuMessage message) {
        getRow().updateView(message);

        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    /**
     * Sends the ack and then flags the message as acked, so further calls for the same message
     * send nothing.
     */
    public final void ackMessage(@NonNull KeFuMessage message) {
        if (!message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
            message.setAcked(true);
        }
    }

    /**
     * Stops the player when the row leaves the window, if it is playing.
     */
    @Override
    public void onDetachedFromWindow() {
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
        }
    }

    //  下载语音文件，并且播放
    public final void downloadVoice(@NonNull final KeFuMessage message) {
        // Without a remote URL there is nothing to fetch, and the message's status fields stay
        // unchanged.
        if (TextUtils.isEmpty(message.getRemoteUrl())) {
            return;
        }
        if (TextUtils.isEmpty(message.getFileName())) {
            // A missing file name is built from the current time in milliseconds followed by the
            // message id; for example, 1234 and "m1" give "1234m1".
            message.setFileName(System.currentTimeMillis() + message.getMsgId());
        }
        // A name that is not a single plain component marks the message as failed without sending
        // any request. A later tap then takes the FAIL branch and calls downloadVoice again.
        if (!isPlainFileName(message.getFileName())) {
            message.setDownLoadStatus(KeFuMessage.DownLoadStatus.FAILED);
            message.setStatus(KeFuMessage.Status.FAIL);
            return;
        }
        // The target path is the storage directory, then "/", then the file name. onSuccess
        // rebuilds the same string as the local URL.
        HttpClient.getInstance().download(message.getRemoteUrl(), RouterSchemeUtil.getInstance().getStorageDir() + "/" + message.getFileName(), new DownloadListener() {
            @Override
            public void onFailure(int errCode, String msg) {
                message.setDownLoadStatus(KeFuMessage.DownLoadStatus.FAILED);
                message.setStatus(KeFuMessage.Status.FAIL);
            }

            @Override
            public void onProgress(int progress) {
                // Each progress callback marks the message DOWNLOADING and INPROGRESS, so taps
                // made during the download only show the toast.
                message.setDownLoadStatus(KeFuMessage.DownLoadStatus.DOWNLOADING);
                message.setStatus(KeFuMessage.Status.INPROGRESS);
            }

            @Override
            public void onSuccess(File file) {
                // 语音下载成功
                message.setStatus(KeFuMessage.Status.SUCCESS);
                message.setDownLoadStatus(KeFuMessage.DownLoadStatus.SUCCESSED);
                // The local path is set before the refresh and playback because playLocalVoice
                // reads it.
                message.setLocalUrl(RouterSchemeUtil.getInstance().getStorageDir() + "/" + message.getFileName());
                getRow().updateView(getMessage());
                playLocalVoice(message);
            }
        });
    }

    /**
     * Rejects empty names, ".", "..", and any name containing a forward slash or a backslash. The
     * last check also requires File.getName to return the name unchanged. For example, "a.amr"
     * passes, while "dir/a.amr" and ".." fail.
     */
    private static boolean isPlainFileName(String fileName) {
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            return false;
        }
        return fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0
                && fileName.equals(new File(fileName).getName());
    }

    /**
     * Plays only when the local path names an existing regular file. The ack is sent before
     * playback and the animation start.
     */
    public final void playLocalVoice(@NonNull KeFuMessage message) {
        String localUrl = message.getLocalUrl();
        File localFile = new File(localUrl);
        if (localFile.exists() && localFile.isFile()) {
            ackMessage(message);
            playWithCompletion(message);
            ((KeFuChatRowVoice) getRow()).startVoicePlayAnimation();
        }
    }

    /**
     * Passes the whole message to the player, and the completion listener stops the row's
     * animation when the clip ends.
     */
    public final void playWithCompletion(@NonNull KeFuMessage message) {
        voicePlayer.play(message, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((KeFuChatRowVoice) getRow()).stopVoicePlayAnimation();
            }
        });
    }

    /**
     * Plays by message id and an explicit file path instead of passing the message. onBubbleClick
     * uses it for outgoing clips, with the same completion handling.
     */
    public final void playFile(String msgId, String filePath) {
        voicePlayer.playFile(msgId, filePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((KeFuChatRowVoice) getRow()).stopVoicePlayAnimation();
            }
        });
    }
}
