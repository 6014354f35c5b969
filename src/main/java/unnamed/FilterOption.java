/*
 * Holds what FilterData.createOption chose for one tab: labels with parallel values, an event
 * name, a value type and the building FilterData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FilterOption {
    public List<String> labels;
    public List<Integer> values;
    public String event;
    public int valueType;
    final FilterData owner;

    FilterOption(FilterData owner) {
        this.owner = owner;
        values = new ArrayList<>();
    }
}
