package unnamed;

/**
 * Tag of a record list row that is the list's footer rather than a record.
 */
class RecordListFooterTag {
}
