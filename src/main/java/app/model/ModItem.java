package app.model;

/**
 * One mod of the catalogue. The id is the URL of the mod's file: download and share open it, and
 * favorites are saved under it.
 */
public class ModItem {
    /**
     * No constructor fills these; tests open a mod with only id set.
     */
    public String id;
    public String name;
    public String description;
    public String category;
    public String imageUrl;
}
