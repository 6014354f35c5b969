/*
 * Reads and writes the practice detail in DataStore under PRACTICE_DETAIL; saving wraps the
 * practice in a DataEvent for that key.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Practice;

public class PracticeCache {

    public static Practice getCachedPractice() {
        return (Practice) DataStore.getInstance().get(RecordDataKey.PRACTICE_DETAIL);
    }

    public static void cachePractice(Practice practice) {
        DataStore.getInstance().save(new DataEvent(RecordDataKey.PRACTICE_DETAIL, practice));
    }
}
