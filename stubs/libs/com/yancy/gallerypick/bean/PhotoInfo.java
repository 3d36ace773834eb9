// Stand-in for GalleryPick's PhotoInfo: one picture on the device, by its file path.
package com.yancy.gallerypick.bean;

public class PhotoInfo {
    public String path;
}
