/*
 * Holds one entry's display data and identity: icon, banner, texts, a selection flag, package and
 * class names, and a list of child items. The class is Serializable, but both Drawable fields are
 * transient and come back null after deserialization. Equality compares only the package and class
 * names.
 */
package app.model2;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

public class AppItem implements Serializable{
    public transient Drawable icon;
    public String label;
    public String summary;
    public String description;
    public transient Drawable banner;
    public String subtitle;
    public boolean selected;
    public String packageName;
    public String className;

    /**
     * Starts as an empty list, so children can be added without a null check.
     */
    public ArrayList<AppItem> children = new ArrayList();

    public Drawable getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getBanner() {
        return banner;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Two items are equal when both class names and both package names match, ignoring case; for
     * example a.B/Main equals a.b/MAIN. Icon, label, texts and children play no part. Both items
     * must have non-null names, because their names are dereferenced.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof AppItem))
            return false;

        AppItem comparing = (AppItem) obj;

        return comparing.getClassName().equalsIgnoreCase(this.getClassName())
                && comparing.getPackageName().equalsIgnoreCase(this.getPackageName());
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBanner(Drawable banner) {
        this.banner = banner;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
