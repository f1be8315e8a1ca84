/*
 * Flattens product comments into one ordered list of pictures for a viewer, keeping only comments
 * that carry main or follow-up videos. Each kept comment contributes its main videos first, then
 * its follow-up videos, and each picture records its comment's index in the filtered comments
 * list. buildPictures replaces everything and picks the starting picture, and locatePicture
 * recomputes that start from a raw comment list. addComments appends later pages and remembers
 * where each comment sits, so updateComment can swap in a changed copy. The getters return the
 * live lists themselves.
 */
package cn.DorteMex.Activity.gallery.util;

import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.ProductComments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 图片评论管理工具类
 */
public class PictureCommentManager {

    public static final int REQUEST_CODE_COMMENT_PICTURE = 9292;

    /**
     * Index in pictures of the picture the viewer should open at.
     */
    private int currentIndex;
    private List<ProductComments> comments = new ArrayList<>();
    private List<CommentPictureBean> pictures = new ArrayList<>();

    /**
     * Maps a comment id to its position in the caller's list and its index in comments; only
     * addComments fills it.
     */
    private Map<Integer, CommentPosition> positionsByCommentId = new HashMap<>();


    /**
     *将评论数据 转换成图片数据
     * @param commentList          评论列表
     * @param commentPosition      跳转到当前评论位置 -1：默认不需要跳转
     * @param isClickAddition      是否点击的追评
     * @param commentImagePosition 查看当前图片在评论里图片的位置
     */
    public void buildPictures(List<? extends ProductComments> commentList, int commentPosition,
                              boolean isClickAddition, int commentImagePosition) {

        // Rebuilds from scratch; ids registered by addComments are dropped as well.
        positionsByCommentId.clear();
        pictures.clear();
        comments.clear();

        currentIndex = 0;

        // i indexes the caller's unfiltered list, which is what commentPosition refers to, while a
        // picture's commentPosition points into the filtered comments. Example: A has 2 main
        // videos and 1 follow-up, B has none and C has 3 main. Pictures become A,A,A,C,C,C with
        // comment positions 0,0,0,1,1,1, and opening C's second main image (commentPosition 2,
        // image 1) sets currentIndex to 4.
        for (int i = 0; i < commentList.size(); i++) {
            ProductComments comment = commentList.get(i);
            ArrayList<CommentVideoData> videos = (ArrayList<CommentVideoData>) comment.getVideos();
            ArrayList<CommentVideoData> additionVideos = (ArrayList<CommentVideoData>) comment.getAdditionVideoes();

            // Comments without any video add nothing, so they never appear in comments or
            // pictures.
            if ((videos == null || videos.isEmpty()) && (additionVideos == null || additionVideos.isEmpty())) {
                continue;
            }

            comments.add(comment);

            if (videos != null && !videos.isEmpty()) {
                for (int j = 0; j < videos.size(); j++) {
                    CommentPictureBean picture = new CommentPictureBean();
                    picture.setPicture(videos.get(j).getImageUrl());
                    picture.setVideo(videos.get(j).getVideoUrl());
                    picture.setTime(videos.get(j).getVideoTime());
                    // The comment was just added, so its index is the last one in comments.
                    picture.setCommentPosition(comments.size() - 1);
                    pictures.add(picture);

                    // Matches only main videos when a main image was tapped; a follow-up tap is
                    // matched in the next loop.
                    if (!isClickAddition && i == commentPosition && j == commentImagePosition) {
                        currentIndex = pictures.size() - 1;
                    }
                }
            }


            if (additionVideos != null && !additionVideos.isEmpty()) {
                for (int j = 0; j < additionVideos.size(); j++) {
                    CommentPictureBean picture = new CommentPictureBean();
                    picture.setPicture(additionVideos.get(j).getImageUrl());
                    picture.setVideo(additionVideos.get(j).getVideoUrl());
                    picture.setTime(additionVideos.get(j).getVideoTime());
                    picture.setCommentPosition(comments.size() - 1);
                    pictures.add(picture);

                    // j counts within the follow-up videos alone, not from the start of the
                    // comment.
                    if (isClickAddition && i == commentPosition && j == commentImagePosition) {
                        currentIndex = pictures.size() - 1;
                    }
                }
            }

        }

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<ProductComments> getComments() {
        return comments;
    }

    public List<CommentPictureBean> getPictures() {
        return pictures;
    }

    /**
     * 改变当前选中的position, 跳转到当前评论的图片数据位置
     *
     * @param commentList     评论数据
     * @param commentPosition 评论的位置
     * @param isClickAddition 是否为点击的追评
     * @param imagePosition   评论里的图片的位置
     */
    public void locatePicture(List<ProductComments> commentList, int commentPosition,
                              boolean isClickAddition, int imagePosition) {
        // Sums picture counts instead of scanning pictures, so it needs only commentList. In the
        // buildPictures example, A and B add 3 + 0, and image 1 of C then gives 4.
        currentIndex = 0;

        // Comments after commentPosition are never read.
        for (int i = 0; i < commentList.size() && i <= commentPosition; i++) {
            ArrayList<CommentVideoData> videos = (ArrayList<CommentVideoData>) commentList.get(i).getVideos();
            ArrayList<CommentVideoData> additionVideos = (ArrayList<CommentVideoData>) commentList.get(i).getAdditionVideoes();

            if (i < commentPosition) {
                if (videos != null && !videos.isEmpty()) {
                    currentIndex += videos.size();
                }

                if (additionVideos != null && !additionVideos.isEmpty()) {
                    currentIndex += additionVideos.size();
                }
            } else if (i == commentPosition) {
                // A main-image tap offsets within the main videos, while a follow-up tap first
                // skips all of this comment's main videos. For C with 3 main videos, follow-up
                // image 1 would add 3 + 1.
                if (!isClickAddition) {
                    currentIndex += imagePosition;
                } else {
                    if (videos != null) {
                        currentIndex += videos.size();
                    }

                    currentIndex += imagePosition;
                }
            }
        }

    }

    public void clear() {
        comments.clear();
        positionsByCommentId.clear();
        pictures.clear();
    }


    /**
     * 模拟直接刷新新增得评论的数据
     *
     * @param positionStart 开始插入的位置
     * @param newComments   增加的评论数据集合
     */
    public void addComments(int positionStart, List<ProductComments> newComments) {
        // Appends in the same order as buildPictures but leaves currentIndex untouched.
        // positionStart plus i is where the comment sits in the caller's full list, so skipped
        // comments still use up a position.
        for (int i = 0; i < newComments.size(); i++) {
            ProductComments comment = newComments.get(i);
            ArrayList<CommentVideoData> videos = (ArrayList<CommentVideoData>) comment.getVideos();
            ArrayList<CommentVideoData> additionVideos = (ArrayList<CommentVideoData>) comment.getAdditionVideoes();

            if ((videos == null || videos.isEmpty()) && (additionVideos == null || additionVideos.isEmpty())) {
                continue;
            }

            // Registered before the add, so comments.size() is the index the comment is about to
            // take. A repeated id overwrites the earlier entry.
            positionsByCommentId.put(comment.getCommentId(), new CommentPosition(positionStart + i, comments.size()));

            comments.add(comment);

            if (videos != null && !videos.isEmpty()) {
                for (int j = 0; j < videos.size(); j++) {
                    CommentPictureBean picture = new CommentPictureBean();
                    picture.setPicture(videos.get(j).getImageUrl());
                    picture.setVideo(videos.get(j).getVideoUrl());
                    picture.setTime(videos.get(j).getVideoTime());
                    picture.setCommentPosition(comments.size() - 1);
                    pictures.add(picture);
                }
            }


            if (additionVideos != null && !additionVideos.isEmpty()) {
                for (int j = 0; j < additionVideos.size(); j++) {
                    CommentPictureBean picture = new CommentPictureBean();
                    picture.setPicture(additionVideos.get(j).getImageUrl());
                    picture.setVideo(additionVideos.get(j).getVideoUrl());
                    picture.setTime(additionVideos.get(j).getVideoTime());
                    picture.setCommentPosition(comments.size() - 1);
                    pictures.add(picture);
                }
            }

        }
    }

    /**
     * 根据评论id，模拟直接刷新评论的数据
     *
     * @param comment 更新的评论数据
     */
    public int updateComment(ProductComments comment) {
        // Returns -1 for a null comment or for an id not registered by addComments, including ids
        // removed by buildPictures or clear.
        if (comment == null || !positionsByCommentId.containsKey(comment.getCommentId())) {
            return -1;
        }

        CommentPosition position = positionsByCommentId.get(comment.getCommentId());
        int commentPosition = position.getCommentIndex();
        int picturePosition = position.getPicturePosition();

        // Only the entry in comments is replaced; pictures built from the old copy keep their
        // values. An out-of-range stored index leaves comments unchanged.
        if (picturePosition >= 0 && picturePosition < comments.size()) {
            comments.set(picturePosition, comment);
        }

        // Returns the position in the caller's list that addComments recorded.
        return commentPosition;
    }

    /**
     * Pair stored per comment id. commentIndex is the position in the caller's list, and
     * picturePosition is the index into comments, not into pictures.
     */
    class CommentPosition {
        private int commentIndex;
        private int picturePosition;

        public CommentPosition(int commentIndex, int picturePosition) {
            this.commentIndex = commentIndex;
            this.picturePosition = picturePosition;
        }

        public int getPicturePosition() {
            return picturePosition;
        }

        public int getCommentIndex() {
            return commentIndex;
        }
    }
}
