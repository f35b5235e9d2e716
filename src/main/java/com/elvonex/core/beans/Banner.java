/*
 * Holds one banner's image, which is empty until set.
 */
package com.elvonex.core.beans;

public class Banner {
    private String image = "";

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }
}
