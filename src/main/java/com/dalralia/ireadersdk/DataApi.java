/*
 * Reads the host app's bookshelf rows from a content provider whose authority is the app's own
 * package name plus ".IreaderProvider", and turns each row into a Book. getAllBooks reads columns
 * by the KEY_ constants and fills a missing image URL through getBookImageUrl. When the query
 * yields no cursor, it returns the fixed getDefaultBookList instead. getBookImageUrl chooses
 * between two cover URL patterns by book type, so the live list and the fallback list follow the
 * same URL rules. registerBookDataChangedListener watches the same URI, so a caller can call
 * getAllBooks again when the provider reports a change.
 */
package com.dalralia.ireadersdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

public class DataApi {
    /**
     * Column names that getAllBooks looks up in each provider row.
     */
    public static final String KEY_BOOK_ID = "bookid";
    public static final String KEY_BOOK_NAME = "name";
    public static final String KEY_BOOK_COVER_PATH = "coverpath";
    public static final String KEY_BOOK_TYPE = "type";
    public static final String KEY_EXT_TXT2 = "ext_txt2";

    /**
     * Book type codes compared against the row's parsed type. Only VOICE and ALBUM change the
     * cover URL pattern; every other code takes the default branch of getBookImageUrl.
     */
    public static final int BOOKTYPE_SERIALIZED_EPUB = 24;
    public static final int BOOKTYPE_MOBI = 25;
    public static final int BOOKTYPE_VOICE = 26;
    public static final int BOOKTYPE_ALBUM = 27;
    public static final int BOOKTYPE_CARTOON = 28;
    /**
     * Values appended as the "type" query parameter of the voice cover URL.
     */
    public static final int COVER_TYPE_ALBUM = 1;
    public static final int COVER_TYPE_VOICE = 2;
    public static final String BOOKTYPE_NET = "13";

    /**
     * Prefixes that getBookImageUrl completes with the numeric book id.
     */
    public static final String URL_COVER_DOWNLOAD = "https://ah2.zhangyue.com/zyapi/bookshelf/getCoverPic?bookId=";
    public static final String URL_VOICE_COVER = "https://ah2.zhangyue.com/zybook3/app/app.php?ca=ReadingGroup_Audio.imageApi&id=";

    /**
     * 获取阅读器的书架数据到APP
     */
    public static ArrayList<Book> getAllBooks(Context context) {
        ContentResolver cr = context.getContentResolver();
        String packageName = context.getPackageName();

        // The URI is built from the calling app's package, so the provider must be registered
        // under that package's authority.
        Cursor cursor = cr.query(Uri.parse("content://" + packageName
                + ".IreaderProvider"), null, null, null, null);
        // With a null cursor the caller gets the seven built-in books rather than an empty list.
        if (cursor == null) {
            return getDefaultBookList();
        }

        ArrayList<Book> books = new ArrayList<Book>();
        String bookId, bookName, bookCoverPath, bookType, bookImageUrl;
        // Each row becomes one Book. The type and id strings are parsed as ints only when ext_txt2
        // is empty.
        while (cursor.moveToNext()) {
            Book book = new Book();
            bookId = cursor.getString(cursor.getColumnIndex(KEY_BOOK_ID));
            bookName = cursor.getString(cursor.getColumnIndex(KEY_BOOK_NAME));
            bookCoverPath = cursor.getString(cursor.getColumnIndex(KEY_BOOK_COVER_PATH));
            bookType = cursor.getString(cursor.getColumnIndex(KEY_BOOK_TYPE));
            bookImageUrl = cursor.getString(cursor.getColumnIndex(KEY_EXT_TXT2));
            // A stored image URL wins; otherwise one is derived. For example, type "26" and id
            // "123" give URL_VOICE_COVER + "123&type=2".
            if (TextUtils.isEmpty(bookImageUrl)) {
                bookImageUrl = getBookImageUrl(Integer.valueOf(bookType), Integer.valueOf(bookId));
            }

            book.bookId = bookId;
            book.bookName = bookName;
            book.bookCoverPath = bookCoverPath;
            book.bookType = bookType;
            book.bookPic = bookImageUrl;

            // 13type是网络小说
            if (!BOOKTYPE_NET.equals(bookType)) {
                books.add(book);
            }
        }
        // The cursor is closed only after the loop has read every row.
        cursor.close();

        return books;
    }

