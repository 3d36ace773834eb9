package com.quanelin.hxx.holder;

/**
 * A LabelView without a view, posted by the reply preview ("itemmore" with the question's row
 * position) and by the reply list's footer ("itembottom", position 0). EventBus delivers events to
 * subscribers of their super types as well, so MyQuestionActivity's LabelView subscriber receives
 * these too.
 */
public class LabelStub extends LabelView {

    public LabelStub(String type) {
        this(type, 0);
    }

    public LabelStub(String type, int position) {
        super(type, position, null);
    }
}
