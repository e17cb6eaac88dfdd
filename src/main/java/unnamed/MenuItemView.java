package unnamed;

/** Interface for the item views of a menu. */
public interface MenuItemView {
  /** Initializes the view for the given menu item. */
  void setItemData(MenuEntry itemData);

  /** Returns the {@link MenuEntry} represented by this view. */
  MenuEntry getItemData();

}
