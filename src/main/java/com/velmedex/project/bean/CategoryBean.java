/*
 * Gson targets of the category/tags answer: NextListBeanX is one group, a catename plus a nextlist
 * of NextListBean, each holding a tags_id and a name. Field names must equal the JSON keys, and
 * being Serializable a group fits an Intent extra.
 */
package com.velmedex.project.bean;

import java.io.Serializable;
import java.util.List;

/** The groups of a category tag, each with its subcategory tags. */
public class CategoryBean {

    public static class NextListBeanX implements Serializable {
        private String catename;
        private List<NextListBean> nextlist;

        public String getCatename() {
            return catename;
        }

        public List<NextListBean> getNextlist() {
            return nextlist;
        }

        public static class NextListBean implements Serializable {
            private String tags_id;
            private String name;

            public String getTags_id() {
                return tags_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
