/*
 * Plain holder for a piece of text with a width and height.
 */
package app.model;

/**
 * Description<br>
 * 本地ｉｔｅｍ数据
 */
public class ItemData {
    public String text;
    public int width;
    public int height;
}
