/*
 * Maps each recommendation page to a route path and a request-type string, with each constant
 * overriding both abstract getters. getReqTypeByPageUrl reverses the path mapping to find the
 * request type for a given path.
 */
package cn.DorteMex.Activity.home.adapter;

public enum UserRecommendPageType {
    home {
        @Override
        public String getPageUrl() {
            return "/home";
        }

        @Override
        public String getReqType() {
            return "home";
        }
    },
    my {
        @Override
        public String getPageUrl() {
            return "/my";
        }

        @Override
        public String getReqType() {
            return "my";
        }
    },
    memberCenter {
        @Override
        public String getPageUrl() {
            return "/memberCenter";
        }

        @Override
        public String getReqType() {
            // The request type is lower-case here, unlike the constant name memberCenter, so the
            // two strings are not interchangeable.
            return "membercenter";
        }
    },
    blackVipCenter {
        @Override
        public String getPageUrl() {
            // This path and its request type use memberPlus rather than the constant's own name.
            return "/memberPlus";
        }

        @Override
        public String getReqType() {
            return "memberPlus";
        }
    },
    findSimilar {
        @Override
        public String getPageUrl() {
            return "/findSimilar";
        }

        @Override
        public String getReqType() {
            return "findSimilar";
        }
    },
    fav {
        @Override
        public String getPageUrl() {
            return "/fav";
        }

        @Override
        public String getReqType() {
            return "fav";
        }
    },
    browseHistory {
        @Override
        public String getPageUrl() {
            return "/browseHistory";
        }

        @Override
        public String getReqType() {
            return "browseHistory";
        }
    },
    orderWaitInstall {
        @Override
        public String getPageUrl() {
            return "/orderwaitInstall";
        }

        @Override
        public String getReqType() {
            return "orderwaitInstall";
        }
    },
    orderWaitReceiver {
        @Override
        public String getPageUrl() {
            return "/orderwaitReceiver";
        }

        @Override
        public String getReqType() {
            return "orderwaitReceiver";
        }
    },
    orderSuccess {
        @Override
        public String getPageUrl() {
            // The only nested path; a lookup must pass the full /checkout/success to get
            // ordersuccess.
            return "/checkout/success";
        }

        @Override
        public String getReqType() {
            return "ordersuccess";
        }
    },
    cart {
        @Override
        public String getPageUrl() {
            return "/cart";
        }

        @Override
        public String getReqType() {
            return "cart";
        }
    };

    public abstract String getPageUrl();

    public abstract String getReqType();

    /**
     * Scans all constants in declaration order, comparing paths with case-sensitive equals; e.g.
     * "/cart" returns "cart", while "/Cart", an unknown path or null returns the empty string. If
     * two constants shared a path, the first declared would win.
     */
    public static String getReqTypeByPageUrl(String pageUrl) {
        for (UserRecommendPageType type : UserRecommendPageType.values()) {
            if (type.getPageUrl().equals(pageUrl)) {
                return type.getReqType();
            }
        }
        return "";
    }

}
