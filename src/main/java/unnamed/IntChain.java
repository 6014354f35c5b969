/*
 * A singly linked set of ints whose head node holds no element and stores the count instead. add
 * skips a value already present, so toArray returns each value once, in insertion order; for
 * example add(3), add(7), add(3) gives [3, 7].
 */
package unnamed;

public class IntChain {
    private IntChain next;
    // In the head node this holds the number of linked values
    private int value;

    public IntChain() {
        this(0);
    }

    private IntChain(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Walks from this node toward the tail and stops early at a node that already holds newValue;
     * only the head's count is incremented.
     */
    private void appendValue(IntChain headNode, int newValue) {
        if (next == null) {
            next = new IntChain(newValue);
            headNode.value++;
        } else if (next.value != newValue) {
            next.appendValue(headNode, newValue);
        }
    }

    public void add(int val) {
        appendValue(this, val);
    }

    public int[] toArray() {
        int[] result = new int[value];
        IntChain current = next;
        for (int i = 0; i < value; i++) {
            result[i] = current.value;
            current = current.next;
        }
        return result;
    }

    public void remove(int val) {
        for (IntChain node = this; node.next != null; node = node.next) {
            if (node.next.value == val) {
                node.next = node.next.next;
                value--;
                return;
            }
        }
    }

    public boolean contains(int target) {
        return next != null && (next.value == target || next.contains(target));
    }
}
