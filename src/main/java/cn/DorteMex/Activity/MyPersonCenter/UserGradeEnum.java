/*
 * Defines five membership grades, v0 to v4. Each grade supplies a numeric grade from 0 to 4, a "V"
 * code and a display level name. The two static helpers convert between these forms, using
 * GradeUtils to check for a user id and to read or save the stored level name.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Context;

public enum UserGradeEnum {
    v0 {
        @Override
        public int getNumGrade() {
            return 0;
        }

        @Override
        public String getVGrade() {
            return "V0";
        }

        @Override
        public String getLevelName() {
            return "普通成员";
        }
    },
    v1 {
        @Override
        public int getNumGrade() {
            return 1;
        }

        @Override
        public String getVGrade() {
            return "V1";
        }

        @Override
        public String getLevelName() {
            return "银卡会员";
        }
    },
    v2 {
        @Override
        public int getNumGrade() {
            return 2;
        }

        @Override
        public String getVGrade() {
            return "V2";
        }

        @Override
        public String getLevelName() {
            return "金卡会员";
        }
    },
    v3 {
        @Override
        public int getNumGrade() {
            return 3;
        }

        @Override
        public String getVGrade() {
            return "V3";
        }

        @Override
        public String getLevelName() {
            return "白金卡会员";
        }
    },
    v4 {
        @Override
        public int getNumGrade() {
            return 4;
        }

        @Override
        public String getVGrade() {
            return "V4";
        }

        @Override
        public String getLevelName() {
            return "黑金卡会员";
        }
    };


    /**
     * Each constant overrides all three abstract methods, so every grade always has a number, a
     * code and a name.
     */
    public abstract int getNumGrade();

    public abstract String getVGrade();

    public abstract String getLevelName();


    /**
     * Returns 0 when GradeUtils.getUserId gives null. When levelName is null, the saved level name
     * is used instead. The name is matched case-insensitively against each grade's level name. For
     * example, v2's name returns 2, while a name that matches no grade, or a null saved name,
     * returns 0.
     */
    public static int getNumGradeByLevelName(Context context, String levelName) {
        if (GradeUtils.getUserId(context) != null) {
            int grade = 0;
            if (levelName == null) {
                levelName = GradeUtils.getSavedLevelName(context);
            }
            for (UserGradeEnum userGradeEnum : UserGradeEnum.values()) {
                if (userGradeEnum.getLevelName().equalsIgnoreCase(levelName)) {
                    grade = userGradeEnum.getNumGrade();
                    break;
                }
            }
            return grade;
        } else {
            return 0;
        }

    }

    /**
     * Matches vGrade against each code without regard to case, so "v3" matches "V3" and saves v3's
     * level name. The codes are distinct, so at most one save happens. An empty or unmatched code
     * saves nothing.
     */
    public static void saveLevelNameByVGrade(Context context, String vGrade) {
        if (!GradeUtils.isEmpty(vGrade)) {
            for (UserGradeEnum v : UserGradeEnum.values()) {
                if (v.getVGrade().equalsIgnoreCase(vGrade)) {
                    GradeUtils.saveLevelName(context, v.getLevelName());
                }
            }
        }

    }
}
