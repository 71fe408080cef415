package menu;

// The menu a toolbar shows, as its MenuCallback sees it.
public class MenuModel {
}
