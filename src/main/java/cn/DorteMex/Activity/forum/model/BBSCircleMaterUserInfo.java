/*
 * Holds a user profile as public fields plus nested records: one vehicle owner record, one
 * statistics record, and lists of tags, titles and circles. Every scalar value is a String, counts
 * and timestamps included, so consumers must parse them and handle null or non-numeric text. Every
 * class here is Serializable, so the whole object graph can be serialized together. There are no
 * accessors, so all fields are read and written directly.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSCircleMaterUserInfo implements Serializable {
    public String avatar;

    public String nameAuditState;

    public String mechanic;

    public String area;

    public String avatarAuditState;

    public String title;

    public String isBanned;

    public String sex;

    public String realName;

    public String mobile;

    public String type;

    public String tuhuName;

    public String operateUserId;

    public String id;

    public String smurf;

    /**
     * A single nested object rather than a list; it stays null until it is assigned.
     */
    public VehicleOwnerDTO vehicleOwner;

    public StatisticsDTO statistics;

    public String createdAt;

    public String updatedAt;

    public String registerSource;

    public String email;

    public String tuhuUserid;

    /**
     * The tags, titles and circles lists are null until assigned, not empty, so check for null
     * before iterating.
     */
    public List<TagsDTO> tags;

    public List<TitlesDTO> titles;

    public List<CirclesDTO> circles;

    public static class VehicleOwnerDTO implements Serializable {

        public String brandFullName;

        public String carId;

        public String brandLogo;

        public String updateTime;

        public String plateNo;

        public String modelCode;

        public String modelPicture;

        public String modelName;

        public String salesName;

        public String id;

        public String isDefaultCertificate;

        public String certificateSource;

        public String tid;

        public String userId;

        public String modelDisplayName;

        public String tuhuUserId;

        public String vehicleOwnerFullName;

        public String vehicleFullName;

        public String certificateStatus;

        public String syncStatus;
    }

    /**
     * Every counter here is a String, so sums or comparisons need parsing first; as text, "10"
     * sorts before "9".
     */
    public static class StatisticsDTO implements Serializable {

        public String praiseReplyCount;

        public String topicArticleCount;

        public String bePraisedTotal;

        public String bePraisedReplyCount;

        public String topicSeedingCount;

        public String topicVoteCount;

        public String attentionSubjectCount;

        public String topicReviewsCount;

        public String topicTotal;

        public String bePraisedTopicCount;

        public String attentionCircleCount;

        public String attentionTotal;

        public String topicQuestionsCount;

        public String id;

        public String followerCount;

        public String userId;

        public String attentionUserCount;

        public String replyCount;

        public String praiseTopicCount;

        public String praiseTotal;
    }

    public static class TagsDTO implements Serializable {

        public String name;

        public String attribute1;

        public String createdAt;

        public String attribute2;

        public String updatedAt;

        public String id;

        public String type;

        public String operateUserId;

        public String referenceId;
    }

    /**
     * A title entry holds both a nested TitleDTO and its own titleCode and titleName strings, and
     * nothing here keeps the two in step.
     */
    public static class TitlesDTO implements Serializable {

        public String createdAt;

        public String referenceId;

        public String status;

        public String getTime;

        public TitleDTO title;

        public String awarder;

        public String userId;

        public String id;

        public String updatedAt;

        public String orderIndex;
        
        public String titleCode;
        
        public String titleName;

        /**
         * Static and nested two levels deep, so it can be built without an outer TitlesDTO
         * instance.
         */
        public static class TitleDTO implements Serializable {

            public String titleType;

            public String code;

            public String desc;

            public String name;

            public String logoUrl;
        }
    }

    /**
     * status and type are free strings; no set of allowed values is defined here.
     */
    public static class CirclesDTO implements Serializable {

        public String circleName;

        public String status;

        public String id;

        public String type;
    }
}
