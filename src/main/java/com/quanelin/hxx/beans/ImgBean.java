/*
 * Pairs an image name with an image string, both given at construction and replaceable later
 * through setters.
 */
package com.quanelin.hxx.beans;

public class ImgBean {
    //图片名，图片地址
    private String imageName;
    private String image;

    /**
     * This is the only constructor, so there is no no-argument construction. Either argument may
     * be null and is stored as is.
     */
    public ImgBean(String imageName, String image) {
        this.imageName = imageName;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public String toString() {
        return "{imageName=" + imageName +
                ",image=" + image + '\'' +
                '}';
    }
}
