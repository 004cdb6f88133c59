package text;

// Marks text that a delete key removes as one unit.
public class DeletableSpan {
}
