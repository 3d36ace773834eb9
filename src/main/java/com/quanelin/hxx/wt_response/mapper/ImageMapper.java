/*
 * Holds one image for DiscussMapper's thumb list as four independent fields: a Bitmap, an int
 * mipmapId that reads 0 when unset, a name and a path, and the accessors store and return each
 * value exactly as given.
 */
package com.quanelin.hxx.wt_response.mapper;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageMapper implements Serializable {
    private Bitmap Bitmap;
    private int mipmapId;
    private String name;
    private String path;

    public Bitmap getBitmap() {
        return this.Bitmap;
    }

    public int getMipmapId() {
        return this.mipmapId;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.Bitmap = bitmap;
    }

    public void setMipmapId(int mipmapId) {
        this.mipmapId = mipmapId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
