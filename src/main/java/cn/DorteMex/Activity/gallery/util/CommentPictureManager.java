/*
 * Flattens product comments into a single gallery list with one entry per video, keeping only
 * comments that have at least one main or addition video. appendComments grows the lists page by
 * page. For each kept comment it also records, by comment id, the caller's list position and the
 * comment's index in the kept-comment list, so updateComment can later swap in a refreshed comment
 * and report where it sits. resetWithComments rebuilds both lists and picks the starting entry,
 * while updateCurrentPosition recomputes only that starting index.
 */
package cn.DorteMex.Activity.gallery.util;

import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.ProductComments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPictureManager {

    public static final int SOURCE_ID = 9292;

    /**
     * Holds only comments that carry media, in the order added; each picture entry's comment
     * position indexes into this list.
     */
    private List<ProductComments> comments = new ArrayList<>();

    /**
     * Keyed by comment id, so a later comment with the same id overwrites the earlier slot.
     */
    private Map<Integer, CommentSlot> commentSlots = new HashMap<>();

    /**
     * In comment order, and within a comment its main videos come before its addition videos.
     */
    private List<CommentPictureBean> pictures = new ArrayList<>();

    /**
     * Index into pictures of the entry to show first; only resetWithComments and
     * updateCurrentPosition set it.
     */
    private int currentPosition;

    public void clear() {
        comments.clear();
        commentSlots.clear();
        pictures.clear();
    }

    /**
     * startPosition is the caller's index of the first element of productComments, so a slot
     * stores startPosition + index. For example, a page starting at 20 whose third comment has
     * videos records position 22. The casts require getVideos and getAdditionVideoes to return
     * ArrayList instances or null.
     */
    public void appendComments(int startPosition, List<ProductComments> productComments) {
        for (int index = 0; index < productComments.size(); index++) {
            ProductComments comment = productComments.get(index);
            ArrayList<CommentVideoData> videos = (ArrayList<CommentVideoData>) comment.getVideos();
            ArrayList<CommentVideoData> additionVideoes = (ArrayList<CommentVideoData>) comment.getAdditionVideoes();
            if ((null != videos && !videos.isEmpty())
                    || (null != additionVideoes && !additionVideoes.isEmpty())) {
                // The slot is stored before the add, so comments.size() is the index the comment
                // is about to receive.
                commentSlots.put(comment.getCommentId(), new CommentSlot(startPosition + index, comments.size()));
                comments.add(comment);
                if (null != videos && !videos.isEmpty()) {
                    for (int i = 0; i < videos.size(); i++) {
                        CommentPictureBean bean = new CommentPictureBean();
                        bean.setPicture(videos.get(i).getImageUrl());
                        bean.setVideo(videos.get(i).getVideoUrl());
                        bean.setTime(videos.get(i).getVideoTime());
                        // comments.size() - 1 is the index of the comment added just above.
                        bean.setCommentPosition(comments.size() - 1);
                        pictures.add(bean);
                    }
                }
                if (null != additionVideoes && !additionVideoes.isEmpty()) {
                    for (int i = 0; i < additionVideoes.size(); i++) {
                        CommentPictureBean bean = new CommentPictureBean();
                        bean.setPicture(additionVideoes.get(i).getImageUrl());
                        bean.setVideo(additionVideoes.get(i).getVideoUrl());
                        bean.setTime(additionVideoes.get(i).getVideoTime());
                        bean.setCommentPosition(comments.size() - 1);
                        pictures.add(bean);
                    }
                }
            }
        }
    }

    /**
     * commentImagePosition indexes productComments, including comments without media, and
     * isAddition chooses which of that comment's lists currentPictureIndex refers to. If no entry
     * matches, currentPosition stays 0.
     */
    public void resetWithComments(List<ProductComments> productComments, int commentImagePosition, boolean isAddition, int currentPictureIndex) {
        pictures.clear();
        comments.clear();
        currentPosition = 0;
        for (int index = 0; index < productComments.size(); index++) {
            ProductComments comment = productComments.get(index);
            ArrayList<CommentVideoData> videos = (ArrayList<CommentVideoData>) comment.getVideos();
            ArrayList<CommentVideoData> additionVideoes = (ArrayList<CommentVideoData>) comment.getAdditionVideoes();
            if ((null != videos && !videos.isEmpty())
                    || (null != additionVideoes && !additionVideoes.isEmpty())) {
                comments.add(comment);
                if (null != videos && !videos.isEmpty()) {
                    for (int videoIndex = 0; videoIndex < videos.size(); videoIndex++) {
                        CommentPictureBean bean = new CommentPictureBean();
                        bean.setPicture(videos.get(videoIndex).getImageUrl());
                        bean.setVideo(videos.get(videoIndex).getVideoUrl());
                        bean.setTime(videos.get(videoIndex).getVideoTime());
                        bean.setCommentPosition(comments.size() - 1);
                        pictures.add(bean);
                        // For example, comment 0 has 2 videos and comment 1 has 1 video and 2
                        // addition videos. The target (1, addition, 1) ends at index 2 + 1 + 1 = 4
                        // via the addition branch below.
                        if (!isAddition && index == commentImagePosition && videoIndex == currentPictureIndex) {
                            currentPosition = pictures.size() - 1;
                        }
                    }
                }
                if (null != additionVideoes && !additionVideoes.isEmpty()) {
                    for (int videoIndex = 0; videoIndex < additionVideoes.size(); videoIndex++) {
                        CommentPictureBean bean = new CommentPictureBean();
                        bean.setPicture(additionVideoes.get(videoIndex).getImageUrl());
                        bean.setVideo(additionVideoes.get(videoIndex).getVideoUrl());
                        bean.setTime(additionVideoes.get(videoIndex).getVideoTime());
                        bean.setCommentPosition(comments.size() - 1);
                        pictures.add(bean);
                        if (isAddition && index == commentImagePosition && videoIndex == currentPictureIndex) {
                            currentPosition = pictures.size() - 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets the same index as resetWithComments without rebuilding lists. It sums all entries of
     * every comment before commentImagePosition, then adds the offset inside the target comment.
     * For example, preceding comments with 2 and 3 entries, and a target with isAddition, 1 main
     * video and index 0, give 2 + 3 + 1 + 0 = 6.
     */
    public void updateCurrentPosition(List<ProductComments> productComments, int commentImagePosition, boolean isAddition, int currentPictureIndex) {
        currentPosition = 0;
        for (int index = 0; index < productComments.size(); index++) {
            // Comments after the target cannot shift its index, so the walk stops there.
            if (index > commentImagePosition) {
                break;
            }
            ArrayList<CommentVideoData> videos = (ArrayList<CommentVideoData>) productComments.get(index).getVideos();
            ArrayList<CommentVideoData> additionVideoes = (ArrayList<CommentVideoData>) productComments.get(index).getAdditionVideoes();
            if (index < commentImagePosition) {
                if (null != videos && !videos.isEmpty()) {
                    currentPosition = currentPosition + videos.size();
                }
                if (null != additionVideoes && !additionVideoes.isEmpty()) {
                    currentPosition = currentPosition + additionVideoes.size();
                }
            } else if (index == commentImagePosition) {
                if (!isAddition) {
                    currentPosition = currentPosition + currentPictureIndex;
                } else {
                    // Addition entries follow the comment's main videos, so those are counted
                    // first.
                    if (null != videos) {
                        currentPosition = currentPosition + videos.size();
                    }
                    currentPosition = currentPosition + currentPictureIndex;
                }
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<ProductComments> getComments() {
        return comments;
    }

    public List<CommentPictureBean> getPictures() {
        return pictures;
    }

    /**
     * Returns -1 for null or for an id never recorded by appendComments. Otherwise it replaces the
     * kept comment at its stored index, if that index is still in range, and returns the caller's
     * list position. Existing picture entries are left as they were.
     */
    public int updateComment(ProductComments dataComment) {
        if (null == dataComment || !commentSlots.containsKey(dataComment.getCommentId())) {
            return -1;
        }
        CommentSlot commentSlot = commentSlots.get(dataComment.getCommentId());
        int position = commentSlot.getPosition();
        int pictureIndex = commentSlot.getPictureIndex();
        if (pictureIndex >= 0 && pictureIndex < comments.size()) {
            comments.set(pictureIndex, dataComment);
        }
        return position;
    }

    /**
     * Pairs the caller-side list position with the comment's index into comments, which is the
     * value held in pictureIndex.
     */
    class CommentSlot {
        private int position;
        private int pictureIndex;

        public CommentSlot(int position, int pictureIndex) {
            this.position = position;
            this.pictureIndex = pictureIndex;
        }

        public int getPictureIndex() {
            return pictureIndex;
        }

        public int getPosition() {
            return position;
        }
    }
}
