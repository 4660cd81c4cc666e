/*
 * A Realm object holding title, subtitle and description strings, read and written through
 * TitleInfoContract accessors with no checks. All three start null, since no constructor sets
 * them.
 */
package unnamed;
import io.realm.RealmObject;

public class TitleInfo extends RealmObject implements TitleInfoContract {
    private String title;
    private String subtitle;
    private String description;


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

}
