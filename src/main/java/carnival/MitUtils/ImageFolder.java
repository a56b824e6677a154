/*
 * Named group of picker images. The constructor starts an empty list, and getImages returns that
 * same list, so callers can add images to it directly.
 */
package carnival.MitUtils;

import exito.photo.frame.firework.ImagePicker.model.Image;

import java.util.ArrayList;

public class ImageFolder {

    public String name;
    public ArrayList<Image> images;

    public ImageFolder(String name) {
        this.name = name;
        this.images = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

}
