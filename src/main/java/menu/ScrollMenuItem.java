package menu;

/** One entry of a HorizontalScrollMenuView: an icon above a title. */
public final class ScrollMenuItem {
    public String title;
    public int icon;
    public boolean selected;

    public ScrollMenuItem(String title, int icon) {
        this(icon, title, false);
    }

    public ScrollMenuItem(int icon, String title, boolean selected) {
        this.icon = icon;
        this.title = title;
        this.selected = selected;
    }
}
