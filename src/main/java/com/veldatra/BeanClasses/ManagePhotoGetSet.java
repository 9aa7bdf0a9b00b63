package com.veldatra.BeanClasses;

/**
 * One of the user's photos: its image address and its thumbnail address.
 */
public class ManagePhotoGetSet {
    private String imageId;
    private String thumbnail;

    public String getImageId() { return imageId; }
    public void setImageId(String imageId) { this.imageId = imageId; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
}
