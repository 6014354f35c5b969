/*
 * Stateless UI helpers: today's date written in Chinese numerals, resolving a content Uri to a
 * file path, and asking the media scanner to index a file. They also force focus onto a view and
 * hide or show the soft keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Calendar;

public class ViewUtils
{

    public static String getChineseDate() {
        // Calendar months are 0-based, so 0 is the first month; the day of the month starts at 1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Digit characters indexed by value 0 to 9, reused for the year, the month and the day.
        String[] yearString = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        StringBuffer yearStringBuffer = new StringBuffer();
        String yearDate = year + "";
        int length = yearDate.length();
        // The year is spelled digit by digit rather than as a number, so each digit maps straight
        // to its character.
        for (int i = 0; i < length; i++) {
            yearStringBuffer.append(yearString[Integer.parseInt(yearDate.substring(i, i + 1))]);
        }
        yearStringBuffer.append("年 ");

        StringBuffer monthStringBuffer = new StringBuffer();
        // Month index 0 to 8 gives one character for months 1 to 9. Index 9 gives 拾, and 10 or 11
        // give 拾 plus 一 or 二.
        if (month < 9) {
            monthStringBuffer.append(yearString[month + 1]);
        } else if (month == 9) {
            monthStringBuffer.append("拾");
        } else if (month < 20) {
            monthStringBuffer.append("拾" + yearString[(month + 1) % 10]);
        }
        monthStringBuffer.append("月 ");

        StringBuffer dayStringBuffer = new StringBuffer();
        // Days 10 to 19 use 拾, 20 to 29 use 廿, and 30 or 31 use 卅, with the ones digit added
        // unless it is zero. For example, 25 gives 廿五 and 30 gives 卅.
        if (day < 10) {
            dayStringBuffer.append(yearString[day]);
        } else if (day < 20) {
            // == compares references; it matches because the array holds the same interned literal
            // "零".
            if (yearString[day % 10] == "零") {
                dayStringBuffer.append("拾");
            } else {
                dayStringBuffer.append("拾" + yearString[day % 10]);
            }
        } else if (day < 30) {
            if (yearString[day % 10] == "零") {
                dayStringBuffer.append("廿");
            } else {
                dayStringBuffer.append("廿" + yearString[day % 10]);
            }
        } else {
            if (yearString[day % 10] == "零") {
                dayStringBuffer.append("卅");
            } else {
                dayStringBuffer.append("卅" + yearString[day % 10]);
            }
        }
        dayStringBuffer.append("日");

        yearStringBuffer.append(monthStringBuffer);
        yearStringBuffer.append(dayStringBuffer);
        // The result is the year, 年 and a space, then the month, 月 and a space, then the day and
        // 日.
        return yearStringBuffer.toString();
    }
    
    /**
     * Reads the DATA column of the first row, and returns null when there is no such row or
     * column.
     */
    public static String getPathFromUri(Activity activity, Uri uri)
    {
        String path = null;
        String[] projection = new String[]{ MediaStore.Images.Media.DATA };
        // Only the DATA column is requested; a null cursor from the resolver returns null at once.
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return path;
        }
        try {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(projection[0]);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
        return path;
    }
    
    public static void scanMediaFile(Context context, String filePath) {
        File jpegTrueFile = new File(filePath);
        // The broadcast asks the media scanner to index the file so the media store reflects its
        // current state.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(jpegTrueFile);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
    
    public static void requestViewFocus(View view) {
        // Focus in touch mode is enabled first, since requestFocus does not move focus to a view
        // that cannot take it in the current mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }
    
    /**
     * 隐藏键盘
     * 
     * @param view
     */
    public static void hideKeyboard(View view, Context context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides only while the input method manager reports itself active. The token comes from
        // the view's window, so the view must be attached for it to be non-null.
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
    
    /**
     * 显示键盘
     * 
     * @param context
     */
    public static void showKeyboard(View view, Context context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 2);
    }
}
