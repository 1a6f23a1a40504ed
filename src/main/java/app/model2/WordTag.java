package app.model2;

/**
 * Plain holder with public fields; every field starts null.
 */
public class WordTag {


    public String tag;
    public String extra;
    public String value;
    public String category;
    public String text;
}
