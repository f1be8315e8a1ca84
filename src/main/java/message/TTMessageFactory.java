/*
 * Builds outgoing TTMessage objects, one factory per message kind; nothing is sent here. Each
 * factory starts from createBaseMessage, which fills in ids, time, sender, target and direction,
 * then attaches a TTMsgBody whose type field repeats the TTMsgTypeEnum value. File-based kinds
 * also store the local path on the message but put only the file name, from
 * ImageFiles.getFileName, in the body, with the file length set to 0. Read and recall bodies carry
 * another message's id, and command bodies carry an action string.
 */
package message;

import com.dortemex.android.lib.lanmevo.chat.model.TTAudioMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTCmdMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTImgMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTTextMsgBody;
import com.dortemex.android.lib.lanmevo.chat.model.TTVideoMsgBody;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgDirectionEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgTypeEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTSessionTypeEnum;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;

import java.util.UUID;

import util.ImageFiles;

public class TTMessageFactory {
    /**
     * Audio: len goes into the body's length field, which is kept apart from the file length.
     */
    public static TTMessage createAudioMessage(String targetId, TTSessionTypeEnum sessionType, String file_path,int len) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.AUDIO;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);
        message.setFilePath(file_path);
        message.setMsgType(msgTypeEnum);

        TTMsgBody TTAudioMsgBody = new TTAudioMsgBody();
        TTAudioMsgBody.setType(msgTypeEnum.getValue());
        TTAudioMsgBody.setFilename(ImageFiles.getFileName(file_path));
        TTAudioMsgBody.setFileLength(0);
        TTAudioMsgBody.setLength(len);
        message.setMsgBody(TTAudioMsgBody);

        return message;
    }

    /**
     * Command messages have no file, so the action string is the whole payload.
     */
    public static TTMessage createCmdMessage(String targetId, TTSessionTypeEnum sessionType, String action) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.CMD;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);
        TTMsgBody TTCmdMsgBody = new TTCmdMsgBody();
        TTCmdMsgBody.setType(msgTypeEnum.getValue());
        TTCmdMsgBody.setAction(action);
        message.setMsgBody(TTCmdMsgBody);

        return message;
    }
    
    /**
     * File message: the full path stays on the message and only the file name goes into the body.
     */
    public static TTMessage createFileMessage(String targetId, TTSessionTypeEnum sessionType, String file_path) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.FILE;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);
        message.setFilePath(file_path);

        TTMsgBody TTFileMsgBody = new TTAudioMsgBody();
        TTFileMsgBody.setType(msgTypeEnum.getValue());
        TTFileMsgBody.setFilename(ImageFiles.getFileName(file_path));
        TTFileMsgBody.setFileLength(0);
        message.setMsgBody(TTFileMsgBody);

        return message;
    }

    /**
     * Image message: same layout as a file message, with an IMG type and an image body.
     */
    public static TTMessage createImageMessage(String targetId, TTSessionTypeEnum sessionType, String file_path) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.IMG;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);
        message.setFilePath(file_path);

        TTMsgBody TTAudioMsgBody = new TTImgMsgBody();
        TTAudioMsgBody.setType(msgTypeEnum.getValue());
        TTAudioMsgBody.setFilename(ImageFiles.getFileName(file_path));
        TTAudioMsgBody.setFileLength(0);
        message.setMsgBody(TTAudioMsgBody);

        return message;
    }

    /**
     * Read receipt: the body carries the given msgId, while the message itself gets its own new id
     * from createBaseMessage.
     */
    public static TTMessage createReadMessage(String targetId, TTSessionTypeEnum sessionType,String msgId) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.READ;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);

        TTMsgBody TTTextMsgBody = new TTTextMsgBody();
        TTTextMsgBody.setType(msgTypeEnum.getValue());
        TTTextMsgBody.setMsgId(msgId);
        message.setMsgBody(TTTextMsgBody);

        return message;
    }

    /**
     * Built like a read receipt, differing only in the RECALL type value.
     */
    public static TTMessage createRecallMessage(String targetId, TTSessionTypeEnum sessionType,String msgId) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.RECALL;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);
        TTMsgBody TTTextMsgBody = new TTTextMsgBody();
        TTTextMsgBody.setType(msgTypeEnum.getValue());
        TTTextMsgBody.setMsgId(msgId);
        message.setMsgBody(TTTextMsgBody);

        return message;
    }

    /**
     * Text message: the text goes into the body's msg field and no file path is set.
     */
    public static TTMessage createTextMessage(String targetId, TTSessionTypeEnum sessionType, String text) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.TXT;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);

        TTMsgBody TTTextMsgBody = new TTTextMsgBody();
        TTTextMsgBody.setType(msgTypeEnum.getValue());
        TTTextMsgBody.setMsg(text);
        message.setMsgBody(TTTextMsgBody);

        return message;
    }

    /**
     * Video: length goes into the body's length field, separate from the file length, which stays
     * 0.
     */
    public static TTMessage createVideoMessage(String targetId, TTSessionTypeEnum sessionType, String file_path,int length) {
        TTMsgTypeEnum msgTypeEnum = TTMsgTypeEnum.VIDEO;
        TTMessage message = createBaseMessage(targetId, sessionType, msgTypeEnum);
        message.setFilePath(file_path);
        message.setMsgType(msgTypeEnum);

        TTMsgBody TTVideoMsgBody = new TTVideoMsgBody();
        TTVideoMsgBody.setType(msgTypeEnum.getValue());
        TTVideoMsgBody.setFilename(ImageFiles.getFileName(file_path));
        TTVideoMsgBody.setFileLength(0);
        TTVideoMsgBody.setLength(length);
        message.setMsgBody(TTVideoMsgBody);

        return message;
    }

    
    /**
     * Shared setup for every factory. sessionType must be non-null because getValue is called on
     * it. The timestamp is the creation time in epoch milliseconds, the sender is read from
     * TTClient.getInstance() at call time, and direction is always Out, since only outgoing
     * messages are built here.
     */
    public static TTMessage createBaseMessage(String targetId, TTSessionTypeEnum sessionType, TTMsgTypeEnum tiTalkMsgTypeEnum) {
        TTMessage msg = new TTMessage();
        msg.setClientMsgId(UUID.randomUUID().toString());
        // msgId starts as a copy of the random client id, so a new message has both fields set to
        // the same UUID string.
        msg.setMsgId(msg.getClientMsgId());
        msg.setTimestamp(System.currentTimeMillis());
        msg.setFrom(TTClient.getInstance().getUsername());
        msg.setTarget(targetId);
        msg.setTargetType(sessionType.getValue());
        msg.setDirection(TTMsgDirectionEnum.Out);
        msg.setMsgType(tiTalkMsgTypeEnum);

        return msg;
    }

}
