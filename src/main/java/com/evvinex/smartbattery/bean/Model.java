package com.evvinex.smartbattery.bean;

/**
 * One grid item: an image resource id, its text, and whether it is selected.
 */
public class Model {

    private int image;

    public void setImage(int image) {
        this.image = image;
    }

    public int getImage() {
        return this.image;
    }

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    private boolean selected;

    public boolean isSelected() {
        return this.selected;
    }

}
