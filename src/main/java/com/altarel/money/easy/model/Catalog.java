package com.altarel.money.easy.model;

import java.util.List;

/** The offer service's answer: the offers the user can complete for coins. */
public class Catalog {

    /**
     * Null when the answer carried no items. Callers must check before walking it.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /** One offer: name (id), description (title), target url (summary), app package (url), coins (count) and icon. */
    public static class Item {

        private String id;
        private String title;
        private String summary;
        private String url;
        /**
         * Zero when the offer names no coins.
         */
        private int count;
        private Thumbnail thumbnail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Thumbnail getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(Thumbnail thumbnail) {
            this.thumbnail = thumbnail;
        }

        /** The offer's icon: the large image (alt) or else the small one (href). */
        public static class Thumbnail {

            /**
             * alt has a setter but href does not, so code can read href but never assign it.
             */
            private String alt;
            private String href;

            public String getAlt() {
                return alt;
            }

            public void setAlt(String alt) {
                this.alt = alt;
            }

            public String getHref() {
                return href;
            }
        }
    }
}
