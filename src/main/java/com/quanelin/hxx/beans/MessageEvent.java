package com.quanelin.hxx.beans;

/**
 * EventBus message that tells a screen to reload. The location says which one: 11 and 12 the
 * side menu's profile header, 13 a submitted homework, 15 the discussion list, 16 the learning
 * record, 17 the test list. Subscribers ignore locations that are not theirs.
 */
public class MessageEvent {
    private int location;

    public MessageEvent(int location) {
        this.location = location;
    }

    public int getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "location=" + location +
                '}';
    }
}
