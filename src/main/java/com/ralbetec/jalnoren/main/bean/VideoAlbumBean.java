/*
 * One album entry from the album list, with a numeric id and an image.
 */
package com.ralbetec.jalnoren.main.bean;

public class VideoAlbumBean {
    public int id;
    public String img;
}
