/*
 * Serializable group of categories: a group name plus a list of nested Cate entries, each carrying
 * only string fields, including a count and three image fields. Nothing converts or validates the
 * values, so num stays a string and a cate list that was never set reads as null.
 */
package com.alneno.spray.bean;

import java.io.Serializable;
import java.util.List;

public class SortBean implements Serializable {

    private List<Cate> cate;

    private String groupname;


    /**
     * Static nested and Serializable, so a SortBean with its list can be serialized and callers
     * can name the type as SortBean.Cate without an outer instance.
     */
    public static class Cate implements Serializable{
        private String name;
        private String cid;
        private String desc;
        /**
         * Stored as a String; this class never parses it.
         */
        private String num;
        private String thumb;
        private String extend_thumb1;
        private String extend_thumb2;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCid() {
            return cid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return thumb;
        }

        public void setExtend_thumb1(String extend_thumb1) {
            this.extend_thumb1 = extend_thumb1;
        }

        public String getExtend_thumb1() {
            return extend_thumb1;
        }

        public void setExtend_thumb2(String extend_thumb2) {
            this.extend_thumb2 = extend_thumb2;
        }

        public String getExtend_thumb2() {
            return extend_thumb2;
        }

    }

    public void setCate(List<Cate> cate) {
        this.cate = cate;
    }

    public List<Cate> getCate() {
        return cate;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupname() {

        return groupname;
    }


}
