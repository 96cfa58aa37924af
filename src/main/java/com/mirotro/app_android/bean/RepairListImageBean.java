package com.mirotro.app_android.bean;

/**
 * One image slot of a repair, complaint or release-strip form: a picked local file (icon and its
 * compressed bytes) or a stored server image (imageId and imagePath). A slot with no icon is the
 * "add" slot.
 */
public class RepairListImageBean {
    private String icon;
    private byte[] image;
    private String imageId;
    private String imagePath;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
