package com.prireria.photo.funny.camera;

/**
 * One row of the filter list: its image, label background, caption colour and caption.
 */
public class FilterTO {
    public int resID;
    public int bottomColor;
    public int captionColor;
    public String captionText;

    /**
     * The fields are public and mutable, so anyone holding a row can change what it shows.
     */
    public FilterTO(int resID, int bottomColor, int captionColor, String captionText) {
        this.resID = resID;
        this.bottomColor = bottomColor;
        this.captionColor = captionColor;
        this.captionText = captionText;
    }
}
