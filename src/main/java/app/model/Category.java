package app.model;

/**
 * A category of the home page's strip: the value that mods are filtered on and the string shown.
 */
public class Category {
    public final String category;
    /**
     * A string resource id, given to setText, not the text.
     */
    public final int nameRes;

    public Category(String category, int nameRes) {
        this.category = category;
        this.nameRes = nameRes;
    }
}
