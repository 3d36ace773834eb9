package com.quanelin.hxx.reply.listener;

public interface ActionListener {
    /**
     * Fired by an editable ImageAdapter when its last tile, the "add" tile, is tapped.
     */
    void onAddImageClick();
}
