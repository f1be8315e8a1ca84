/*
 * Builds outgoing chat messages, one factory per message kind. Each factory first calls
 * createMessage for the shared envelope: a fresh UUID used as both client and message id, the
 * current time, the target and its session type, direction Out. It then attaches a body whose type
 * field holds the same TTMsgTypeEnum value. Read and recall receipts reuse the text body to carry
 * the id of the message they refer to. File-based kinds keep the local path on the message and put
 * only the file name in the body.
 */
package app.chat.message;

import com.dortemex.android.lib.lanmevo.chat.model.TTAudioMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTCmdMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTImgMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTTextMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTVideoMsgBody;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgDirectionEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgTypeEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTSessionTypeEnum;

import java.util.UUID;

import util.ImageFiles;

/**
 * @Desc 聊天消息体工厂类
 *
 */
public class ChatMessageFactory {


    /**
     * Command messages carry only an action string, in a body typed CMD.
     */
    public static TTMessage createCmdMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String action) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.CMD;
        TTMessage ttMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        //命令消息体
        TTCmdMsgBody cmdMsgBody = new TTCmdMsgBody();
        cmdMsgBody.setType(msgTypeEnum.getValue());
        cmdMsgBody.setAction(action);
        ttMessage.setMsgBody(cmdMsgBody);
        return ttMessage;
    }


    /**
     * relateMsgId names the earlier message being marked read. It goes in the body's msgId, not
     * the envelope's, which keeps its own new UUID.
     */
    public static TTMessage createReadMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String relateMsgId) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.READ;
        TTMessage ttMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        //文本消息体
        TTTextMsgBody textMsgBody = new TTTextMsgBody();
        textMsgBody.setType(msgTypeEnum.getValue());
        textMsgBody.setMsgId(relateMsgId);
        ttMessage.setMsgBody(textMsgBody);
        return ttMessage;
    }


    /**
     * Same shape as the read receipt but typed RECALL, so the two differ only in their type value.
     */
    public static TTMessage createRecallMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String relateMsgId) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.RECALL;
        TTMessage ttMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        //文本消息体
        TTTextMsgBody textMsgBody = new TTTextMsgBody();
        textMsgBody.setType(msgTypeEnum.getValue());
        textMsgBody.setMsgId(relateMsgId);
        ttMessage.setMsgBody(textMsgBody);
        return ttMessage;
    }


    public static TTMessage createTextMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String txt) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.TXT;
        TTMessage ttMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        //文本消息体
        TTTextMsgBody textMsgBody = new TTTextMsgBody();
        textMsgBody.setType(msgTypeEnum.getValue());
        textMsgBody.setMsg(txt);
        ttMessage.setMsgBody(textMsgBody);
        textMsgBody.getType();
        textMsgBody.getMsg();
        return ttMessage;
    }

    /**
     * A generic file is carried in a TTAudioMsgBody with no duration set.
     */
    public static TTMessage createFileMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String filePath) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.FILE;
        TTMessage fileTTMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        // The full local path stays on the message, while the body gets just the name that
        // ImageFiles.getFileName extracts.
        fileTTMessage.setFilePath(filePath);
        TTAudioMsgBody audioMsgBody = new TTAudioMsgBody();
        audioMsgBody.setType(msgTypeEnum.getValue());
        audioMsgBody.setFilename(ImageFiles.getFileName(filePath));
        // File length starts at 0 for every file kind; nothing in this factory fills in the real
        // size.
        audioMsgBody.setFileLength(0);
        fileTTMessage.setMsgBody(audioMsgBody);
        return fileTTMessage;
    }



    public static TTMessage createImageMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String filePath) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.IMG;
        TTMessage imageTTMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        imageTTMessage.setFilePath(filePath);
        TTImgMsgBody imgMsgBody = new TTImgMsgBody();
        imgMsgBody.setType(msgTypeEnum.getValue());
        imgMsgBody.setFilename(ImageFiles.getFileName(filePath));
        imgMsgBody.setFileLength(0);
        imageTTMessage.setMsgBody(imgMsgBody);
        imgMsgBody.getType();
        imgMsgBody.getFilename();
        imgMsgBody.getFileLength();
        imgMsgBody.getUrl();
        imgMsgBody.getMsg();
        return imageTTMessage;
    }



    /**
     * duration goes into the body's length field unchanged, so its unit is whatever the caller
     * passes.
     */
    public static TTMessage createAudioMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String filePath, int duration) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.AUDIO;
        TTMessage audioTTMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        audioTTMessage.setFilePath(filePath);
        audioTTMessage.setMsgType(msgTypeEnum);
        TTAudioMsgBody audioMsgBody = new TTAudioMsgBody();
        audioMsgBody.setType(msgTypeEnum.getValue());
        audioMsgBody.setFilename(ImageFiles.getFileName(filePath));
        audioMsgBody.setFileLength(0);
        audioMsgBody.setLength(duration);
        audioTTMessage.setMsgBody(audioMsgBody);
        return audioTTMessage;
    }



    /**
     * Mirrors createAudioMessage with a video body: path, file name, zero file length and duration
     * are set the same way.
     */
    public static TTMessage createVideoMessage(String toId, TTSessionTypeEnum sessionTypeEnum, String filePath, int duration) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.VIDEO;
        TTMessage videoTTMessage = createMessage(toId, sessionTypeEnum, msgTypeEnum);
        videoTTMessage.setFilePath(filePath);
        videoTTMessage.setMsgType(msgTypeEnum);
        TTVideoMsgBody videoMsgBody = new TTVideoMsgBody();
        videoMsgBody.setType(msgTypeEnum.getValue());
        videoMsgBody.setFilename(ImageFiles.getFileName(filePath));
        videoMsgBody.setFileLength(0);
        videoMsgBody.setLength(duration);
        videoTTMessage.setMsgBody(videoMsgBody);
        return videoTTMessage;
    }



    /**
     * sessionTypeEnum must not be null because its getValue is called; msgTypeEnum is stored as
     * given.
     */
    public static TTMessage createMessage(String toId, TTSessionTypeEnum sessionTypeEnum, TTMsgTypeEnum msgTypeEnum) {
        TTMessage ttMessage = new TTMessage();
        ttMessage.setClientMsgId(UUID.randomUUID().toString());
        // msgId is seeded from clientMsgId, so both ids hold the same 36-character UUID string.
        ttMessage.setMsgId(ttMessage.getClientMsgId());
        // The timestamp is wall-clock milliseconds, taken when the message is built.
        ttMessage.setTimestamp(System.currentTimeMillis());
        ttMessage.setTarget(toId);
        ttMessage.setTargetType(sessionTypeEnum.getValue());
        ttMessage.setDirection(TTMsgDirectionEnum.Out);
        ttMessage.setMsgType(msgTypeEnum);
        return ttMessage;
    }
}
