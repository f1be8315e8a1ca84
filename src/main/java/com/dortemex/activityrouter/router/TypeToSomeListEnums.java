/*
 * Each constant pairs a fixed path with a key string by overriding two abstract methods, and a
 * static lookup scans the constants in declaration order to turn a path into its key. No state is
 * shared, since every method returns a constant.
 */
package com.dortemex.activityrouter.router;

/**
 * Maps list page paths to their list keys.
 */
public enum TypeToSomeListEnums {

    //我关注的人  User
    following {
        @Override
        public String getKey() {
            return "man_I_concerning";
        }

        @Override
        public String getUrlFormat() {
            return "/explore/user/following";
        }
    },
    //关注我的人  User
    follower {
        @Override
        public final String getKey() {
            return "man_concerning_me";
        }

        @Override
        public final String getUrlFormat() {
            return "/explore/user/follower";
        }
    },
    //收到的赞  User
    receivedUp{
        @Override
        public String getKey() {
            return "grate_I_received";
        }

        @Override
        public String getUrlFormat() {
            return "/explore/user/receivedUp";
        }
    },

    //我的提问  Question
    askedQuestions {
        @Override
        public final String getKey() {
            return "my_question";
        }

        @Override
        public final String getUrlFormat() {
            return "/explore/askedQuestions";
        }
    },

    //我关注的问题  Question
    followingQuestions {
        @Override
        public final String getKey() {
            return "my_concern_ques";
        }

        @Override
        public final String getUrlFormat() {
            return "/explore/followingQuestions";
        }
    },

    //我关注的标签  Question
    followingTags {
        @Override
        public final String getKey() {
            return "my_lab";
        }

        @Override
        public final String getUrlFormat() {
            return "/explore/followingTags";
        }
    },

    //我的回答
    answeredQuestions {
        @Override
        public final String getKey() {
            return "my_answers";
        }

        @Override
        public final String getUrlFormat() {
            return "/explore/answeredQuestions";
        }
    },

    //我收藏的文章  Article
    favArticles {
        @Override
        public String getKey() {
            return "my_fav";
        }

        @Override
        public String getUrlFormat() {
            return "/explore/favArticles";
        }
    },

    //注册 用户
    register {
        @Override
        public String getKey() {
            return "1";
        }

        @Override
        public String getUrlFormat() {
            return "/register";
        }
    },

    //登录 用户
    login {
        @Override
        public String getKey() {
            return "";
        }

        @Override
        public String getUrlFormat() {
            return "/login";
        }
    },
    //车品大全页
    carAccessoryList{
        @Override
        public String getKey() {
            return "1";
        }

        @Override
        public String getUrlFormat() {
            return "/accessory/category";
        }
    };


    /**
     * Every constant must implement both methods, or it will not compile. Keys need not be unique:
     * register and carAccessoryList return the same key, so a key alone cannot identify an entry.
     */
    public abstract String getKey();
    public abstract String getUrlFormat();


    // Returns the key of the entry whose path equals url, or null if none matches
    public static String getTableToListKey(String url){
        // The scan runs in declaration order, but every path is distinct, so at most one entry can
        // match and order never changes the result.
        for (TypeToSomeListEnums enums: TypeToSomeListEnums.values()){
            // The comparison is exact and case-sensitive, with equals called on the constant's
            // path, so a null url matches nothing and yields null rather than throwing. A trailing
            // slash or query string also misses. For example, "/explore/followingTags" gives
            // "my_lab".
            if (enums.getUrlFormat().equals(url)){
                return enums.getKey();
            }
        }
        return null;
    }

}
