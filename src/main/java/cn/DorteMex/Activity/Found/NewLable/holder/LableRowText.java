package cn.DorteMex.Activity.Found.NewLable.holder;

import android.text.TextUtils;

/**
 * The fields a label-page row shows, read from either of the tree's two SubjectContent beans
 * (Found.domain and NewFound.Domain carry the same JSON fields).
 */
final class LableRowText {

    final int questionId;
    final String userHead;
    final String userName;
    final String time;
    final String question;
    final String content;
    final String image;
    final int answerNumber;
    final String praise;
    final int commentTimes;

    private LableRowText(int questionId, String userHead, String userName, String commentTime, String annotationTime,
                         String question, String content, String image, int answerNumber, String praise, int commentTimes) {
        this.questionId = questionId;
        this.userHead = userHead;
        this.userName = userName;
        this.time = !TextUtils.isEmpty(annotationTime) ? annotationTime : commentTime;
        this.question = question;
        this.content = content;
        this.image = image;
        this.answerNumber = answerNumber;
        this.praise = praise;
        this.commentTimes = commentTimes;
    }

    static LableRowText of(cn.DorteMex.Activity.Found.domain.SubjectContent s) {
        return new LableRowText(s.getQuestionId(), s.getUserHead(), s.getUserName(), s.getCommentTime(), s.getAnnotationTime(),
                s.getQuestion(), s.getCommentContent(), s.getCommentImage(), s.getAnswerNumber(), s.getPraiseNum(), s.getCommentTimes());
    }

    static LableRowText of(cn.DorteMex.Activity.NewFound.Domain.SubjectContent s) {
        return new LableRowText(s.getQuestionId(), s.getUserHead(), s.getUserName(), s.getCommentTime(), s.getAnnotationTime(),
                s.getQuestion(), s.getCommentContent(), s.getCommentImage(), s.getAnswerNumber(), s.getPraiseNum(), s.getCommentTimes());
    }
}
