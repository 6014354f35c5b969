package unnamed;

/**
 * A value to keep in DataStore under its key.
 */
public class DataEvent {
    final RecordDataKey key;
    final Object data;

    public DataEvent(RecordDataKey key, Object data) {
        this.key = key;
        this.data = data;
    }
}
