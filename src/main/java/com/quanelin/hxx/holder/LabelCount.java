package com.quanelin.hxx.holder;

/**
 * EventBus event for the study circle ("lexuequan"). The label names the action ("toppart",
 * "delete", "zan", "reply", "pics", "successdiscuss", "succeedDelete"); count is the row position,
 * or the post id for "successdiscuss" and "succeedDelete". For "pics" index is the tapped picture
 * inside the row's grid; it is 0 otherwise.
 */
public class LabelCount {
    private String label;
    private int count;
    private int index;

    public LabelCount(String label, int count) {
        this(label, count, 0);
    }

    public LabelCount(String label, int count, int index) {
        this.label = label;
        this.count = count;
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
