package data;

// The stream handed to a parser.
public class DataStream {
}
