/*
 * Holds the id and title given at construction and returns them unchanged; nothing checks for a
 * null name or for duplicate ids.
 */
package android.support.v7.app.ActionBarDrawerToggle.tab;

/**
 * A news category of the tab strip: the category id and its title.
 */
public class TabItem {
    public int id;
    public String name;

    public TabItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
