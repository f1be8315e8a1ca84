/*
 * Holds the data for a follow relation toward one object: the object's type and id, a nested
 * FollowObjectDTO with its id, image URL and name, and two int flags for follow and mutual-follow
 * state. The fields are public and also have getters and setters, so code may use either path.
 * Nothing validates the fields or keeps them consistent with one another.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class AttentionOperateResult implements Serializable {

    public String followObjectType;

    public String followObjectId;

    public FollowObjectDTO followObject;

    /**
     * Stored as an int rather than a boolean, and the class does not limit it to 0 or 1, so
     * callers must agree on the values they use.
     */
    public int isFollow;

    public int isMutualFollow;

    public FollowObjectDTO getFollowObject() {
        return followObject;
    }

    public String getFollowObjectId() {
        return followObjectId;
    }

    public String getFollowObjectType() {
        return followObjectType;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsMutualFollow() {
        return isMutualFollow;
    }

    public void setFollowObject(FollowObjectDTO followObject) {
        this.followObject = followObject;
    }

    public void setFollowObjectId(String followObjectId) {
        this.followObjectId = followObjectId;
    }

    public void setFollowObjectType(String followObjectType) {
        this.followObjectType = followObjectType;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMutualFollow(int isMutualFollow) {
        this.isMutualFollow = isMutualFollow;
    }

    /**
     * Static nested class, so it can be built without an outer instance, and Serializable so it
     * can be serialized as part of the outer result.
     */
    public static class FollowObjectDTO  implements Serializable {
        public String id;

        public String imageUrl;

        public String name;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
