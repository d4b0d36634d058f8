package brarano.xxvideostatus.newvideostatus.Model;

import java.util.ArrayList;

/**
 * One video of a category. arrVideoStatus is the list the song screens fill from the server and
 * read back; it is shared by every screen in the process.
 */
public class Model {

    String video_title = "";
    String video_url = "";
    String image_url = "";

    public static ArrayList<Model> arrVideoStatus = new ArrayList<>();

    public static ArrayList<Model> getArrVideoStatus() {
        return arrVideoStatus;
    }

    public static void setArrVideoStatus(ArrayList<Model> arrVideoStatus) {
        Model.arrVideoStatus = arrVideoStatus;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
