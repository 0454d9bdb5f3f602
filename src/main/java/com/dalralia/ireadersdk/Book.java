/*
 * Plain holder of one reader book's id, name, cover, type and picture.
 */
package com.dalralia.ireadersdk;

/**
 * 阅读器中的一本书
 */
public class Book {
    public String bookId;
    public String bookName;
    public String bookCoverPath;
    public String bookType;
    public String bookPic;
}
