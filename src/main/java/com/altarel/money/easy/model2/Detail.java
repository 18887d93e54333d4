package com.altarel.money.easy.model2;

import com.XorStringDecoder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Detail {

    @SerializedName("")
    private String id;
    @SerializedName("")
    private Counts range;
    @SerializedName("")
    private Content content;
    @SerializedName("")
    private Banner status;
    @SerializedName("")
    private boolean visible;
    @SerializedName("")
    private double score;
    @SerializedName("")
    private Config config;

    public Config getConfig() {
        return config;
    }

    public double getScore() {
        return score;
    }

    public void setRange(Counts range) {
        this.range = range;
    }

    public boolean isVisible() {
        return visible;
    }

    public Banner getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public Counts getRange() {
        return range;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {

        @SerializedName("")
        private Score progress;
        @SerializedName("")
        private Summary summary;
        @SerializedName("")
        private Badges tally;
        @SerializedName("")
        private Text description;
        @SerializedName("")
        private Span start;
        @SerializedName("")
        private Span end;
        @SerializedName("")
        private List<Tag> tags;
        @SerializedName("")
        private Choices options;
        @SerializedName("")
        private Scale scale;
        @SerializedName("")
        private Stat stats;

        public Span getEnd() {
            return end;
        }

        public Stat getStats() {
            return stats;
        }

        public Scale getScale() {
            return scale;
        }

        public Choices getOptions() {
            return options;
        }

        public Score getProgress() {
            return progress;
        }

        public Summary getSummary() {
            return summary;
        }

        public Badges getTally() {
            return tally;
        }

        public Text getDescription() {
            return description;
        }

        public Span getStart() {
            return start;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public static class Stat {

            @SerializedName("")
            private long total;
            @SerializedName("")
            private int count;

            public long getTotal() {
                return total;
            }

            public int getCount() {
                return count;
            }

        }

        public static class Scale {

            @SerializedName("")
            private float factor;

            public float getFactor() {
                return factor;
            }

        }

        public static class Choices {

            @SerializedName("")
            private List<Integer> values;

            public List<Integer> getValues() {
                return values;
            }

        }

        public static class Span {
            @SerializedName("")
            private int min;

            @SerializedName("")
            private int max;

            public int getMin() {
                return min;
            }

            public int getMax() {
                return max;
            }
        }

        public static class Text {
            @SerializedName("")
            private String value;

            public String getValue() {
                if (value == null)
                    return XorStringDecoder.xorDecode(new byte[]{});
                return value;
            }
        }

        public static class Summary {
            @SerializedName("")
            private String title;

            @SerializedName("")
            private String subtitle;

            @SerializedName("")
            private String note;

            @SerializedName("")
            private String footer;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getNote() {
                return note;
            }

            public String getFooter() {
                return footer;
            }
        }

        public static class Badges {
            @SerializedName("")
            private List<Badge> items;

            public List<Badge> getItems() {
                return items;
            }

            public static class Badge {
                @SerializedName("")
                private int level;
                @SerializedName("")
                private String caption;

                public int getLevel() {
                    return level;
                }

                public String getCaption() {
                    return caption;
                }
            }
        }

        public static class Tag {

            @SerializedName("")
            private String color;
            @SerializedName("")
            private String name;
            @SerializedName("")
            private String url;
            @SerializedName("")
            private String icon;
            @SerializedName("")
            private String label;
            @SerializedName("")
            private String hint;
            @SerializedName("")
            private String sub;

            public String getColor() {
                return color;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public String getLabel() {
                return label;
            }

            public String getHint() {
                return hint;
            }

            public String getSub() {
                return sub;
            }

        }

        public static class Score {

            @SerializedName("")
            private int value;

            public int getValue() {
                return value;
            }

        }

    }

    public static class Counts {

        @SerializedName("")
        private int count;
        @SerializedName("")
        private List<Integer> ids;

        public int getCount() {
            return count;
        }

        public List<Integer> getIds() {
            return ids;
        }

    }

    public static class Banner {
        @SerializedName("")
        private boolean enabled;
        @SerializedName("")
        private String title;
        @SerializedName("")
        private String subtitle;
        @SerializedName("")
        private String caption;

        public boolean isEnabled() {
            return enabled;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCaption() {
            return caption;
        }

    }

    public static class Bounds {

        public static class Dimensions {

            @SerializedName("")
            private int width;

            @SerializedName("")
            private int height;

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

        }


    }

    public static class Config {

        @SerializedName("")
        private ShareText shareText;

        public ShareText getShareText() {
            return shareText;
        }

        public static class ShareText {

            @SerializedName("")
            private String otherText;
            @SerializedName("")
            private String facebookText;
            @SerializedName("")
            private String instagramText;
            @SerializedName("")
            private String googlePlusText;

            public String getOtherText() {
                return otherText;
            }

            public String getFacebookText() {
                return facebookText;
            }

            public String getInstagramText() {
                return instagramText;
            }

            public String getGooglePlusText() {
                return googlePlusText;
            }
        }
    }
}
