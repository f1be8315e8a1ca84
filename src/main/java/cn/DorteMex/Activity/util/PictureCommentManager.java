/*
 * Flattens comments into a single list of pictures for a picture viewer. Only comments with at
 * least one image are kept, and each picture records the index of its comment in that filtered
 * list. buildPictureList rebuilds both lists from scratch and finds the flat index of a chosen
 * comment image. computeSelectedPosition derives the same index by counting the images that come
 * before it. addComments appends a further page without clearing and maps each comment id to its
 * raw and filtered indices, which updateComment uses to put a newer copy of a comment in place.
 */
package cn.DorteMex.Activity.util;

import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.domain.Comments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureCommentManager {

    public static final int PICTURE_REQUEST_CODE = 9292;
    /**
     * For each kept comment, its getCommentImages entries come first and its getCommentImages1
     * entries follow them.
     */
    private List<CommentPictureBeen> pictures = new ArrayList<>();
    /**
     * Index into pictures of the picture to open first; it stays 0 when nothing matches.
     */
    private int selectedPosition;
    private List<Comments> comments = new ArrayList<>();
    /**
     * Keyed by comment id and filled only by addComments; a repeated id overwrites the earlier
     * entry.
     */
    private Map<Integer, CommentPosition> commentPositions = new HashMap<>();

    /**
     * @param comments             评论列表
     * @param selectedCommentPos   评论列表中的位置下标
     * @param selectSourceImage    是不是查看原图
     * @param selectedImagePostion 当前评论图片列表中的位置下标
     */
    public void buildPictureList(List<Comments> comments, int selectedCommentPos,
                                 boolean selectSourceImage, int selectedImagePostion) {

        // Clears pictures and comments but not commentPositions, so ids recorded by addComments
        // remain after a rebuild.
        this.pictures.clear();
        this.comments.clear();
        selectedPosition = 0;
        // Example: A has 2 images, B has none, and C has 1 image plus 1 source image; choosing
        // comment 2, source image 0 gives pictures A0, A1, C0, Csrc0 and a selectedPosition of 3.
        for (int i = 0; i < comments.size(); i++) {

            Comments comment = comments.get(i);
            ArrayList<String> commentImages = comment.getCommentImages();
            ArrayList<String> commentImages1 = comment.getCommentImages1();
            if ((commentImages == null || commentImages.isEmpty())
                    && (commentImages1 == null || commentImages1.isEmpty())) {
                continue;
            }
            this.comments.add(comment);
            if (commentImages != null && !commentImages.isEmpty()) {
                for (int j = 0; j < commentImages.size(); j++) {

                    CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
                    commentPictureBeen.setPicture(commentImages.get(j));
                    // This is the index among kept comments, not i, because comments without
                    // images are skipped; in the example above, C's pictures carry 1.
                    commentPictureBeen.setCommentPosition(this.comments.size() - 1);
                    pictures.add(commentPictureBeen);

                    // selectedCommentPos is matched against the raw index i, and selectSourceImage
                    // decides which of the two image lists selectedImagePostion refers to.
                    if (!selectSourceImage && (i == selectedCommentPos) && (j == selectedImagePostion)) {

                        selectedPosition = pictures.size() - 1;
                    }
                }
            }

            if (commentImages1 != null && !commentImages1.isEmpty()) {
                for (int j = 0; j < commentImages1.size(); j++) {

                    CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
                    commentPictureBeen.setPicture(commentImages1.get(j));
                    commentPictureBeen.setCommentPosition(this.comments.size() - 1);
                    pictures.add(commentPictureBeen);

                    if (selectSourceImage && (i == selectedCommentPos) && (j == selectedImagePostion)) {

                        selectedPosition = pictures.size() - 1;
                    }
                }
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public List<CommentPictureBeen> getPictures() {
        return pictures;
    }

    public void computeSelectedPosition(List<Comments> comments, int selectedCommentPos,
                                        boolean selectSourceImage, int selectedImagePostion) {

        // Null or empty lists add nothing, so skipped comments do not shift the count; for the
        // example above, A adds 2, B adds 0 and C's first list adds 1, which gives 3.
        selectedPosition = 0;
        for (int i = 0; i < comments.size(); i++) {

            if (i > selectedCommentPos) {
                break;
            }

            ArrayList<String> commentImages = comments.get(i).getCommentImages();
            ArrayList<String> commentImages1 = comments.get(i).getCommentImages1();
            if (i < selectedCommentPos) {
                if (commentImages != null && !commentImages.isEmpty()) {
                    selectedPosition += commentImages.size();
                }
                if (commentImages1 != null) {
                    selectedPosition += commentImages1.size();
                }
            } else if (i == selectedCommentPos) {
                if (!selectSourceImage) {
                    selectedPosition += selectedImagePostion;
                } else {
                    if (commentImages != null) {
                        selectedPosition += commentImages.size();
                    }
                    selectedPosition += selectedImagePostion;
                }
            }
        }
    }

    /**
     * Unlike buildPictureList, this also empties commentPositions; selectedPosition is left
     * unchanged.
     */
    public void clear() {
        comments.clear();
        commentPositions.clear();
        pictures.clear();
    }

    public void addComments(int startPosition, List<Comments> comments) {
        for (int i = 0; i < comments.size(); i++) {
            Comments comment = comments.get(i);
            ArrayList<String> commentImages = comment.getCommentImages();
            ArrayList<String> commentImages1 = comment.getCommentImages1();
            if ((commentImages == null || commentImages.isEmpty())
                    && (commentImages1 == null || commentImages1.isEmpty())) {
                continue;
            }
            // rawIndex is startPosition plus the index within this page, so with startPosition 20
            // the page's third comment maps to 22; filteredIndex is the slot the comment is about
            // to take.
            commentPositions.put(comment.getCommentId(), new CommentPosition(startPosition + i, this.comments.size()));
            this.comments.add(comment);
            if (commentImages != null && !commentImages.isEmpty()) {
                for (int j = 0; j < commentImages.size(); j++) {
                    CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
                    commentPictureBeen.setPicture(commentImages.get(j));
                    commentPictureBeen.setCommentPosition(this.comments.size() - 1);
                    pictures.add(commentPictureBeen);
                }
            }
            if (commentImages1 != null && !commentImages1.isEmpty()) {
                for (int j = 0; j < commentImages1.size(); j++) {
                    CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
                    commentPictureBeen.setPicture(commentImages1.get(j));
                    commentPictureBeen.setCommentPosition(this.comments.size() - 1);
                    pictures.add(commentPictureBeen);
                }
            }
        }
    }

    public int updateComment(Comments comments) {
        // Returns -1 for null or for an id that addComments never recorded; otherwise it returns
        // the stored raw index, even when no replacement happens.
        if (comments == null || !commentPositions.containsKey(comments.getCommentId())) {
            return -1;
        }

        CommentPosition position = commentPositions.get(comments.getCommentId());
        int rawIndex = position.getRawIndex();
        int filteredIndex = position.getFilteredIndex();
        // The bounds check is needed because comments can be cleared or rebuilt after the
        // positions were recorded.
        if (filteredIndex >= 0 && filteredIndex < this.comments.size()) {
            this.comments.set(filteredIndex, comments);
        }
        return rawIndex;
    }

    /**
     * Pairs a comment's index in the caller's full list with its index in the filtered comments
     * list.
     */
    class CommentPosition {
        private int rawIndex;
        private int filteredIndex;

        public CommentPosition(int rawIndex, int filteredIndex) {
            this.rawIndex = rawIndex;
            this.filteredIndex = filteredIndex;
        }

        public int getFilteredIndex() {
            return filteredIndex;
        }

        public int getRawIndex() {
            return rawIndex;
        }
    }

}
