package com.quanelin.hxx.reply.listener;

/**
 * The choices of the image menu popup: take a photo, cancel and pick photos from the album.
 */
public interface LoadStateListener {

    void onTakePhoto();

    void onCancel();

    void onPickPhoto();
}
