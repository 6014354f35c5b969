package unnamed;

import com.zenravio.yizhong.data.bean.Practice;

/**
 * Reads and writes the single PRACTICE_DETAIL entry in the shared data store.
 */
public class PracticeCache {

    public static Practice getCachedPractice() {
        return (Practice) DataStore.getInstance().get(PracticeDataKey.PRACTICE_DETAIL);
    }

    public static void cachePractice(Practice practice) {
        DataStore.getInstance().put(new DataEvent(PracticeDataKey.PRACTICE_DETAIL, practice));
    }
}
