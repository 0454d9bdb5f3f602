package com.garnevio.enumerate;

import androidx.annotation.DrawableRes;

import com.garnevio.R;

import java.util.HashMap;
import java.util.Map;

public class LevelArrayUtil {
    /**
     * This field is package-private and mutable, and getLevel treats any key present here as
     * known. Adding a key without a matching branch in getLevel makes it return null for that
     * level.
     */
    Map<Integer, LevelEntity> map = new HashMap<>();

    /**
     * Levels 1 and 11 share the type name 黑马 but differ in name, tag and drawable. The tags stored
     * here (for example CA1) are never returned by getLevel, which always passes an empty tag.
     */
    public LevelArrayUtil() {
        map.put(1, new LevelEntity("超级管理员", "黑马", "超管", R.drawable.bg_level_tag_cg));
        map.put(2, new LevelEntity("持有者", "紫马", "OW", R.drawable.bg_level_tag_ow));
        map.put(3, new LevelEntity("频道总管理", "橙马", "VP", R.drawable.bg_level_tag_vp));
        map.put(4, new LevelEntity("频道管理员", "黄马", "MA", R.drawable.bg_level_tag_ma));
        map.put(5, new LevelEntity("一级子频道管理", "红马", "CA1", R.drawable.bg_level_tag_ca1));
        map.put(6, new LevelEntity("二级子频道管理", "粉马", "CA2", R.drawable.bg_level_tag_ca2));
        map.put(7, new LevelEntity("频道会员", "蓝马", "R", R.drawable.bg_level_tag_r));
        map.put(8, new LevelEntity("频道嘉宾", "绿马", "VIP", R.drawable.bg_level_tag_vip));
        map.put(9, new LevelEntity("频道临时嘉宾", "浅绿马", "G", R.drawable.bg_level_tag_g));
        map.put(10, new LevelEntity("游客", "白马", "U", R.drawable.bg_level_u));
        map.put(11, new LevelEntity("广播员", "黑马", "AN", R.drawable.bg_level_an));
    }

    /**
     * Gender 1 selects a _wom drawable; any other value, including 0 or negatives, selects a _man
     * drawable. For example, getLevel(7, 1) finds key 7, takes the level 7 branch and returns 频道会员
     * and 蓝马 with an empty tag and blue_wom.
     */
    public LevelEntity getLevel(int level, int gender) {
        // A level outside 1 to 11, such as 0 or 12, misses the map and gets the level 10 values.
        if (map.get(level) == null) {
            if (gender == 1) {
                return new LevelEntity("游客", "白马", "", R.drawable.white_wom);
            } else {
                return new LevelEntity("游客", "白马", "", R.drawable.white_man);
            }
        } else {
            // Branches are checked in order from 1 to 11. Levels 1 and 11 both use the black
            // drawables, and level 10 repeats the fallback values.
            if (level == 1) {
                if (gender == 1) {
                    return new LevelEntity("超级管理员", "黑马", "", R.drawable.black_wom);
                } else {
                    return new LevelEntity("超级管理员", "黑马", "", R.drawable.black_man);
                }
            } else if (level == 2) {
                if (gender == 1) {
                    return new LevelEntity("持有者", "紫马", "", R.drawable.purple_wom);
                } else {
                    return new LevelEntity("持有者", "紫马", "", R.drawable.purple_man);
                }
            } else if (level == 3) {
                if (gender == 1) {
                    return new LevelEntity("频道总管理", "橙马", "", R.drawable.orange_wom);
                } else {
                    return new LevelEntity("频道总管理", "橙马", "", R.drawable.orange_man);
                }
            } else if (level == 4) {
                if (gender == 1) {
                    return new LevelEntity("频道管理员", "黄马", "", R.drawable.yellow_wom);
                } else {
                    return new LevelEntity("频道管理员", "黄马", "", R.drawable.yellow_man);
                }
            } else if (level == 5) {
                if (gender == 1) {
                    return new LevelEntity("一级子频道管理", "红马", "", R.drawable.red_wom);
                } else {
                    return new LevelEntity("一级子频道管理", "红马", "", R.drawable.red_man);
                }
            } else if (level == 6) {
                if (gender == 1) {
                    return new LevelEntity("二级子频道管理", "粉马", "", R.drawable.pink_wom);
                } else {
                    return new LevelEntity("二级子频道管理", "粉马", "", R.drawable.pink_man);
                }
            } else if (level == 7) {
                if (gender == 1) {
                    return new LevelEntity("频道会员", "蓝马", "", R.drawable.blue_wom);
                } else {
                    return new LevelEntity("频道会员", "蓝马", "", R.drawable.blue_man);
                }
            } else if (level == 8) {
                if (gender == 1) {
                    return new LevelEntity("频道嘉宾", "绿马", "", R.drawable.green_wom);
                } else {
                    return new LevelEntity("频道嘉宾", "绿马", "", R.drawable.green_man);
                }
            } else if (level == 9) {
                if (gender == 1) {
                    return new LevelEntity("频道临时嘉宾", "浅绿马", "", R.drawable.cyan_wom);
                } else {
                    return new LevelEntity("频道临时嘉宾", "浅绿马", "", R.drawable.cyan_man);
                }
            } else if (level == 10) {
                if (gender == 1) {
                    return new LevelEntity("游客", "白马", "", R.drawable.white_wom);
                } else {
                    return new LevelEntity("游客", "白马", "", R.drawable.white_man);
                }
            } else if (level == 11) {
                if (gender == 1) {
                    return new LevelEntity("广播员", "黑马", "", R.drawable.black_wom);
                } else {
                    return new LevelEntity("广播员", "黑马", "", R.drawable.black_man);
                }
            }

            // Not reached while every map key has a branch above.
            return null;
        }
    }

    /**
     * This is an inner, non-static class, so each instance holds a reference to a LevelArrayUtil
     * and must be created through one, as the constructor and getLevel do.
     */
    public class LevelEntity {
        private String name, typeName, tag;
        @DrawableRes
        private int bg;

        /**
         * The arguments arrive as name, typeName, tag, bg; the body assigns them in another order,
         * and no assignment depends on another.
         */
        public LevelEntity(String name, String typeName, String tag, @DrawableRes int bg) {
            this.bg = bg;
            this.typeName = typeName;
            this.name = name;
            this.tag = tag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        @DrawableRes
        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }
    }
}
