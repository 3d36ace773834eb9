/*
 * Carries a tag, a group position, an item position, a check flag and an optional content string.
 * The values are set through either constructor and can be changed later through setters or the
 * public fields.
 */
package com.quanelin.hxx.beans;

public class MessageEvent_Xuanze {
    /**
     * These fields are public as well as having getters and setters, so any holder of an instance
     * can change them directly.
     */
    public int tag;
    public int groupposition;
    public int itemposition;
    public boolean ischeck;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * content stays null when the four-argument constructor is used; only the five-argument
     * constructor sets it.
     */
    public String content;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getGroupposition() {
        return groupposition;
    }

    public void setGroupposition(int groupposition) {
        this.groupposition = groupposition;
    }

    public int getItemposition() {
        return itemposition;
    }

    public void setItemposition(int itemposition) {
        this.itemposition = itemposition;
    }

    public boolean getischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    @Override
    public String toString() {
        // Prints tag, both positions and ischeck but not content, for example
        // MessageEvent_Xuanze{tag=1, groupposition=0, itemposition=2, ischeck=true}.
        return "MessageEvent_Xuanze{" +
                "tag=" + tag +
                ", groupposition=" + groupposition +
                ", itemposition=" + itemposition +
                ", ischeck=" + ischeck +
                '}';
    }

    public MessageEvent_Xuanze(int tag, int groupposition, int itemposition, boolean ischeck) {
        this.tag = tag;
        this.groupposition = groupposition;
        this.itemposition = itemposition;
        this.ischeck = ischeck;
    }


    public MessageEvent_Xuanze(int tag, int groupposition, int itemposition, boolean ischeck,String content) {
        this.tag = tag;
        this.groupposition = groupposition;
        this.itemposition = itemposition;
        this.ischeck = ischeck;
        this.content = content;

    }
}
