/*
 * Holds one story row. getStories fills id and title, getStory adds desc, and getFavoriteStories
 * fills only tblName and image, so which fields are set depends on the query that built it.
 */
package ween.stories.hindistories;

public class Story {

   String title, desc, image;
   int id;
    String tblName;

    public String getDesc() {
        return desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setTblName(String tblName) {
        this.tblName = tblName;
    }

    public String getTblName() {
        return tblName;
    }
}
