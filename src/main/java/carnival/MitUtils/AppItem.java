/*
 * Bean filled through its setters. packageName has no getter and is only exposed through getLink,
 * which appends it to Navigator.STORE_URL.
 */
package carnival.MitUtils;

/**
 * One promoted app as the promotion service lists it; its link is its store page.
 */
public class AppItem {

    private String name;
    private String packageName;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        // Plain concatenation, so a package name that was never set gives a link ending in "null".
        return Navigator.STORE_URL + packageName;
    }
}