    /**
     * Voice and album ids go to the voice endpoint with type 2 or 1. Any other type uses the cover
     * download URL, and an id of 0 yields "". For example, (24, 11761134) gives URL_COVER_DOWNLOAD
     * + "11761134".
     */
    public static String getBookImageUrl(int bookType, int bookId) {
        String bookImageUrl;
        switch (bookType) {
            case BOOKTYPE_VOICE:
                bookImageUrl = URL_VOICE_COVER + bookId + "&type=" + COVER_TYPE_VOICE;
                break;
            case BOOKTYPE_ALBUM:
                bookImageUrl = URL_VOICE_COVER + bookId + "&type=" + COVER_TYPE_ALBUM;
                break;
            default:
                bookImageUrl = bookId != 0 ? URL_COVER_DOWNLOAD + bookId : "";
                break;
        }

        return TextUtils.isEmpty(bookImageUrl) ? "" : bookImageUrl;
    }

    /**
     * Fixed list used when the provider cannot be queried. Only id, name and picture are set; type
     * and cover path stay unset. The books are added in reverse order of creation, book6 first and
     * book0 last.
     */
    public static ArrayList<Book> getDefaultBookList() {
        ArrayList<Book> books = new ArrayList<Book>();

        Book book0 = new Book();
        book0.bookId = "11761134";
        book0.bookName = "只为遇见你-未再[精品]";
        book0.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(book0.bookId));

        Book book1 = new Book();
        book1.bookId = "11164815";
        book1.bookName = "豪门天价前妻[漫画]";
        book1.bookPic = getBookImageUrl(BOOKTYPE_CARTOON, Integer.valueOf(book1.bookId));

        Book book2 = new Book();
        book2.bookId = "10943971";
        book2.bookName = "斗罗大陆2：绝世唐门[漫画]";
        book2.bookPic = getBookImageUrl(BOOKTYPE_CARTOON, Integer.valueOf(book2.bookId));

        Book book3 = new Book();
        book3.bookId = "11611005";
        book3.bookName = "重生之都市仙尊-洛书";
        book3.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(book3.bookId));

        Book book4 = new Book();
        book4.bookId = "11752317";
        book4.bookName = "最佳女婿";
        book4.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(book4.bookId));

        Book book5 = new Book();
        book5.bookId = "11307633";
        book5.bookName = "恶魔少爷别吻我-锦夏末";
        book5.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(book5.bookId));

        Book book6 = new Book();
        book6.bookId = "11662505";
        book6.bookName = "萌师在上：逆徒别乱来";
        book6.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(book6.bookId));

        books.add(book6);
        books.add(book5);
        books.add(book4);
        books.add(book3);
        books.add(book2);
        books.add(book1);
        books.add(book0);
        return books;
    }

    /**
     * Callback fired when the provider URI reports a change.
     */
    public interface BookDataChangedListener {
        void onChanged(boolean selfChange);
    }

    /**
     * notifyForDescendants is false, so only notifications for exactly this URI arrive. The
     * Handler is created on the calling thread, which therefore needs a Looper, and onChange runs
     * on that thread. The observer is not stored, so each call adds another one.
     */
    public static void registerBookDataChangedListener(Context context,
                                                       final BookDataChangedListener listener) {

        ContentResolver cr = context.getContentResolver();
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://" + packageName
                + ".IreaderProvider");
        cr.registerContentObserver(uri, false, new ContentObserver(
                new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                if (listener != null) {
                    listener.onChanged(true);
                }
            }
        });
    }
}
