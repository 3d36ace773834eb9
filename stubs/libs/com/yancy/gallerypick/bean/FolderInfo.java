// Stand-in for GalleryPick's FolderInfo: a folder of pictures, with the picture shown for it.
package com.yancy.gallerypick.bean;

import java.util.List;

public class FolderInfo {
    public String name;
    public PhotoInfo cover;
    public List<PhotoInfo> photoInfoList;
}
