package com.altarel.money.easy.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Report {

    @SerializedName("")
    private Info info;
    @SerializedName("")
    private List<Metric> metrics;
    @SerializedName("")
    private List<Event> events;
    @SerializedName("")
    private Size size;
    @SerializedName("")
    private Legend legend;

    public Legend getLegend() {
        return legend;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setLegend(Legend legend) {
        this.legend = legend;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public Size getSize() {
        return size;
    }

    public void setMetrics(List<Metric> metrics) {
        this.metrics = metrics;
    }

    public List<Event> getEvents() {
        return events;
    }

    public Info getInfo() {
        return info;
    }

    public List<Metric> getMetrics() {
        return metrics;
    }

    public static class Event {

        @SerializedName("")
        private long timestamp;
        @SerializedName("")
        private int code;
        @SerializedName("")
        private String type;
        @SerializedName("")
        private String source;
        @SerializedName("")
        private float rate;
        @SerializedName("")
        private int count;

        public long getTimestamp() {
            return timestamp;
        }

        public int getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getSource() {
            return source;
        }

        public float getRate() {
            return rate;
        }

        public int getCount() {
            return count;
        }

    }

    public static class Size {
        @SerializedName("")
        private int width;

        @SerializedName("")
        private int height;

        @SerializedName("")
        private String label;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class Metric {

        @SerializedName("")
        private String name;

        @SerializedName("")
        private double low;

        @SerializedName("")
        private double high;

        public String getName() {
            return name;
        }

        public double getLow() {
            return low;
        }

        public double getHigh() {
            return high;
        }

    }

    public static class Info {

        @SerializedName("")
        private Detail.Bounds.Dimensions dimensions;
        @SerializedName("")
        private Extent detail;

        @SerializedName("")
        private Counter counter;

        @SerializedName("")
        private Interval primary;

        @SerializedName("")
        private Interval secondary;

        @SerializedName("")
        private Interval tertiary;

        @SerializedName("")
        private Interval quaternary;

        @SerializedName("")
        private Aggregate peak;
        @SerializedName("")
        private Aggregate average;
        @SerializedName("")
        private Aggregate minimum;
        @SerializedName("")
        private Aggregate maximum;
        @SerializedName("")
        private Aggregate median;
        @SerializedName("")
        private String title;
        @SerializedName("")
        private List<Segment> fragments;
        @SerializedName("")
        private boolean flagged;
        @SerializedName("")
        private List<Label> rows;

        public Aggregate getMedian() {
            return median;
        }

        public void setDimensions(Detail.Bounds.Dimensions dimensions) {
            this.dimensions = dimensions;
        }

        public void setTertiary(Interval tertiary) {
            this.tertiary = tertiary;
        }

        public void setCounter(Counter counter) {
            this.counter = counter;
        }

        public void setAverage(Aggregate average) {
            this.average = average;
        }

        public void setDetail(Extent detail) {
            this.detail = detail;
        }

        public Interval getTertiary() {
            return tertiary;
        }

        public void setSecondary(Interval secondary) {
            this.secondary = secondary;
        }

        public void setMinimum(Aggregate minimum) {
            this.minimum = minimum;
        }

        public Interval getSecondary() {
            return secondary;
        }

        public void setQuaternary(Interval quaternary) {
            this.quaternary = quaternary;
        }

        public void setMaximum(Aggregate maximum) {
            this.maximum = maximum;
        }

        public Interval getQuaternary() {
            return quaternary;
        }

        public void setPrimary(Interval primary) {
            this.primary = primary;
        }

        public void setPeak(Aggregate peak) {
            this.peak = peak;
        }

        public Aggregate getAverage() {
            return average;
        }

        public Aggregate getMinimum() {
            return minimum;
        }

        public Detail.Bounds.Dimensions getDimensions() {
            return dimensions;
        }

        public boolean isFlagged() {
            return flagged;
        }

        public List<Label> getRows() {
            return rows;
        }

        public Aggregate getMaximum() {
            return maximum;
        }

        public Extent getDetail() {
            return detail;
        }

        public Counter getCounter() {
            return counter;
        }

        public Interval getPrimary() {
            return primary;
        }

        public Aggregate getPeak() {
            return peak;
        }

        public String getTitle() {
            return title;
        }

        public List<Segment> getFragments() {
            return fragments;
        }

        public static class Extent {
            @SerializedName("")
            private double min;

            @SerializedName("")
            private double max;

            public double getMin() {
                return min;
            }

            public double getMax() {
                return max;
            }
        }

        public static class Counter {

            @SerializedName("")
            private int hits;

            @SerializedName("")
            private long lastSeen;

            public int getHits() {
                return hits;
            }

            public long getLastSeen() {
                return lastSeen;
            }

        }

        public static class Label {
            @SerializedName("")
            private String text;

            public String getText() {
                return text;
            }

        }

        public static class Aggregate {
            @SerializedName("")
            private long sum;

            @SerializedName("")
            private double mean;

            public long getSum() {
                return sum;
            }

            public double getMean() {
                return mean;
            }

        }

        public static class Segment {
            @SerializedName("")
            private String heading;

            @SerializedName("")
            private String body;

            public String getHeading() {
                return heading;
            }

            public String getBody() {
                return body;
            }

        }

        public static class Interval {

            @SerializedName("")
            private long start;

            @SerializedName("")
            private double weight;

            public long getStart() {
                return start;
            }

            public double getWeight() {
                return weight;
            }

        }

    }

    public static class Legend {

        @SerializedName("")
        private String name;

        @SerializedName("")
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

    }

}
