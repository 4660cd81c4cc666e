package unnamed;

/**
 * A link inside a LinkedText: the characters from start (inclusive) to end (exclusive).
 */
public class TextLink {

    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
